/*
 * Response with an int result code and a list of id and name pairs, both strings; it has no
 * message field and getters only.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class HomeCity {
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
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
