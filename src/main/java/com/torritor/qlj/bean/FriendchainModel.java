/*
 * Holds the two ends of the chain as UserBean objects and the users between them as a list of
 * ChainBean, plus an int typeid. Unlike most responses here, it carries no message.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * The friend chain from the signed-in user to another user.
 */
public class FriendchainModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private int typeid;
        private UserBean user;
        private UserBean friend;
        /**
         * The list keeps the order the response gives; nothing here sorts it.
         */
        private List<ChainBean> chain;

        public int getTypeid() {
            return typeid;
        }

        public UserBean getUser() {
            return user;
        }

        public UserBean getFriend() {
            return friend;
        }

        public List<ChainBean> getChain() {
            return chain;
        }

        public static class UserBean {
            private String nickname;
            private String headimg;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }
        }

        /**
         * Has the same two fields as UserBean but with setters, so chain entries can be changed in
         * code while the two ends stay read-only.
         */
        public static class ChainBean {
            private String nickname;
            private String headimg;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }
    }
}
