package com.ibm.isclite.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's startup pages: the page tids in order, and the page the console starts on.
 */
public class StartupPreferences {

    private final List<String> startupPages = new ArrayList<String>();
    private String defaultPage;

    public boolean containsPage(String pageTid) {
        return startupPages.contains(pageTid);
    }

    public void addStartupPage(int index, String pageTid) {
        startupPages.add(index, pageTid);
    }

    public int getStartupPagesCount() {
        return startupPages.size();
    }

    public List getStartupPages() {
        return startupPages;
    }

    public String getDefaultPage() {
        return defaultPage;
    }

    public void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }
}
