/*
 * Holds a list of bill entries, each with request number, space title, balance time and total
 * price, all strings read through getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * The landlord's bills (orders paid out) of a month.
 */
public class landlordBillListModel {
    private int rescode;
    private String resmsg;
    /**
     * Stays null when never assigned, so check it before iterating.
     */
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
        private String requestNo;
        private String spaceTitle;
        private String balanceTime;
        /**
         * Total price as text; summing a month's bills needs each value parsed first.
         */
        private String totalPrice;

        public String getRequestNo() {
            return requestNo;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getBalanceTime() {
            return balanceTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
