/*
 * Stand-in for the portlet container's identifiers (a host program, not rebuilt): a portlet
 * window, known by one id.
 */
package com.ibm.wsspi.portletcontainer;

public class PortletWindowIdentifier {

    private final String id;

    public PortletWindowIdentifier(String id) {
        this.id = id;
    }

    public String getId(IdentifierNamespace namespace) {
        return id;
    }
}
