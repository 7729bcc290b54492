/*
 * Holds a status code and a list of entries, each with an id, title, subtitle and type, all
 * strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class SuggestionModel {
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String id;
        private String title;
        private String subtitle;
        /**
         * type is a String, so compare it as text; it is null when absent.
         */
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getType() {
            return type;
        }
    }
}
