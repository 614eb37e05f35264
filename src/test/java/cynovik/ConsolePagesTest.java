/*
 * Serves the console's page classes through ConsoleTestSupport.serve with mock servlet requests
 * and checks their text, redirects and includes. The pages checked include logon, index, error,
 * frameset, menubar and a few fragments. Tests change console properties through
 * setConsoleProperty, and the @After method sets them back to the values the other tests expect.
 * Helpers add an Arabic locale for right-to-left layout, a logged-in admin session, and the
 * attributes a portlet view gives to a fragment it includes.
 */
package cynovik;

import static com.ibm.isclite.ConsoleTestSupport.login;
import static com.ibm.isclite.ConsoleTestSupport.request;
import static com.ibm.isclite.ConsoleTestSupport.serve;
import static com.ibm.isclite.ConsoleTestSupport.setConsoleProperty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.portlet.util.PortletUtils;

import cynovik.jsp._buttonBar;
import cynovik.jsp._popUpWaitingMenu;
import cynovik.jsp._statusMessage;
import cynovik.secure.isclite.tiles._frameset;
import cynovik.secure.isclite.tiles._menubar;
import cynovik.unsecure._invalidSessionCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.portlet.MockRenderRequest;

public class ConsolePagesTest {

    @After
    public void defaultProperties() throws Exception {
        // Resets the properties that single tests change; ENABLE.PASSWORD.CODE is reset inside its
        // own test instead.
        setConsoleProperty("SECURITY.ENABLED", "false");
        setConsoleProperty("COMPONENT.PACK.INSTALLED", "true");
        setConsoleProperty("SHOW.NAVIGATION.AREA", "true");
    }

    private static MockHttpServletRequest arabic(MockHttpServletRequest request) {
        // An Arabic locale is what turns pages right to left in the tests below.
        request.setPreferredLocales(Arrays.asList(new Locale("ar")));
        return request;
    }

    private static MockHttpServletRequest loggedIn(MockHttpServletRequest request) throws Exception {
        // The nanoTime suffix keeps the name passed to login different on each call, so every page
        // gets a new logged-in session.
        MockHttpSession session = login("admin", "pages-" + System.nanoTime());
        request.setSession(session);
        request.setRemoteUser("admin");
        return request;
    }

    @Test
    public void logonPostsCredentialsAndTitlesBrandAndConsoleId() throws Exception {
        String page = serve(new _logon(), request("GET", "/logon.jsp")).getContentAsString();
        // The form posts to j_security_check with user and password fields, the title carries the
        // console ID, and the default direction is left to right.
        assertTrue(page.contains("action=\"/ibm/console/j_security_check\""));
        assertTrue(page.contains("name=\"j_username\"") && page.contains("name=\"j_password\""));
        assertTrue(page.contains("\tConsole console1"));
        assertTrue(page.contains("Authorized use only."));
        assertTrue(page.contains("direction:ltr"));
    }

    @Test
    public void wrongPasswordRedirectsToTheWrongCredentialsMessage() throws Exception {
        MockHttpServletRequest failed = request("GET", "/logon.jsp");
        failed.setParameter("error", "wrongPassword");
        // A wrongPassword error is turned into a redirect with redirect_error, and only that
        // follow-up request shows the message.
        assertEquals("/ibm/console/logon.jsp?redirect_error=invaliduseridorpassword", serve(new _logon(), failed).getRedirectedUrl());

        MockHttpServletRequest redirected = request("GET", "/logon.jsp");
        redirected.setParameter("redirect_error", "invaliduseridorpassword");
        assertTrue(serve(new _logon(), redirected).getContentAsString().contains("The user ID or password is not correct."));
        assertFalse(serve(new _logon(), request("GET", "/logon.jsp")).getContentAsString().contains("is not correct"));
    }

    @Test
    public void logonIsRightToLeftForArabic() throws Exception {
        assertTrue(serve(new _logon(), arabic(request("GET", "/logon.jsp"))).getContentAsString().contains("direction:rtl"));
    }

    @Test
    public void secondLogonFromAConsoleActionShowsTheInvalidSessionNotice() throws Exception {
        MockHttpSession session = new MockHttpSession();
        String[] pages = new String[2];
        // Both visits share one session and come from a console action; the first leaves state in
        // the session that makes the second show the notice.
        for (int visit = 0; visit < 2; visit++) {
            MockHttpServletRequest request = request("GET", "/logon.jsp");
            request.setSession(session);
            request.addHeader("referer", "http://localhost:8080/ibm/console/home.do");
            pages[visit] = serve(new _logon(), request).getContentAsString();
        }
        assertFalse(pages[0].contains("Your session has ended."));
        assertTrue(pages[1].contains("Your session has ended."));
    }

