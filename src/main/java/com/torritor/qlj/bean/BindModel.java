/*
 * Response with an int result code, a message, and data holding an int user id, the is_bind value
 * as a string and a HxuserBean. Its data has the same fields as GetLoginModel's, less the token.
 */
package com.torritor.qlj.bean;

public class BindModel {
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
        private int userid;
        private String is_bind;
        private HxuserBean hxuser;

        public int getUserid() {
            return userid;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public HxuserBean getHxuser() {
            return hxuser;
        }
    }
}
