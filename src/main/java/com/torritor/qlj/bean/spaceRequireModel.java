/*
 * Holds a space-requirements reply: a result code, a message, and one record with a feature string
 * and a list of requirement options. Each option has an int id, a name and a selection flag, all
 * writable, so the list can back a selectable form edited on the client.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class spaceRequireModel {
    /**
     * A String here, unlike the int rescode in the other models, so success checks compare text,
     * not numbers.
     */
    private String rescode;
    private String resmsg;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String feature;
        private List<RequireBean> require;

        public String getFeature() {
            return feature;
        }

        public List<RequireBean> getRequire() {
            return require;
        }

        /**
         * The only record in this file with setters for every field, so callers can build or edit
         * options directly.
         */
        public static class RequireBean {
            private int id;
            private String name;
            /**
             * Its getter is named isselector() and its setter setIsselector. Code using one must
             * match that exact name.
             */
            private boolean isselector;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isselector() {
                return isselector;
            }

            public void setIsselector(boolean isselector) {
                this.isselector = isselector;
            }
        }
    }
}
