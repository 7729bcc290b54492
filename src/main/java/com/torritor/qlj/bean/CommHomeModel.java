package com.torritor.qlj.bean;

import java.util.List;

public class CommHomeModel {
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
        private String title;
        private String cover;
        private String updateTime;
        private String isUserLike;
        private String userLikeNum;
        private String isUserFavorite;
        private String userFavoriteNum;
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

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIsUserLike() {
            return isUserLike;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        public String getIsUserFavorite() {
            return isUserFavorite;
        }

        public String getUserFavoriteNum() {
            return userFavoriteNum;
        }

        public String getIsFollower() {
            return isFollower;
        }
    }
}
