/*
 * Stand-in for the portlet container's identifiers (a host program, not rebuilt).
 */
package com.ibm.wsspi.portletcontainer;

public enum IdentifierNamespace {
    SESSION
}
