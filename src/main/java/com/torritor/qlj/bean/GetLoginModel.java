/*
 * Login response whose result code is a String, not an int as in most models here, so it is
 * compared as text. Its data holds an int user id, a token, the is_bind value and a HxuserBean.
 */
package com.torritor.qlj.bean;

public class GetLoginModel {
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
        private int userid;
        private String token;
        private String is_bind;
        private HxuserBean hxuser;

        public int getUserid() {
            return userid;
        }

        public String getToken() {
            return token;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public HxuserBean getHxuser() {
            return hxuser;
        }
    }
}
