package com.ibm.isclite.common.util;

import com.ibm.isclite.runtime.topology.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The console pages open in a session's taskbar. Pages are known by their id, tid;moduleRef; a
 * bare tid names the same page. The forms that begin with a capital take a session id (the
 * portlets' way), the others the HTTP session.
 */
public class TaskbarUtil {

    public static final String WELCOME_PAGE = "com.ibm.isclite.welcomeportlet.layoutElement.A;com.ibm.isclite.ISCAdminPortlet";

    private static final String CONTEXT_ROOT = "/ibm/console";
    private static final String STATE = TaskbarUtil.class.getName();

    /** The open pages in order, the visited pages (the current one on top) and the tabs' titles. */
    private static class State implements Serializable {
        private static final long serialVersionUID = 1L;
        final List<String> pages = new ArrayList<String>();
        final Stack<String> breadCrumb = new Stack<String>();
        final Map<String, String> titles = new HashMap<String, String>();
    }

    private static State state(HttpSession session) {
        synchronized (session) {
            State state = (State) session.getAttribute(STATE);
            if (state == null) {
                state = new State();
                session.setAttribute(STATE, state);
            }
            return state;
        }
    }

    /** @return the full id of the console page that an id names, or the id itself */
    private static String fullId(String pageId) {
        Page page = Page.find(pageId);
        return page == null ? pageId : page.getId();
    }

    /**
     * Opens a console page in the session's taskbar and makes it the current page.
     *
     * @return the page, or null when no console page has that id
     */
    public static Page openPage(HttpSession session, String pageId) {
        Page page = Page.find(pageId);
        if (page != null) {
            State state = state(session);
            synchronized (state) {
                if (!state.pages.contains(page.getId())) {
                    state.pages.add(page.getId());
                }
                state.breadCrumb.remove(page.getId());
                state.breadCrumb.push(page.getId());
            }
        }
        return page;
    }

    /**
     * Closes a page; the page visited before it becomes the current page.
     */
    public static void closePage(HttpSession session, String pageId) {
        State state = state(session);
        String id = fullId(pageId);
        synchronized (state) {
            state.pages.remove(id);
            state.titles.remove(id);
            while (state.breadCrumb.remove(id)) {
                // drops every visit of the page
            }
        }
    }

    public static List getPageList(HttpSession session) {
        State state = state(session);
        synchronized (state) {
            return new ArrayList<String>(state.pages);
        }
    }

    public static Stack getBreadCrumbStack(HttpSession session) {
        return state(session).breadCrumb;
    }

    /**
     * @return the page on top of the breadcrumb, or the welcome page while none is open
     */
    public static String getCurrentPage(HttpServletRequest request) {
        return currentPage(request.getSession());
    }

    private static String currentPage(HttpSession session) {
        State state = state(session);
        synchronized (state) {
            return state.breadCrumb.isEmpty() ? WELCOME_PAGE : state.breadCrumb.peek();
        }
    }

    public static Page getPageObject(HttpSession session, String pageId) {
        return Page.find(pageId);
    }

    public static boolean isHidden(HttpSession session, String pageId) {
        Page page = Page.find(pageId);
        return page != null && page.isHidden();
    }

    /**
     * @return the tab title of an open page, or null until setTaskTitle gave it one
     */
    public static String getTaskTitle(HttpSession session, String pageId, Locale locale) {
        State state = state(session);
        synchronized (state) {
            return state.titles.get(fullId(pageId));
        }
    }

    public static void setTaskTitle(HttpSession session, String pageId) {
        Page page = Page.find(pageId);
        if (page != null) {
            State state = state(session);
            synchronized (state) {
                state.titles.put(page.getId(), page.getNode().getStringTitle(null));
            }
        }
    }

    /**
     * @return the navigation.do URL that opens a console page, open or not; null for no console page
     */
    public static String getPageURL(HttpSession session, String pageId) {
        Page page = Page.find(pageId);
        return page == null ? null
                : CONTEXT_ROOT + "/navigation.do?pageID=" + page.getTid() + "&moduleRef=" + page.getModuleRef();
    }

    /** @return the tid of the console page that an id names; for no console page, the id up to ';' */
    public static String getBaseTid(String pageId) {
        Page page = Page.find(pageId);
        return page == null ? pageId.split(";")[0] : page.getTid();
    }

    /** @return the open pages of a logged-in user's session, or null for no such session */
    public static List GetPageList(String sessionId) {
        HttpSession session = SessionUtil.getSession(sessionId);
        return session == null ? null : getPageList(session);
    }

    public static String GetPageURL(String sessionId, String pageId) {
        return getPageURL(null, pageId);
    }

    public static String GetTaskTitle(String sessionId, String pageId, Locale locale) {
        HttpSession session = SessionUtil.getSession(sessionId);
        if (getTaskTitle(session, pageId, locale) == null) {
            setTaskTitle(session, pageId);
        }
        return getTaskTitle(session, pageId, locale);
    }

    public static String GetCurrentPage(String sessionId) {
        return currentPage(SessionUtil.getSession(sessionId));
    }
}
