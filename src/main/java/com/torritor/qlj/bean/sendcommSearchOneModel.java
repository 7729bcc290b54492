/*
 * Holds the initial search reply: a result code, a message, and one record with two string lists,
 * hot searches and the user's history.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommSearchOneModel {
    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        /**
         * Plain strings with no ids. Either list may be null when nothing fills it.
         */
        private List<String> hotSearch;
        private List<String> historyRecord;

        public List<String> getHotSearch() {
            return hotSearch;
        }

        public List<String> getHistoryRecord() {
            return historyRecord;
        }
    }
}
