package com.ibm.isclite.portlet.manageopenpages;

import com.ibm.isclite.portlet.MasterBeanImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The open pages of the paging window that the manage-open-pages view lists.
 */
public class PageMasterBean extends MasterBeanImpl {

    private List pages = new ArrayList();

    public List getPages() {
        return pages;
    }

    public void setPages(List pages) {
        this.pages = pages;
    }
}