    @Test
    public void passwordCodeAddsOneAuthListenerOnce() throws Exception {
        // Both logon pages are served with password code on; a later login must still log exactly
        // one record, so the listener is not added twice.
        setConsoleProperty("ENABLE.PASSWORD.CODE", "true");
        serve(new _logon(), request("GET", "/logon.jsp"));
        serve(new _logonCustom(), request("GET", "/logonCustom.jsp"));
        final List<LogRecord> logins = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { logins.add(record); }
            public void flush() { }
            public void close() { }
        };
        // This handler catches the listener's log records while the login runs.
        Logger.getLogger("com.ibm.isclite.common.util.ISCAuthEventListener").addHandler(handler);
        try {
            login("operator", "password-code");
        } finally {
            Logger.getLogger("com.ibm.isclite.common.util.ISCAuthEventListener").removeHandler(handler);
            setConsoleProperty("ENABLE.PASSWORD.CODE", "false");
        }
        assertEquals(1, logins.size());
        assertTrue(logins.get(0).getMessage().contains("operator"));
    }

    @Test
    public void indexInsertsTheLogonPageUnlessSecurityIsOn() throws Exception {
        // Without security the logon page is included; with security on, the index redirects to
        // the secure login action.
        assertEquals("/logon.jsp", serve(new _index(), request("GET", "/index.jsp")).getIncludedUrl());
        setConsoleProperty("SECURITY.ENABLED", "true");
        assertEquals("/ibm/console/login.do?action=secure", serve(new _index(), request("GET", "/index.jsp")).getRedirectedUrl());
        MockHttpServletRequest crossLaunch = request("GET", "/index.jsp");
        // A cross-launch URL in the session takes priority: the index redirects there and includes
        // nothing.
        crossLaunch.getSession().setAttribute("com.ibm.isc.xlaunch.redirect.url", "/ibm/console/navigation.do?pageID=x");
        MockHttpServletResponse crossLaunched = serve(new _index(), crossLaunch);
        assertEquals("/ibm/console/navigation.do?pageID=x", crossLaunched.getRedirectedUrl());
        assertEquals(null, crossLaunched.getIncludedUrl());
    }

    @Test
    public void logonCustomRendersTheForm() throws Exception {
        String page = serve(new _logonCustom(), request("GET", "/logonCustom.jsp")).getContentAsString();
        assertTrue(page.contains("/ibm/console/j_security_check"));
        assertTrue(page.contains("Authorized use only."));
    }

    @Test
    public void logonCustomHeadWritesTheTitle() throws Exception {
        assertTrue(serve(new _logonCustomHead(), request("GET", "/logonCustomHead.jsp")).getContentAsString().contains("\tConsole console1"));
    }

    @Test
    public void invalidSessionCheckShowsTheNoticeOnceFlagged() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The flag is set directly to show the notice without a prior logon visit.
        session.setAttribute("LOGON_JSP_INVALID_SESSION_FLAG", Boolean.TRUE);
        MockHttpServletRequest request = request("GET", "/unsecure/invalidSessionCheck.jsp");
        request.setSession(session);
        assertTrue(serve(new _invalidSessionCheck(), request).getContentAsString().contains("Your session is no longer valid"));
    }

    @Test
    public void errorPageRenders() throws Exception {
        assertTrue(serve(new _error(), request("GET", "/error.jsp")).getContentAsString().contains("Simple error page"));
    }

    @Test
    public void framesetWithComponentPackHasTaskbarAndWelcomePage() throws Exception {
        MockHttpServletRequest request = loggedIn(request("GET", "/secure/isclite/tiles/frameset.jsp"));
        String page = serve(new _frameset(), request).getContentAsString();
        // The frameset must not leak the session ID, and with the component pack installed it
        // carries a taskbar frame and the welcome page.
        assertTrue(page.contains("rows=\"35,*\""));
        assertFalse(page.contains(request.getSession().getId()));
        assertTrue(page.contains("cols=\"25%,*\""));
        assertTrue(page.contains("src=\"/ibm/console/secure/isclite/tiles/taskbar.jsp\""));
        assertTrue(page.contains("wpageid=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet"));
        assertTrue(page.contains("title='Banner'"));
    }

    @Test
    public void framesetFollowsNavigationAreaComponentPackAndDirection() throws Exception {
        // A hidden navigation area narrows its column to 15, and right to left mirrors the columns
        // and puts the navigation frame after the detail frame.
        setConsoleProperty("SHOW.NAVIGATION.AREA", "false");
        assertTrue(serve(new _frameset(), loggedIn(request("GET", "/secure/isclite/tiles/frameset.jsp"))).getContentAsString().contains("cols=\"15,*\""));
        String rtl = serve(new _frameset(), arabic(loggedIn(request("GET", "/secure/isclite/tiles/frameset.jsp")))).getContentAsString();
        assertTrue(rtl.contains("cols=\"*,15\""));
        assertTrue(rtl.indexOf("name=\"navigation\"") > rtl.indexOf("name=\"detail\""));
        // SHOW.NAVIGATION.AREA is still false here, yet without the component pack the navigation
        // column goes back to 25% and the taskbar frame is gone.
        setConsoleProperty("COMPONENT.PACK.INSTALLED", "false");
        String withoutPack = serve(new _frameset(), loggedIn(request("GET", "/secure/isclite/tiles/frameset.jsp"))).getContentAsString();
        assertFalse(withoutPack.contains("taskbar.jsp"));
        assertTrue(withoutPack.contains("cols=\"25%,*\""));
    }

    @Test
    public void menubarWelcomesTheUserInBothDirections() throws Exception {
        MockHttpServletRequest request = loggedIn(request("GET", "/secure/isclite/tiles/menubar.jsp"));
        String ltr = serve(new _menubar(), request).getContentAsString();
        // The welcome line reverses its word order right to left, and the logout and help links
        // carry an XSS parameter rather than the session ID.
        assertTrue(ltr.contains("Welcome admin - console1"));
        assertFalse(ltr.contains(request.getSession().getId()));
        assertTrue(ltr.contains("/ibm/console/logout.do?XSS="));
        assertTrue(ltr.contains("/help?XSS="));
        String rtl = serve(new _menubar(), arabic(loggedIn(request("GET", "/secure/isclite/tiles/menubar.jsp")))).getContentAsString();
        assertTrue(rtl.contains("console1 - admin Welcome"));
    }

    @Test
    public void statusMessageListsTheRequestsMessages() throws Exception {
        MockHttpServletRequest request = request("GET", "/jsp/statusMessage.jsp");
        StatusMessage error = new StatusMessage();
        // The page must show ": 2" and both texts in list order; the second text is resolved from
        // its key in the English bundle.
        error.setStatus(2);
        error.setText("Disk full");
        request.setAttribute("iscInlineStatusMessages", Arrays.asList(error, new StatusMessage("com.ibm.isclite.portlet.nl.ISCAdminPortlets", Locale.ENGLISH, "jsp.message.warning.cannotporcessrequest", 1)));
        String page = serve(new _statusMessage(), request).getContentAsString();
        assertTrue(page.contains(": 2"));
        assertTrue(page.contains("[Disk full, The request could not be processed.]"));
    }

    /** A fragment's request as a portlet view includes it, with the values that PortletUtils gives the views. */
    private static MockHttpServletRequest included(String path) {
        MockRenderRequest view = new MockRenderRequest();
        view.setContextPath("/ibm/console");
        PortletUtils.loadViewPrerequisites(view);
        MockHttpServletRequest request = request("GET", path);
        // Every attribute that loadViewPrerequisites set on the render request is copied over; the
        // context path set above is why image URLs start with /ibm/console.
        for (String name : Collections.list(view.getAttributeNames())) {
            request.setAttribute(name, view.getAttribute(name));
        }
        return request;
    }

    @Test
    public void buttonBarHasOkApplyAndCancel() throws Exception {
        String page = serve(new _buttonBar(), included("/jsp/buttonBar.jsp")).getContentAsString();
        // The bar needs all three buttons, a left-to-right table and the wait notice closed inside
        // its div.
        assertTrue(page.contains("NAME=\"ButtonOK\" VALUE=\"OK\"") && page.contains("NAME=\"ButtonApply\" VALUE=\"Apply\"")
                && page.contains("NAME=\"ButtonCancel\" VALUE=\"Cancel\""));
        assertTrue(page.contains("<table border=\"0\" dir='ltr'") && page.contains("</tr>\n</table>"));
        assertTrue(page.contains("Please wait...\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</div>"));
    }

    @Test
    public void popUpWaitingMenuRenders() throws Exception {
        String page = serve(new _popUpWaitingMenu(), included("/jsp/popUpWaitingMenu.jsp")).getContentAsString();
        // The waiting image is addressed under the context path given by the included helper.
        assertTrue(page.contains("/ibm/console/images/waiting_animated.gif\" alt=\"Please wait...\" title=\"Please wait...\""));
        assertTrue(page.contains("</table>\n\t\t</div>"));
    }
}
