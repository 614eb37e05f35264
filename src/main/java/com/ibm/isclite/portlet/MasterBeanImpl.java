package com.ibm.isclite.portlet;

/**
 * The session bean of a portlet's view, with the paging window over its rows.
 */
public class MasterBeanImpl {

    /**
     * The page of rows shown: rows startRow up to, not including, endRow.
     */
    public static class Paging {

        public static final int ROWS_PER_PAGE = 10;

        private int currPage = 1;
        private int startRow;
        private int endRow;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getStartRow() {
            return startRow;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }
    }

    private final Paging paging = new Paging();

    public Paging getPaging() {
        return paging;
    }
}
