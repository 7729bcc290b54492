/*
 * Holds a reply for one personal profile: a result code, a message, and one record with head
 * image, nickname, description, fan and like counts, follow and business flags, and level. Every
 * field is a read-only string.
 */
package com.torritor.qlj.bean;

public class sendcommPersonalModel {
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
        private String headimg;
        private String nickname;
        /**
         * Several fields here use snake_case, and their getters keep the underscore, e.g.
         * getPersonal_desc and getFans_number.
         */
        private String personal_desc;
        /**
         * The counts are strings. Parse them before comparing or adding.
         */
        private String fans_number;
        private String userLikeNum;
        /**
         * Both flags are strings, not booleans, so tests compare their text.
         */
        private String isFollower;
        private String is_business;
        private String userLevel;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPersonal_desc() {
            return personal_desc;
        }

        public String getFans_number() {
            return fans_number;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        public String getIsFollower() {
            return isFollower;
        }

        public String getIs_business() {
            return is_business;
        }

        public String getUserLevel() {
            return userLevel;
        }
    }
}
