/*
 * Holds a list of posts in a coterie's detail view. Each post carries author, time, content, media
 * (type id, image list, video, cover), address, a follow flag, and like, favourite and comment
 * state with counts. The follow, like and favourite fields, and the like and favourite counts,
 * have setters, so a caller can change an item in place. The comment count is read-only.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcoterieDetailsDynamicModel {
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
        private String articleId;
        private String userId;
        private String nickname;
        private String headimg;
        private String updateTime;
        private String content;
        /**
         * Kept beside the image list and the single video and cover. Nothing here checks that the
         * media fields agree with it.
         */
        private String typeId;
        private List<String> image;
        private String video;
        private String cover;
        private String address;
        /**
         * Each flag and count below is a string. Counts must be parsed to change them by one
         * before being written back as text.
         */
        private String isFollower;
        private String isUserLike;
        private String userLikeNum;
        private String isUserFavorite;
        private String userFavoriteNum;
        private String userCommentNum;

        public String getArticleId() {
            return articleId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getContent() {
            return content;
        }

        public String getTypeId() {
            return typeId;
        }

        public List<String> getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        public String getIsFollower() {
            return isFollower;
        }

        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }

        public String getIsUserLike() {
            return isUserLike;
        }

        /**
         * Nothing ties this flag to userLikeNum. A caller toggling a like must also update the
         * count, e.g. parse "5", add one and store "6".
         */
        public void setIsUserLike(String isUserLike) {
            this.isUserLike = isUserLike;
        }

        public String getUserLikeNum() {
            return userLikeNum;
        }

        public void setUserLikeNum(String userLikeNum) {
            this.userLikeNum = userLikeNum;
        }

        public String getIsUserFavorite() {
            return isUserFavorite;
        }

        /**
         * Like the like pair above, this flag and userFavoriteNum are set separately and can drift
         * apart if only one is updated.
         */
        public void setIsUserFavorite(String isUserFavorite) {
            this.isUserFavorite = isUserFavorite;
        }

        public String getUserFavoriteNum() {
            return userFavoriteNum;
        }

        public void setUserFavoriteNum(String userFavoriteNum) {
            this.userFavoriteNum = userFavoriteNum;
        }

        /**
         * Read-only: unlike the like and favourite counts, there is no setter here.
         */
        public String getUserCommentNum() {
            return userCommentNum;
        }
    }
}
