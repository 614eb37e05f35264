package com.ibm.isclite.common.util;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Told by the AuthFilter of each login; it writes the login to the console's log.
 */
public class ISCAuthEventListener {

    private static final Logger logger = Logger.getLogger(ISCAuthEventListener.class.getName());

    public void loggedIn(String uid, HttpServletRequest request) {
        logger.info("User " + uid + " logged in from " + request.getRemoteAddr());
    }
}
