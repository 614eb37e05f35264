/*
 * Stand-in for the application server's console tags (a host program, not rebuilt): records the
 * request's locale for the session, where Struts' message and html tags read it.
 */
package com.ibm.ws.console.taglib.common;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;

public class DetectLocaleTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    public int doStartTag() {
        HttpSession session = pageContext.getSession();
        if (session != null) {
            session.setAttribute(Globals.LOCALE_KEY, pageContext.getRequest().getLocale());
        }
        return SKIP_BODY;
    }
}
