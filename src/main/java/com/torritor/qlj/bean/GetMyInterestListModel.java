/*
 * Response whose data is a flat list of users, each with an id, nickname, head image and an
 * eachother flag, all strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class GetMyInterestListModel {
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
        private String userid;
        private String nickname;
        private String headimg;
        private String eachother;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getEachother() {
            return eachother;
        }

        /**
         * The only setter here, so eachother is the one value that can change on a loaded entry
         * without rebuilding it.
         */
        public void setEachother(String eachother) {
            this.eachother = eachother;
        }
    }
}
