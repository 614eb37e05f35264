/*
 * Stand-in for the portal's help (a host program, not rebuilt): writes a link to the help topic;
 * the help server itself is not part of this console.
 */
package com.ibm.portal.help;

import java.io.IOException;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class EclipseHelp {

    public static void portletHelp(RenderRequest request, RenderResponse response, String topic) throws IOException {
        response.setContentType("text/html");
        response.getWriter().print("<a href=\"/help/topic/" + topic + "\" target=\"_blank\">" + topic + "</a>");
    }
}
