/*
 * Holds an upload-token reply: a result code, a message, and one nested record whose only field is
 * the upload token string.
 */
package com.torritor.qlj.bean;

public class qiNiuUploadTokenModel {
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
        private String uploadToken;

        public String getUploadToken() {
            return uploadToken;
        }
    }
}
