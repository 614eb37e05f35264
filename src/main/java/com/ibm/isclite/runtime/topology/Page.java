/*
 * Loads the console page catalogue once, when the class initialises, from consolepages.properties
 * beside the class, and serves lookups by page id. The pages key lists portal page names separated
 * by commas. Each name prefixes its own id, title, taskType, transient, refreshable, hidden and
 * pageReference keys. A lookup tries the full id first, then falls back to the part before the
 * semicolon.
 */
package com.ibm.isclite.runtime.topology;

import com.ibm.isclite.datastore.runtime.NavigationNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A console page, as consolepages.properties describes it: its id (tid;moduleRef), the portal page
 * that shows it and its flags.
 */
public class Page {

    /**
     * Insertion follows the pages list, so the bare-tid fallback returns the first listed page
     * with that tid. A repeated id keeps its first position but takes the later page's data.
     */
    private static final Map<String, Page> PAGES = load();

    private final String id;
    private final String portalPage;
    private final NavigationNode node;
    private final boolean transientPage;
    private final boolean containsRefreshableWindow;
    private final boolean hidden;
    private final String pageReference;

    private Page(String portalPage, Properties data) {
        this.portalPage = portalPage;
        this.id = data.getProperty(portalPage + ".id");
        // A missing taskType defaults to 1; a non-numeric one throws and class initialisation
        // fails.
        this.node = new NavigationNode(data.getProperty(portalPage + ".title"),
                Integer.parseInt(data.getProperty(portalPage + ".taskType", "1")));
        // An absent flag parses as false, as does any value other than true, ignoring case.
        this.transientPage = Boolean.parseBoolean(data.getProperty(portalPage + ".transient"));
        this.containsRefreshableWindow = Boolean.parseBoolean(data.getProperty(portalPage + ".refreshable"));
        this.hidden = Boolean.parseBoolean(data.getProperty(portalPage + ".hidden"));
        this.pageReference = data.getProperty(portalPage + ".pageReference");
    }

    private static Map<String, Page> load() {
        Properties data = new Properties();
        try (InputStream in = Page.class.getResourceAsStream("consolepages.properties")) {
            data.load(in);
        } catch (IOException e) {
            // An unreadable file fails class initialisation, so every later use of Page errors.
            throw new IllegalStateException("cannot read the console pages", e);
        }
        Map<String, Page> pages = new LinkedHashMap<String, Page>();
        for (String portalPage : data.getProperty("pages").split(",")) {
            Page page = new Page(portalPage.trim(), data);
            pages.put(page.id, page);
        }
        return pages;
    }

    /**
     * @param id a page id, tid;moduleRef or the bare tid
     * @return the console page it names, or null
     */
    public static Page find(String id) {
        if (id == null) {
            return null;
        }
        Page page = PAGES.get(id);
        // The fallback runs only for ids without a semicolon: find("a.page") scans for an id such
        // as "a.page;mod".
        if (page == null && id.indexOf(';') < 0) {
            for (Page candidate : PAGES.values()) {
                if (candidate.getTid().equals(id)) {
                    return candidate;
                }
            }
        }
        return page;
    }

    public String getId() {
        return id;
    }

    public String getTid() {
        return id.substring(0, id.indexOf(';'));
    }

    public String getModuleRef() {
        return id.substring(id.indexOf(';') + 1);
    }

    /** The name of the portal page that shows this page, under /portal/. */
    public String getPortalPage() {
        return portalPage;
    }

    public NavigationNode getNode() {
        return node;
    }

    public boolean isTransientPage() {
        return transientPage;
    }

    public boolean isContainsRefreshableWindow() {
        return containsRefreshableWindow;
    }

    public boolean isHidden() {
        return hidden;
    }

    public Page getPageReference() {
        // The reference is resolved through find on every call, so it may name a bare tid and
        // yields null when absent.
        return find(pageReference);
    }
}
