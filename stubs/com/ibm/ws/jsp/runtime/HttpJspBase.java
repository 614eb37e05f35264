/*
 * Stand-in for the application server's JSP runtime (a host program, not rebuilt): the base class
 * of the compiled console pages, on Jasper's own page base class.
 */
package com.ibm.ws.jsp.runtime;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {

    private static final long serialVersionUID = 1L;

    static {
        // Jasper's JSP servlet installs the factory when it starts; a page may be served first.
        if (JspFactory.getDefaultFactory() == null) {
            JspFactory.setDefaultFactory(new JspFactoryImpl());
        }
    }
}
