package com.ibm.isclite.runtime.navigation;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.runtime.topology.Page;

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
        String tid = request.getParameter("pageID") != null ? request.getParameter("pageID") : request.getParameter("wpageid");
        String moduleRef = request.getParameter("moduleRef");
        Page page = TaskbarUtil.openPage(request.getSession(), moduleRef == null ? tid : tid + ";" + moduleRef);
        if (page == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No console page " + tid);
        } else {
            response.sendRedirect(request.getContextPath() + "/portal/" + page.getPortalPage());
        }
        return null;
    }
}
