/*
 * Holds a reply with one user found: userid, nickname and head image, all strings with getters
 * only.
 */
package com.torritor.qlj.bean;

public class friendsearchModel {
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
        /**
         * Spelled userid here, unlike userId in sibling models, so the getter is getUserid.
         */
        private String userid;
        private String nickname;
        private String headimg;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
