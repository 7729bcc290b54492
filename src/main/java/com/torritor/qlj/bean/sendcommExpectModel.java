/*
 * Holds an expect reply: a result code, a message, and one record with a count, a join flag, and a
 * list of entries that each carry only a head image.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommExpectModel {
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
         * The count and the list are separate fields. Nothing here keeps the count equal to the
         * list's size.
         */
        private String count;
        private String isJoin;
        private List<ExpectBean> expect;

        public String getCount() {
            return count;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public List<ExpectBean> getExpect() {
            return expect;
        }

        /**
         * Each entry has just one field, the head image string.
         */
        public static class ExpectBean {
            private String headimg;

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
