/*
 * Read-only model of a response: a result code plus a data part holding two string lists, one by
 * month and one by week.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class spaceTimeShowModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        /**
         * Null until set; both getters return the stored list itself, not a copy.
         */
        private List<String> shareMonth;
        private List<String> shareWeek;

        public List<String> getShareMonth() {
            return shareMonth;
        }

        public List<String> getShareWeek() {
            return shareWeek;
        }
    }
}
