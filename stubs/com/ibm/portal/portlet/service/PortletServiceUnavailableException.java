/*
 * Stand-in for the portal's portlet services (a host program, not rebuilt).
 */
package com.ibm.portal.portlet.service;

public class PortletServiceUnavailableException extends Exception {

    private static final long serialVersionUID = 1L;

    public PortletServiceUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
