package com.ibm.isclite.common.util;

import com.ibm.isclite.common.StartupPreferences;
import com.ibm.isclite.datastore.runtime.NavigationNode;
import com.ibm.isclite.runtime.topology.Page;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;

/**
 * Startup pages: each user's are the preferences of the startup-pages portlet instance, kept as a
 * file in the user's directory under the console home.
 */
public class StartupUtil {

    private static final Logger logger = Logger.getLogger(StartupUtil.class.getName());

    private static final String STARTUP_PAGES = "startupPages";
    private static final String DEFAULT_PAGE = "defaultPage";

    /**
     * @return the window of the portlet on a console page, for a logged-in user's session; null
     *         where there is no such page or session
     */
    public static PortletWindowIdentifier getPortletInstanceId(String moduleRef, String sessionId, String pageId) {
        Page page = Page.find(pageId + ";" + moduleRef);
        if (page == null || SessionUtil.getUserId(sessionId) == null) {
            return null;
        }
        return new PortletWindowIdentifier(page.getPortalPage());
    }

    /** @return the directory of the session's user under the console home */
    public static String getUserDir(String sessionId) {
        return new File(new File(System.getProperty("com.ibm.isclite.home"), "users"), SessionUtil.getUserId(sessionId)).getPath();
    }

    public static StartupPreferences getStartupPreferences(String userDir, String instanceId) {
        Properties stored = new Properties();
        File file = new File(userDir, instanceId + ".properties");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                stored.load(in);
            } catch (IOException e) {
                logger.log(Level.WARNING, "Cannot read " + file, e);
            }
        }
        StartupPreferences preferences = new StartupPreferences();
        for (String pageTid : stored.getProperty(STARTUP_PAGES, "").split(",")) {
            if (pageTid.length() > 0) {
                preferences.addStartupPage(preferences.getStartupPagesCount(), pageTid);
            }
        }
        preferences.setDefaultPage(stored.getProperty(DEFAULT_PAGE));
        return preferences;
    }

    public static void saveStartupPreferences(String userDir, String instanceId, StartupPreferences preferences) {
        Properties stored = new Properties();
        stored.setProperty(STARTUP_PAGES, String.join(",", preferences.getStartupPages()));
        if (preferences.getDefaultPage() != null) {
            stored.setProperty(DEFAULT_PAGE, preferences.getDefaultPage());
        }
        File file = new File(userDir, instanceId + ".properties");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            stored.store(out, "startup pages");
        } catch (IOException e) {
            logger.log(Level.WARNING, "Cannot write " + file, e);
        }
    }

    /** @return the navigation node of the console page that an id names, or null */
    public static NavigationNode getNavigationNode(PortletRequest request, String pageId) {
        Page page = Page.find(pageId);
        return page == null ? null : page.getNode();
    }
}
