/*
 * Stand-in for the application server's console tags (a host program, not rebuilt): the locale
 * tag of the pages that run before Struts has handled the request.
 */
package com.ibm.ws.console.taglib.common;

public class DetectLocaleWithoutStrutsTag extends DetectLocaleTag {

    private static final long serialVersionUID = 1L;
}
