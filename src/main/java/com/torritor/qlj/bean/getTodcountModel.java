package com.torritor.qlj.bean;

/**
 * A user's room-ticket total.
 */
public class getTodcountModel {
    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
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
