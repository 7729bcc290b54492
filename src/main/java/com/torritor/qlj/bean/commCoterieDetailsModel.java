/*
 * Holds a reply describing one coterie: id, image, name, description, people count and three
 * flags, isJoin, isTop and isCreat. All eight are strings with getters only.
 */
package com.torritor.qlj.bean;

public class commCoterieDetailsModel {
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
        private String coterieId;
        private String coterieImage;
        private String coterieName;
        private String coterieDesc;
        /**
         * People count as text; parse it before doing arithmetic and allow for null.
         */
        private String coteriePeopleNum;
        /**
         * The three flags are strings, not booleans, so compare them as text; none has a setter,
         * so a change of state means loading a new object.
         */
        private String isJoin;
        private String isTop;
        private String isCreat;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieDesc() {
            return coterieDesc;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getIsCreat() {
            return isCreat;
        }
    }
}
