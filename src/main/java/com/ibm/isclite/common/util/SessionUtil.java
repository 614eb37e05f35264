package com.ibm.isclite.common.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The console's sessions of logged-in users, as the AuthFilter records them.
 */
public class SessionUtil {

    private static final Map<String, HttpSession> SESSIONS = new ConcurrentHashMap<String, HttpSession>();
    private static final Map<String, String> USERS = new ConcurrentHashMap<String, String>();
    private static final String XSS_TOKEN = SessionUtil.class.getName() + ".XSS";

    /**
     * Records the session of a logged-in user.
     *
     * @return true when the session was not recorded yet
     */
    static boolean register(HttpSession session, String uid) {
        USERS.put(session.getId(), uid);
        return SESSIONS.put(session.getId(), session) == null;
    }

    /**
     * @return the live session of a logged-in user with this id, or null
     */
    public static HttpSession getSession(String sessionId) {
        HttpSession session = SESSIONS.get(sessionId);
        if (session != null) {
            try {
                session.getCreationTime();
            } catch (IllegalStateException invalidated) {
                SESSIONS.remove(sessionId);
                USERS.remove(sessionId);
                return null;
            }
        }
        return session;
    }

    /**
     * @return the user of a live session with this id, or null
     */
    static String getUserId(String sessionId) {
        return getSession(sessionId) == null ? null : USERS.get(sessionId);
    }

    /**
     * @return the session's token for the XSS parameter of the console's links: random, so that no
     *         URL carries the session id
     */
    public static String getXSSToken(HttpSession session) {
        synchronized (session) {
            String token = (String) session.getAttribute(XSS_TOKEN);
            if (token == null) {
                token = UUID.randomUUID().toString();
                session.setAttribute(XSS_TOKEN, token);
            }
            return token;
        }
    }

    public static boolean isSessionValid(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return session != null && getSession(session.getId()) != null;
    }

    public static boolean isUserLoggedIn(String uid) {
        for (Map.Entry<String, String> user : USERS.entrySet()) {
            if (user.getValue().equals(uid) && getSession(user.getKey()) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends every session of the user.
     */
    public static void invalidateUserSession(String uid) {
        for (Map.Entry<String, String> user : USERS.entrySet()) {
            HttpSession session = getSession(user.getKey());
            if (user.getValue().equals(uid) && session != null) {
                session.invalidate();
                SESSIONS.remove(user.getKey());
                USERS.remove(user.getKey());
            }
        }
    }
}
