/*
 * Holds a status code and a resdata that wraps one list of messages. Each message has a typeid,
 * relationId, title, subtitle and add_time as strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class MessageModel {
    private int rescode;
    /**
     * resmsg has no getter, so nothing outside the class can read it.
     */
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    /**
     * Reach the list through getResdata().getList(); either step is null when absent.
     */
    public static class ResdataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String typeid;
            private String relationId;
            private String title;
            private String subtitle;
            private String add_time;

            public String getTypeid() {
                return typeid;
            }

            public String getRelationId() {
                return relationId;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
