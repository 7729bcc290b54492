/*
 * Holds an upload reply made of an int code, a message and a nested record of two strings, imgurl
 * and url. Each is exposed only through a getter.
 */
package com.torritor.qlj.bean;

public class UploadImgModel {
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
        private String imgurl;
        private String url;

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
