/*
 * Checks the session-keyed taskbar and login bookkeeping through logged-in mock sessions. It
 * covers page order and the current page after closes, the URLs built for pages, and ending every
 * session of one user.
 */
package com.ibm.isclite.common.util;

import static com.ibm.isclite.ConsoleTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ConsoleSessionsTest {

    private static final String LOG_AND_TRACE = "com.ibm.isclite.indus.LogAndTrace.page;com.ibm.isclite.indus.LogAndTrace";
    private static final String ROLES = "com.ibm.isclite.roles.rolemanagement.page;com.ibm.isclite.roles.rolemanagement";

    @Test
    public void closingTheCurrentPageMakesThePreviouslyVisitedOneCurrent() throws Exception {
        MockHttpSession session = login("admin", "breadcrumb");
        // A freshly logged-in session starts on the welcome page.
        assertEquals(TaskbarUtil.WELCOME_PAGE, TaskbarUtil.GetCurrentPage("breadcrumb"));
        TaskbarUtil.openPage(session, LOG_AND_TRACE);
        TaskbarUtil.openPage(session, ROLES);
        // Opening by bare tid re-selects the page that is already open rather than adding a copy,
        // as the two-entry list shows.
        TaskbarUtil.openPage(session, "com.ibm.isclite.indus.LogAndTrace.page");
        assertEquals(Arrays.asList(LOG_AND_TRACE, ROLES), TaskbarUtil.GetPageList("breadcrumb"));
        TaskbarUtil.closePage(session, "com.ibm.isclite.indus.LogAndTrace.page");
        // Closing the current page makes the page visited just before it current.
        assertEquals(ROLES, TaskbarUtil.GetCurrentPage("breadcrumb"));
        TaskbarUtil.closePage(session, ROLES);
        assertEquals(TaskbarUtil.WELCOME_PAGE, TaskbarUtil.GetCurrentPage("breadcrumb"));
    }

    @Test
    public void pageUrlsNameAnyConsolePageOpenOrNot() {
        // The URL comes from the page catalogue, so a page never opened in that session still gets
        // one, with its moduleRef taken from the page id.
        assertEquals("/ibm/console/navigation.do?pageID=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet",
                TaskbarUtil.GetPageURL("any", "com.ibm.isclite.welcomeportlet.layoutElement.A"));
        assertNull(TaskbarUtil.GetPageURL("any", "no.such.page"));
        assertEquals("com.ibm.isclite.roles.rolemanagement.page", TaskbarUtil.getBaseTid(ROLES));
        assertNull(TaskbarUtil.GetPageList("never-logged-in"));
    }

    @Test
    public void endingAUsersSessionsLogsTheUserOut() throws Exception {
        MockHttpSession first = login("carol", "carol-1");
        MockHttpSession second = login("carol", "carol-2");
        login("dave", "dave-1");
        assertTrue(SessionUtil.isUserLoggedIn("carol"));
        // Invalidation covers both of carol's sessions and leaves dave logged in.
        SessionUtil.invalidateUserSession("carol");
        assertFalse(SessionUtil.isUserLoggedIn("carol"));
        assertTrue(first.isInvalid() && second.isInvalid());
        assertTrue(SessionUtil.isUserLoggedIn("dave"));
    }
}
