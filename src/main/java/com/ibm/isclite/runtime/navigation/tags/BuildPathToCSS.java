/*
 * Emits a stylesheet link tag that points at the console's theme CSS under the request's context
 * path.
 */
package com.ibm.isclite.runtime.navigation.tags;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes the link to the console's stylesheet.
 */
public class BuildPathToCSS extends TagSupport {

    private static final long serialVersionUID = 1L;

    public int doStartTag() throws JspException {
        String contextPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
        try {
            // The theme and locale folders are fixed, so every request gets the en stylesheet
            // whatever its locale.
            pageContext.getOut().print("<link href=\"" + contextPath + "/css/ISCTheme/en/Styles.css\" rel=\"stylesheet\" type=\"text/css\">");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return SKIP_BODY;
    }
}
