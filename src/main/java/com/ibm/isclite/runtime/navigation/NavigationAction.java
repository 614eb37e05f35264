package com.ibm.isclite.runtime.navigation;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.runtime.topology.Page;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * navigation.do: opens the console page named by pageID (or wpageid) and moduleRef in the
 * session's taskbar, makes it current and sends the browser to the portal page that shows it.
 */
public class NavigationAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Page page = open(request, response, pageId(request));
        if (page != null) {
            response.sendRedirect(request.getContextPath() + "/portal/" + page.getPortalPage());
        }
        return null;
    }

    /** @return the page id that pageID (or wpageid) and moduleRef name */
    static String pageId(HttpServletRequest request) {
        String tid = request.getParameter("pageID") != null ? request.getParameter("pageID") : request.getParameter("wpageid");
        String moduleRef = request.getParameter("moduleRef");
        return moduleRef == null ? tid : tid + ";" + moduleRef;
    }

    /**
     * Opens a console page in the session's taskbar and makes it current; answers 404 for no
     * console page.
     *
     * @return the page, or null
     */
    static Page open(HttpServletRequest request, HttpServletResponse response, String pageId) throws IOException {
        Page page = TaskbarUtil.openPage(request.getSession(), pageId);
        if (page == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No console page " + pageId);
        }
        return page;
    }
}
