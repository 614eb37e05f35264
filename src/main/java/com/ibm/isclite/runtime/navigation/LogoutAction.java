/*
 * Logs the user out by ending any existing HTTP session and redirecting to the logon page.
 */
package com.ibm.isclite.runtime.navigation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * logout.do: ends the session and sends the browser to the logon page.
 */
public class LogoutAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Passing false avoids creating a session only to invalidate it.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.invalidate();
        }
        response.sendRedirect(request.getContextPath() + "/logon.jsp");
        // Returning null means the redirect has already answered, so Struts forwards nowhere.
        return null;
    }
}
