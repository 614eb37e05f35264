/*
 * Tests the portlet that lists a session's open console pages and closes them. Each test first
 * opens four pages on the taskbar of an "admin" portlet session. It then drives the portlet with
 * action requests built from parameters and with render requests. The checks cover the redirect,
 * the page list handed to the view and the taskbar's own list afterwards. The last test calls the
 * paging helper of PortletUtils directly, with no portlet involved.
 */
package com.ibm.isclite.portlet;

import static com.ibm.isclite.ConsoleTestSupport.in;
import static com.ibm.isclite.ConsoleTestSupport.portlet;
import static com.ibm.isclite.ConsoleTestSupport.portletSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.isclite.ConsoleTestSupport;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.manageopenpages.ManageOpenPagesPortlet;
import com.ibm.isclite.portlet.manageopenpages.PageMasterBean;
import com.ibm.isclite.portlet.manageopenpages.PageVO;
import com.ibm.isclite.portlet.util.PortletUtils;

import java.util.Arrays;
import java.util.List;

import javax.portlet.PortletMode;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class ManageOpenPagesPortletTest {

    /**
     * The welcome page's URL, expected both as the first listed row and as the redirect once no
     * page stays open.
     */
    private static final String WELCOME_URL = "/ibm/console/navigation.do?pageID=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet";
    /**
     * Page keys are a page ID and a module reference joined by a semicolon, the form
     * TaskbarUtil.openPage takes here.
     */
    private static final String LOG_AND_TRACE = "com.ibm.isclite.indus.LogAndTrace.page;com.ibm.isclite.indus.LogAndTrace";
    private static final String ROLES = "com.ibm.isclite.roles.rolemanagement.page;com.ibm.isclite.roles.rolemanagement";
    private static final String MANAGE = "com.ibm.isclite.portlet.manageopenpages.page;com.ibm.isclite.ISCAdminPortlets";

    private ManageOpenPagesPortlet portlet;
    private MockPortletSession session;

    @Before
    public void openFourPages() throws Exception {
        portlet = portlet(new ManageOpenPagesPortlet(), "com.ibm.isclite.portlet.nl.ISCAdminPortlets");
        session = portletSession("admin");
        // Tests below rely on this opening order: row 0 must be the welcome page and row 1 Log and
        // Trace.
        for (String page : Arrays.asList(TaskbarUtil.WELCOME_PAGE, LOG_AND_TRACE, ROLES, MANAGE)) {
            // TaskbarUtil works on the HttpSession that SessionUtil finds for the portlet
            // session's id, so the portlet and the taskbar see one page list.
            TaskbarUtil.openPage(SessionUtil.getSession(session.getId()), page);
        }
    }

    /**
     * Parameters come as name, value pairs, as in every call below.
     */
    private MockActionResponse act(String... parameters) throws Exception {
        return ConsoleTestSupport.act(portlet, in(session, new MockActionRequest()), parameters);
    }

    /**
     * Renders the view, checks which JSP it includes and that status messages are present, then
     * returns the pages the view was given.
     */
    private List<PageVO> view() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest());
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        assertEquals("/jsp/manageopenpages/ManageOpenPagesPortletView.jsp", response.getIncludedUrl());
        assertTrue(request.getAttribute("iscInlineStatusMessages") instanceof List);
        // Rendering must leave no master bean in the session; the view reads it from the request.
        assertNull(session.getAttribute("portletMasterBean"));
        return ((PageMasterBean) request.getAttribute("portletMasterBean")).getPages();
    }

    @Test
    public void viewListsTheOpenPages() throws Exception {
        List<PageVO> pages = view();
        assertEquals(4, pages.size());
        assertEquals("Log and Trace Configuration", pages.get(1).getPageName());
        assertEquals(WELCOME_URL, pages.get(0).getPageURL());
    }

    @Test
    public void closingSelectedPagesDropsThemFromListAndTaskbar() throws Exception {
        // Closing two of four pages leaves some open, so there is no redirect, and the two left
        // keep their opening order.
        assertNull(act("iscAdminPortletsRemoveRow", "x", "mopPageId", LOG_AND_TRACE, "mopPageId", ROLES).getRedirectedUrl());
        assertEquals(2, view().size());
        assertEquals(Arrays.asList(TaskbarUtil.WELCOME_PAGE, MANAGE), TaskbarUtil.GetPageList(session.getId()));
    }

    @Test
    public void closingEveryListedPageGoesToTheWelcomePage() throws Exception {
        // Naming all four rows empties the taskbar, so the action sends the browser to the welcome
        // page.
        assertEquals(WELCOME_URL, act("iscAdminPortletsRemoveRow", "x", "mopPageId", TaskbarUtil.WELCOME_PAGE, "mopPageId", LOG_AND_TRACE,
                "mopPageId", ROLES, "mopPageId", MANAGE).getRedirectedUrl());
    }

    @Test
    public void closeAllGoesToTheWelcomePage() throws Exception {
        // The remove-all action needs no page IDs; it empties the taskbar's list and redirects
        // like closing every row.
        assertEquals(WELCOME_URL, act("iscAdminPortletsRemoveRows", "x").getRedirectedUrl());
        assertTrue(TaskbarUtil.GetPageList(session.getId()).isEmpty());
    }

    @Test
    public void aPageLinkGoesToThatPageOnlyWhenItIsOpen() throws Exception {
        String url = TaskbarUtil.GetPageURL(session.getId(), LOG_AND_TRACE);
        // A link to a page that is open redirects to exactly that URL; a URL of no open page, as
        // on the next line, is not followed.
        assertEquals(url, act("mopPageURL", url).getRedirectedUrl());
        assertNull(act("mopPageURL", "http://elsewhere/").getRedirectedUrl());
        TaskbarUtil.closePage(SessionUtil.getSession(session.getId()), ROLES);
        // Once ROLES is closed, whatever URL the taskbar gives for it is no longer followed.
        assertNull(act("mopPageURL", TaskbarUtil.GetPageURL(session.getId(), ROLES)).getRedirectedUrl());
    }

    @Test
    public void helpModeLinksTheHelpTopic() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest(PortletMode.HELP));
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        assertTrue(response.getContentAsString().contains("com.ibm.isclite.cp.help/openpages.html"));
    }

    @Test
    public void pagingNeverPassesTheLastRow() throws Exception {
        MockActionRequest request = in(session, new MockActionRequest());
        // A fresh master bean in the session gives updatePagingSettings a bean to store its paging
        // in.
        session.setAttribute("portletMasterBean", new PageMasterBean());
        request.addParameter("currPage", "3");
        // Worked case with 14 rows: asking for page 3 is pulled back to page 2, which the asserts
        // show runs from row 10 to row 14, so pages hold ten rows and the end row never passes the
        // row count.
        PortletUtils.updatePagingSettings(request, 14);
        // The bean stored above is read back through MasterBeanImpl, whose Paging holds the
        // result.
        MasterBeanImpl.Paging paging = ((MasterBeanImpl) session.getAttribute("portletMasterBean")).getPaging();
        assertEquals(2, paging.getCurrPage());
        assertEquals(10, paging.getStartRow());
        assertEquals(14, paging.getEndRow());
    }
}
