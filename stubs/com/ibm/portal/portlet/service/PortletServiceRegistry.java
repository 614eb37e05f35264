/*
 * Stand-in for the portal's portlet service registry (a host program, not rebuilt). Named by
 * jndi.properties as the initial context factory, it answers
 * lookup("portletservice/<interface name>") with a PortletServiceHome for the implementation that
 * portletservices.properties names for that interface.
 */
package com.ibm.portal.portlet.service;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Handles only lookup by a String name and close on the Context it returns; every other Context
 * method, including lookup by a Name, throws UnsupportedOperationException, unlike a full JNDI
 * context, which defines them all.
 */
public class PortletServiceRegistry implements InitialContextFactory {

    private static final String PREFIX = "portletservice/";
    private static final Map<String, PortletServiceHome> homes = new HashMap<String, PortletServiceHome>();

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws NamingException {
                if (method.getName().equals("lookup") && args[0] instanceof String) {
                    return lookup((String) args[0]);
                }
                if (method.getName().equals("close")) {
                    return null;
                }
                throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    static synchronized PortletServiceHome lookup(String name) throws NamingException {
        PortletServiceHome home = homes.get(name);
        if (home == null) {
            String implementation = null;
            if (name.startsWith(PREFIX)) {
                try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("portletservices.properties")) {
                    Properties services = new Properties();
                    if (in != null) {
                        services.load(in);
                    }
                    implementation = services.getProperty(name.substring(PREFIX.length()));
                    if (implementation != null) {
                        home = new PortletServiceHome(Class.forName(implementation, true, Thread.currentThread().getContextClassLoader()));
                    }
                } catch (Exception e) {
                    NamingException ne = new NamingException("cannot bind " + name);
                    ne.setRootCause(e);
                    throw ne;
                }
            }
            if (home == null) {
                throw new NameNotFoundException(name);
            }
            homes.put(name, home);
        }
        return home;
    }
}
