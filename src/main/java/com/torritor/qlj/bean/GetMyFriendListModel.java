/*
 * Response whose data is a list of groups, each giving an int count and its own list of friends.
 * Every friend field, including the id and typeid, is a String.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class GetMyFriendListModel {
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
        /**
         * An int read from the response as is; nothing here checks it against the size of
         * friend_list.
         */
        private int friend_number;
        private List<FriendListBean> friend_list;

        public int getFriend_number() {
            return friend_number;
        }

        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }

        public static class FriendListBean {
            private String userid;
            private String nickname;
            private String headimg;
            private String username;
            /**
             * A String here, while FriendchainModel keeps its typeid as an int.
             */
            private String typeid;

            public String getUserid() {
                return userid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getTypeid() {
                return typeid;
            }
        }
    }
}
