package com.torritor.qlj.bean;

public class UploadImgModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
