/*
 * Holds the hot search answer: a status code and a list of entries, each with a title, amount, lat
 * and lng as strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class HotSearchEntity {
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    /**
     * Null when the answer carries no list, so check it before iterating.
     */
    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String title;
        private String amount;
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
