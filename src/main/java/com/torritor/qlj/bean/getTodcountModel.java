/*
 * Holds an int code and a nested record with one string, total; there is no message field and no
 * setters.
 */
package com.torritor.qlj.bean;

/**
 * A user's room-ticket total.
 */
public class getTodcountModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
