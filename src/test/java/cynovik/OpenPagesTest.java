/*
 * Drives the console's open-pages flow through the Struts ActionServlet and the taskbar page
 * class. navigation.do opens a page and redirects to its portal page. The taskbar page shows one
 * tab per open page, five at a time, and taskbar.do switches tab groups, closes pages and hands
 * add-to-startup requests to AddStartupPagePortlet as a portal action URL. logout.do ends the
 * session. Open pages live in the HttpSession and are read back through TaskbarUtil, which takes
 * either the session or its id.
 */
package cynovik;

import static com.ibm.isclite.ConsoleTestSupport.ACTION_SERVLET;
import static com.ibm.isclite.ConsoleTestSupport.act;
import static com.ibm.isclite.ConsoleTestSupport.in;
import static com.ibm.isclite.ConsoleTestSupport.login;
import static com.ibm.isclite.ConsoleTestSupport.portlet;
import static com.ibm.isclite.ConsoleTestSupport.portletSession;
import static com.ibm.isclite.ConsoleTestSupport.request;
import static com.ibm.isclite.ConsoleTestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.startuppages.AddStartupPagePortlet;

import cynovik.secure.isclite.tiles._taskbar;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;

import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class OpenPagesTest {

    /**
     * Rows hold a page ID and its module reference; seven rows are enough to overflow one group of
     * five tabs.
     */
    private static final String[][] PAGES = {
        {"com.ibm.isclite.welcomeportlet.layoutElement.A", "com.ibm.isclite.ISCAdminPortlet"},
        {"com.ibm.isclite.portlet.manageopenpages.page", "com.ibm.isclite.ISCAdminPortlets"},
        {"com.ibm.isclite.indus.LogAndTrace.page", "com.ibm.isclite.indus.LogAndTrace"},
        {"com.ibm.isclite.roles.rolemanagement.page", "com.ibm.isclite.roles.rolemanagement"},
        {"com.ibm.isclite.portlet.addstartuppage.page", "com.ibm.isclite.ISCAdminPortlets"},
        {"com.ibm.isclite.portlet.startuppages.page", "com.ibm.isclite.ISCAdminPortlets"},
        {"com.ibm.isclite.portlet.portletrefresh.user.page", "com.ibm.isclite.ISCAdminPortlets"},
    };

    /** navigation.do, through Struts' ActionServlet as web.xml maps it. */
    private static MockHttpServletResponse navigate(MockHttpSession session, String pageParameter, String tid, String moduleRef) throws Exception {
        // pageParameter is wpageid or pageID; navigation accepts both.
        return action(session, "/navigation.do", pageParameter, tid, "moduleRef", moduleRef);
    }

    /** A console action with parameters given as name, value, name, value... */
    private static MockHttpServletResponse action(HttpSession session, String path, String... parameters) throws Exception {
        MockHttpServletRequest request = request("GET", path);
        request.setSession(session);
        // Parameters are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < parameters.length; i += 2) {
            request.setParameter(parameters[i], parameters[i + 1]);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        ACTION_SERVLET.service(request, response);
        return response;
    }

    private static String taskbar(MockHttpSession session) throws Exception {
        MockHttpServletRequest request = request("GET", "/secure/isclite/tiles/taskbar.jsp");
        request.setSession(session);
        return serve(new _taskbar(), request).getContentAsString();
    }

    @Test
    public void navigationOpensThePageAndShowsItsPortalPage() throws Exception {
        MockHttpSession session = login("admin", "navigation");
        // Known pages redirect to their portal page, and an unknown page ID gets a 404.
        assertEquals("/ibm/console/portal/welcome", navigate(session, "wpageid", PAGES[0][0], PAGES[0][1]).getRedirectedUrl());
        assertEquals("/ibm/console/portal/manageopenpages", navigate(session, "pageID", PAGES[1][0], PAGES[1][1]).getRedirectedUrl());
        assertEquals(404, navigate(session, "pageID", "no.such.page", PAGES[1][1]).getStatus());
    }

    @Test
    public void taskbarShowsATabForEachOpenPageWithTheCurrentOneSelected() throws Exception {
        MockHttpSession session = login("admin", "taskbar");
        // The last page opened, Log and Trace, becomes current, so its tab is the selected one.
        for (int i = 0; i < 3; i++) {
            navigate(session, "pageID", PAGES[i][0], PAGES[i][1]);
        }
        String page = taskbar(session);
        assertTrue(page.contains("title=\"Welcome\""));
        // A long title is cut to "Manage Open..." in the tab.
        assertTrue(page.contains("Manage Open...") && !page.contains("Manage Open Pages<"));
        assertTrue(page.matches("(?s).*isc-tab-sel-l1[^>]*>\\s*<a  name=\"ISCTask\"\\s*uid=\"com.ibm.isclite.indus.LogAndTrace.page;.*"));
        // Tabs link to close a page and to add it to startup pages, each by its full page key.
        assertTrue(page.contains("ISC.closePage=com.ibm.isclite.portlet.manageopenpages.page;com.ibm.isclite.ISCAdminPortlets"));
        assertTrue(page.contains("ISC.addToStartupPages=com.ibm.isclite.indus.LogAndTrace.page;com.ibm.isclite.indus.LogAndTrace"));
        assertTrue(page.contains("ISC.selPgID="));
        // Three tabs fit in one group, so no scroll arrow appears.
        assertFalse(page.contains("taskbar_scroll_next.gif"));
        // Links carry the session's XSS token, which is not the session ID "taskbar".
        assertTrue(page.contains("XSS=" + SessionUtil.getXSSToken(session)) && !page.contains("XSS=taskbar"));
    }

    @Test
    public void sevenOpenPagesComeFiveAtATime() throws Exception {
        MockHttpSession session = login("admin", "seven");
        // Seven pages make groups of rows 0 to 4 and 5 to 6; the last page opened is current, so
        // its group of two tabs shows, with a link back to group 0.
        for (String[] page : PAGES) {
            navigate(session, "pageID", page[0], page[1]);
        }
        String lastGroup = taskbar(session);
        assertEquals(2, lastGroup.split("name=\"ISCTask\"").length - 1);
        assertTrue(lastGroup.contains("ISC.pgTab=0"));
        // Choosing group 0 redirects back to the taskbar, which then shows five tabs.
        assertEquals("/ibm/console/secure/isclite/tiles/taskbar.jsp", action(session, "/taskbar.do", "ISC.pgTab", "0").getRedirectedUrl());
        assertEquals(5, taskbar(session).split("name=\"ISCTask\"").length - 1);
        // The chosen group holds for one render only; the next render again follows the current
        // page.
        assertEquals(lastGroup, taskbar(session));
        // Making the first page current shows the first group, with a link to the group at 5 and
        // the scroll-next arrow.
        navigate(session, "pageID", PAGES[0][0], PAGES[0][1]);
        String firstGroup = taskbar(session);
        assertEquals(5, firstGroup.split("name=\"ISCTask\"").length - 1);
        assertTrue(firstGroup.contains("ISC.pgTab=5"));
        assertTrue(firstGroup.contains("taskbar_scroll_next.gif"));
    }

    @Test
    public void taskbarClosesPagesAndHandsAddToStartupPagesToItsPortlet() throws Exception {
        MockPortletSession portletSession = portletSession("admin");
        HttpSession session = SessionUtil.getSession(portletSession.getId());
        String logAndTrace = PAGES[2][0] + ";" + PAGES[2][1];
        TaskbarUtil.openPage(session, logAndTrace);
        // This page is opened by its bare page ID, and being opened last makes it current.
        TaskbarUtil.openPage(session, PAGES[3][0]);
        // Closing it goes back to Log and Trace, which stays the only open page.
        assertEquals(TaskbarUtil.getPageURL(session, logAndTrace), action(session, "/taskbar.do", "ISC.closePage", PAGES[3][0]).getRedirectedUrl());
        assertEquals(Arrays.asList(logAndTrace), TaskbarUtil.getPageList(session));

        // An add-to-startup request for Log and Trace, made from the add page, redirects to a
        // portal action on the add page.
        URI portalAction = URI.create(action(session, "/taskbar.do", "ISC.openPageDynamicUI", "true", "ISC.addToStartupPages", logAndTrace,
                "pageID", PAGES[4][0], "moduleRef", PAGES[4][1]).getRedirectedUrl());
        assertTrue(portalAction.getPath().startsWith("/ibm/console/portal/addstartuppage/__acibm0x3console0x2AddStartupPage!"));
        // The query is split at & and = and decoded, so it can be replayed as name, value pairs
        // into the portlet.
        String[] parameters = portalAction.getQuery().split("[&=]");
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = URLDecoder.decode(parameters[i], "UTF-8");
        }
        AddStartupPagePortlet portlet = portlet(new AddStartupPagePortlet(), "com.ibm.isclite.portlet.nl.StartupPages");
        act(portlet, in(portletSession, new MockActionRequest()), parameters);
        MockRenderRequest view = in(portletSession, new MockRenderRequest());
        portlet.render(view, new MockRenderResponse());
        assertEquals("Log and Trace Configuration", view.getAttribute("attrNewPageName"));
        // The replayed action makes the portlet show Log and Trace's title, and the add page is
        // left current on the taskbar.
        assertEquals(PAGES[4][0] + ";" + PAGES[4][1], TaskbarUtil.GetCurrentPage(portletSession.getId()));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        MockHttpSession session = login("leaving", "logout");
        // Logout redirects to the logon page, invalidates the session and marks the user logged
        // out.
        assertEquals("/ibm/console/logon.jsp", action(session, "/logout.do").getRedirectedUrl());
        assertTrue(session.isInvalid());
        assertFalse(SessionUtil.isUserLoggedIn("leaving"));
    }

    @Test
    public void taskbarSendsASessionWithoutLoginToTheLoginAction() throws Exception {
        MockHttpServletRequest request = request("GET", "/secure/isclite/tiles/taskbar.jsp");
        // A session that never logged in; its id "no-login" must not be reused as its XSS token.
        MockHttpSession session = new MockHttpSession(null, "no-login");
        request.setSession(session);
        // The taskbar sends such a session to the secure login action, carrying a new XSS token.
        assertEquals("/ibm/console/login.do?action=secure&XSS=" + SessionUtil.getXSSToken(session), serve(new _taskbar(), request).getRedirectedUrl());
        assertFalse(SessionUtil.getXSSToken(session).equals("no-login"));
    }
}
