/*
 * Holds a search-suggestion reply: a result code, a message, and a list of entries with id, title,
 * user id and type, all strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommSearchTwoModel {
    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        /**
         * The id is read together with type. Nothing here says which kind of record the id points
         * to other than the type string.
         */
        private String id;
        private String title;
        private String userId;
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getType() {
            return type;
        }
    }
}
