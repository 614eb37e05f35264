/*
 * Tests the portlet that adds a console page to a user's startup pages. Each test uses its own
 * generated user, then opens Log and Trace and, after it, the add page on the taskbar. A first
 * action names the page to add under "ISC.addToStartupPages"; later actions press OK or Cancel,
 * and a render shows which attributes the view gets. What OK stores is read back from the user's
 * startuppages.properties under HOME.
 */
package com.ibm.isclite.portlet.startuppages;

import static com.ibm.isclite.ConsoleTestSupport.HOME;
import static com.ibm.isclite.ConsoleTestSupport.in;
import static com.ibm.isclite.ConsoleTestSupport.login;
import static com.ibm.isclite.ConsoleTestSupport.portlet;
import static com.ibm.isclite.ConsoleTestSupport.portletSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.isclite.ConsoleTestSupport;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;

import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class AddStartupPagePortletTest {

    private static final String LOG_AND_TRACE = "com.ibm.isclite.indus.LogAndTrace.page;com.ibm.isclite.indus.LogAndTrace";
    private static final String ADD_PAGE = "com.ibm.isclite.portlet.addstartuppage.page;com.ibm.isclite.ISCAdminPortlets";

    private AddStartupPagePortlet portlet;
    private MockPortletSession session;
    private String user;

    @Before
    public void openTheAddPageFromLogAndTrace() throws Exception {
        portlet = portlet(new AddStartupPagePortlet(), "com.ibm.isclite.portlet.nl.StartupPages");
        // The nanoTime suffix gives each test its own user and so its own startup file, which the
        // asserts expect to hold only what that test added.
        user = "user" + System.nanoTime();
        session = portletSession(user);
        // Log and Trace is opened before the add page, so OK and Cancel are expected to return to
        // Log and Trace's URL.
        TaskbarUtil.openPage(SessionUtil.getSession(session.getId()), LOG_AND_TRACE);
        TaskbarUtil.openPage(SessionUtil.getSession(session.getId()), ADD_PAGE);
    }

    private MockActionResponse act(String... parameters) throws Exception {
        return ConsoleTestSupport.act(portlet, in(session, new MockActionRequest()), parameters);
    }

    private MockRenderRequest view() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest());
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        assertEquals("/jsp/startupages/AddToStartupPages.jsp", response.getIncludedUrl());
        return request;
    }

    /**
     * Throws if the portlet has not written the file yet.
     */
    private Properties startupFile() throws Exception {
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream(HOME.resolve("users/" + user + "/startuppages.properties").toFile())) {
            stored.load(in);
        }
        return stored;
    }

    @Test
    public void portalActionShowsThePagesTitle() throws Exception {
        // The portal action hands over the page key; the view then shows that page's title, and OK
        // is not marked disabled.
        act("com.ibm.portal.action.name", "ISC.addToStartupPages", "ISC.addToStartupPages", LOG_AND_TRACE);
        MockRenderRequest request = view();
        assertEquals("Log and Trace Configuration", request.getAttribute("attrNewPageName"));
        assertNull(request.getAttribute("attrOkActive"));
    }

    @Test
    public void okAddsThePageSetsTheDefaultAndLeaves() throws Exception {
        // The action name is "x" here, yet the page given under "ISC.addToStartupPages" is still
        // taken up, so OK has a page to store.
        act("com.ibm.portal.action.name", "x", "ISC.addToStartupPages", LOG_AND_TRACE);
        MockActionResponse response = act("spAddButtonOK", "OK");
        // Only the page ID is stored, without the module reference, and the first page added also
        // becomes the default page.
        assertEquals("com.ibm.isclite.indus.LogAndTrace.page", startupFile().getProperty("startupPages"));
        assertEquals("com.ibm.isclite.indus.LogAndTrace.page", startupFile().getProperty("defaultPage"));
        assertEquals(TaskbarUtil.GetPageURL(session.getId(), LOG_AND_TRACE), response.getRedirectedUrl());
        // After OK only one page stays on the taskbar: the add page is closed and Log and Trace
        // remains.
        assertEquals(1, TaskbarUtil.GetPageList(session.getId()).size());
    }

    @Test
    public void aPageAlreadyAddedIsWarnedAndOkDisabled() throws Exception {
        act("com.ibm.portal.action.name", "x", "ISC.addToStartupPages", LOG_AND_TRACE);
        act("spAddButtonOK", "OK");
        // A bare page ID, without the module reference, is still matched to the page stored just
        // before, so the view warns and disables OK.
        act("com.ibm.portal.action.name", "x", "ISC.addToStartupPages", "com.ibm.isclite.indus.LogAndTrace.page");
        MockRenderRequest request = view();
        assertEquals("disabled", request.getAttribute("attrOkActive"));
        List messages = (List) request.getAttribute("iscInlineStatusMessages");
        assertEquals("jsp.message.warning.page.already.added", ((com.ibm.isclite.portlet.StatusMessage) messages.get(0)).getKey());
    }

    @Test
    public void cancelForgetsThePendingPageAndLeaves() throws Exception {
        act("com.ibm.portal.action.name", "x", "ISC.addToStartupPages", LOG_AND_TRACE);
        // Cancel returns to Log and Trace and drops the pending page from the session.
        assertEquals(TaskbarUtil.GetPageURL(session.getId(), LOG_AND_TRACE), act("ButtonCancel", "Cancel").getRedirectedUrl());
        assertNull(session.getAttribute("attrNewPageID"));
    }

    @Test
    public void loginInterceptionAddsThePageForTheSessionsUser() throws Exception {
        // At login, pages are appended in call order, joined by commas, and only the first becomes
        // the default: role management, then Log and Trace, leaves role management as defaultPage.
        portlet.processAddStartupPageAtLogin("com.ibm.isclite.roles.rolemanagement.page", login(user, "at-login-" + user));
        portlet.processAddStartupPageAtLogin("com.ibm.isclite.indus.LogAndTrace.page", login(user, "at-login-" + user));
        assertEquals("com.ibm.isclite.roles.rolemanagement.page,com.ibm.isclite.indus.LogAndTrace.page", startupFile().getProperty("startupPages"));
        assertEquals("com.ibm.isclite.roles.rolemanagement.page", startupFile().getProperty("defaultPage"));
    }
}
