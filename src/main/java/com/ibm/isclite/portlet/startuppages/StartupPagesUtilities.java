package com.ibm.isclite.portlet.startuppages;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.util.PortletUtils;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/**
 * Helpers of the startup-pages portlets.
 */
public class StartupPagesUtilities {

    /**
     * Closes the current page and sends the browser to the page that is current next.
     */
    public static void closePortletPage(ActionRequest request, ActionResponse response) throws IOException {
        String sessionId = request.getPortletSession().getId();
        String next = PortletUtils.closePage(request, response, TaskbarUtil.GetCurrentPage(sessionId), false).getOID();
        response.sendRedirect(TaskbarUtil.GetPageURL(sessionId, next));
    }
}
