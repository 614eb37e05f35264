/*
 * Stand-in for the portal's portlet services (a host program, not rebuilt): hands out the one
 * instance of a service's implementation.
 */
package com.ibm.portal.portlet.service;

public class PortletServiceHome {

    private final Class implementation;
    private Object service;

    public PortletServiceHome(Class implementation) {
        this.implementation = implementation;
    }

    public synchronized Object getPortletService(Class serviceInterface) throws PortletServiceUnavailableException {
        if (!serviceInterface.isAssignableFrom(implementation)) {
            throw new PortletServiceUnavailableException(implementation + " is no " + serviceInterface, null);
        }
        if (service == null) {
            try {
                service = implementation.newInstance();
            } catch (Exception e) {
                throw new PortletServiceUnavailableException("cannot start " + implementation, e);
            }
        }
        return service;
    }
}
