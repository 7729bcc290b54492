/*
 * Holds a reply listing coteries for a home view: a result code, a message, and a list of entries
 * with only id, name, image and member count. It has no join flag or post record, unlike the find
 * and personal models.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendCommHomeCoterieModel {
    private int rescode;
    private String resmsg;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        /**
         * The count is text, as in the other coterie models.
         */
        private String coteriePeopleNum;

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }
    }
}
