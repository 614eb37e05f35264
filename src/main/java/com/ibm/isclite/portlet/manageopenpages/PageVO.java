/*
 * Holds one open page's id, URL and display name, which are set and read through plain accessors
 * with no checks.
 */
package com.ibm.isclite.portlet.manageopenpages;

/**
 * One open page of the manage-open-pages view.
 */
public class PageVO {

    private String pageID;
    private String pageURL;
    private String pageName;

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
