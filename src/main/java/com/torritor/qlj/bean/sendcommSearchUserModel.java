/*
 * Holds a user-search reply: a result code, a message, and a list of users with id, nickname, head
 * image and follow flag. The follow flag is the only writable field.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommSearchUserModel {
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

        /**
         * Lets a caller update the follow state of one loaded result in place after a follow or
         * unfollow, without a new reply.
         */
        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }
    }
}
