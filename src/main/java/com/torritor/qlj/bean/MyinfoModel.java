/*
 * Holds a status code and one profile: nickname, head image, sex, personal description, mobile and
 * an isReal flag, all strings.
 */
package com.torritor.qlj.bean;

public class MyinfoModel {
    private int rescode;
    /**
     * Null when the answer lacks it, so getResdata().getNickname() would then throw.
     */
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String nickname;
        private String headimg;
        private String sex;
        private String personaldesc;
        private String mobile;
        /**
         * isReal is text, so compare it as a string.
         */
        private String isReal;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getSex() {
            return sex;
        }

        public String getPersonaldesc() {
            return personaldesc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsReal() {
            return isReal;
        }
    }
}
