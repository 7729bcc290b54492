/*
 * The top list holds one entry per district. Each entry carries a name and its own list of areas,
 * so reaching an area takes two levels of lists, either of which may be null.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * A city's districts, each with its business areas.
 */
public class sendLocationModel {
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String name;
        /**
         * The inner list for this district. Code walking it must handle null, since nothing here
         * sets a default.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            /**
             * Latitude and longitude are strings and must be parsed before any map or distance
             * math. A malformed value fails at that parse.
             */
            private String lat;
            private String lng;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
