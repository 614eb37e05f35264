package com.ibm.isclite.runtime.navigation;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.runtime.topology.Page;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.driver.AttributeKeys;
import org.apache.pluto.driver.config.DriverConfiguration;
import org.apache.pluto.driver.url.PortalURL;
import org.apache.pluto.driver.url.PortalURLParameter;
import org.apache.pluto.driver.url.impl.RelativePortalURLImpl;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * taskbar.do: the taskbar's controls. ISC.closePage closes a page, ISC.pgTab scrolls the tabs,
 * ISC.openPageDynamicUI and ISC.newPage open a page (the first hands the request's other ISC.
 * parameters to the page's portlet as a portal action), PageAction goes to the chosen page action;
 * anything else, such as ISC.taskbarRefresh, shows the taskbar again.
 */
public class TaskbarAction extends Action {

    private static final String TASKBAR = "/secure/isclite/tiles/taskbar.jsp";
    private static final String OPEN_PAGE_DYNAMIC_UI = "ISC.openPageDynamicUI";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String newPage = request.getParameter("ISC.newPage");
        if (request.getParameter("ISC.closePage") != null) {
            TaskbarUtil.closePage(session, request.getParameter("ISC.closePage"));
            response.sendRedirect(TaskbarUtil.getPageURL(session, TaskbarUtil.getCurrentPage(request)));
        } else if (request.getParameter("ISC.pgTab") != null) {
            // the taskbar page reads it once, for its next render
            session.setAttribute("ISC.pgTab", request.getParameter("ISC.pgTab"));
            response.sendRedirect(request.getContextPath() + TASKBAR);
        } else if (request.getParameter(OPEN_PAGE_DYNAMIC_UI) != null || newPage != null) {
            Page page = NavigationAction.open(request, response, newPage != null ? newPage : NavigationAction.pageId(request));
            if (page != null) {
                String action = newPage == null ? portalAction(request, page) : null;
                response.sendRedirect(action != null ? action : request.getContextPath() + "/portal/" + page.getPortalPage());
            }
        } else if (request.getParameter("PageAction") != null) {
            response.sendRedirect(request.getParameter("PageAction"));
        } else {
            response.sendRedirect(request.getContextPath() + TASKBAR);
        }
        return null;
    }

    /**
     * @return the URL of a portal action of the portlet on a page's portal page, with the request's
     *         ISC. parameters and com.ibm.portal.action.name; null for a page with no portlet
     */
    private String portalAction(HttpServletRequest request, Page page) {
        DriverConfiguration portal = (DriverConfiguration) getServlet().getServletContext().getAttribute(AttributeKeys.DRIVER_CONFIG);
        Collection<String> windows = portal.getPageConfig(page.getPortalPage()).getPortletIds();
        if (windows.isEmpty()) {
            return null;
        }
        String window = windows.iterator().next();
        PortalURL url = new RelativePortalURLImpl("", request.getContextPath(), "/portal", portal.getPortalUrlParser());
        url.setRenderPath("/" + page.getPortalPage());
        url.setActionWindow(window);
        url.addParameter(new PortalURLParameter(window, "com.ibm.portal.action.name", OPEN_PAGE_DYNAMIC_UI));
        for (Object name : request.getParameterMap().keySet()) {
            if (((String) name).startsWith("ISC.") && !OPEN_PAGE_DYNAMIC_UI.equals(name)) {
                url.addParameter(new PortalURLParameter(window, (String) name, request.getParameterValues((String) name)));
            }
        }
        return url.toString();
    }
}
