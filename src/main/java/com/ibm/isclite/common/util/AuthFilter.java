/*
 * Passes every request down the chain, and on the first request of each session that carries a
 * remote user it records the session through SessionUtil.register, stores a LoginForm holding the
 * user id as the session attribute "loginForm", and calls loggedIn on each registered listener.
 * The listener list is static, so all instances of the filter share it.
 */
package com.ibm.isclite.common.util;

import com.ibm.isclite.runtime.form.LoginForm;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Filters the console's requests: the first request of a logged-in user's session records that
 * session, keeps the user's login form in it and tells the listeners of the login.
 */
public class AuthFilter implements Filter {

    /**
     * A copy-on-write list lets addISCAuthListener add a listener while doFilter is looping over
     * the list.
     */
    private static final List<ISCAuthEventListener> listeners = new CopyOnWriteArrayList<ISCAuthEventListener>();

    public static void addISCAuthListener(ISCAuthEventListener listener) {
        listeners.add(listener);
    }

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        String uid = request.getRemoteUser();
        if (uid != null) {
            HttpSession session = request.getSession();
            // register returns true only when the session id was not recorded yet, so later
            // requests of the same session skip the form and the listeners.
            if (SessionUtil.register(session, uid)) {
                LoginForm loginForm = new LoginForm();
                loginForm.setusername(uid);
                session.setAttribute("loginForm", loginForm);
                for (ISCAuthEventListener listener : listeners) {
                    listener.loggedIn(uid, request);
                }
            }
        }
        // Runs for every request, whether or not a user is logged in.
        chain.doFilter(req, resp);
    }

    public void destroy() {
    }
}
