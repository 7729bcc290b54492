/*
 * Holds a list of id and city pairs with a rescode that is a String, not an int. Compare rescode
 * as text and expect null when it is absent.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class LoctionModel {
    private String rescode;
    private List<ResdataBean> resdata;

    public String getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
