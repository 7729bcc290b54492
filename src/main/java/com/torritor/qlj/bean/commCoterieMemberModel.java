/*
 * Holds a reply with a coterie's total member count and a list of members, each with user id,
 * nickname, head image and a follow flag. The follow flag is the only value with a setter, so it
 * can be changed in place on a loaded member.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class commCoterieMemberModel {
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
         * A separate string, not computed from coterieMember, so nothing here keeps the two in
         * step.
         */
        private String coterieTotalNum;
        private List<CoterieMemberBean> coterieMember;

        public String getCoterieTotalNum() {
            return coterieTotalNum;
        }

        public List<CoterieMemberBean> getCoterieMember() {
            return coterieMember;
        }

        public static class CoterieMemberBean {
            private String userId;
            private String nickname;
            private String headimg;
            private String isFollower;

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getIsFollower() {
                return isFollower;
            }

            public void setIsFollower(String isFollower) {
                this.isFollower = isFollower;
            }
        }
    }
}
