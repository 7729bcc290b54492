/*
 * Holds a profile-page reply: an integer result code and one nested record with the user's id,
 * nickname, head image, description and follow flag, all kept as strings. The class has getters
 * only, so the fields stay null or 0 unless something fills them reflectively.
 */
package com.torritor.qlj.bean;

/**
 * A user's profile page.
 */
public class personalPageModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String userId;
        private String nickname;
        private String headimg;
        private String personaldesc;
        /**
         * A String, not a boolean, so callers compare its text.
         */
        private String isFollow;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPersonaldesc() {
            return personaldesc;
        }

        public String getIsFollow() {
            return isFollow;
        }
    }
}
