/*
 * Holds a reply whose resdata carries eight strings: appid, noncestr, package, prepayid,
 * partnerid, timestamp, sign and requestNo. All are read through getters, with no setters.
 */
package com.torritor.qlj.bean;

import com.google.gson.annotations.SerializedName;

public class WxpayPayModel {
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
        private String appid;
        private String noncestr;
        /**
         * Gson maps the JSON key "package" onto packageX, since package is a reserved word and
         * cannot be a Java field name.
         */
        @SerializedName("package")
        private String packageX;
        private String prepayid;
        private String partnerid;
        private String timestamp;
        private String sign;
        private String requestNo;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getRequestNo() {
            return requestNo;
        }
    }
}
