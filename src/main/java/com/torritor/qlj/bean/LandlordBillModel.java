/*
 * Holds one status code, one message and one resdata. The resdata pairs each period with a money
 * string and a tod string, and month and stay also carry a night count string.
 */
package com.torritor.qlj.bean;

/**
 * The landlord's profile and income totals: all time, this month, and still to come.
 */
public class LandlordBillModel {
    /**
     * Stays 0 when absent, the same as a code of 0.
     */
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

    /**
     * Fields come in groups by prefix: total has money and tod, while month and stay add a night
     * count. All are strings, so any sum needs parsing first.
     */
    public static class ResdataBean {
        private String nickname;
        private String headimg;
        /**
         * isReal and isBusiness are strings, so test them by text compare, not as booleans.
         */
        private String isReal;
        private String isBusiness;
        /**
         * Parse before arithmetic. For example, joining "120" and "30" as strings gives "12030",
         * not 150.
         */
        private String totalMoney;
        private String totalTod;
        private String monthMoney;
        private String monthTod;
        private String monthNight;
        private String stayMoney;
        private String stayTod;
        private String stayNight;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTotalTod() {
            return totalTod;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public String getMonthTod() {
            return monthTod;
        }

        public String getMonthNight() {
            return monthNight;
        }

        public String getStayMoney() {
            return stayMoney;
        }

        public String getStayTod() {
            return stayTod;
        }

        public String getStayNight() {
            return stayNight;
        }
    }
}
