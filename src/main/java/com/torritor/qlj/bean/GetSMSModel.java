/*
 * Response with a String result code and a single int in its data, need_invite_code; the values
 * that int takes are not defined here.
 */
package com.torritor.qlj.bean;

public class GetSMSModel {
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
        private int need_invite_code;

        public int getNeed_invite_code() {
            return need_invite_code;
        }
    }
}
