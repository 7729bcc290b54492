/*
 * Maps a response whose data is a list of posts. Each post has its author, text, media, counters,
 * the reader's like, favourite and follow flags, the coterie fields and a list of InterestedBean
 * users. Every counter and flag is a String. Setters exist only for the follow flag and for the
 * like and favourite flags and counts, so those are the only values code can change on an entry
 * after loading it.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class CommHomeModel {
    private int rescode;
    private String resmsg;
    /**
     * A list rather than one object, unlike most responses in this package, which carry a single
     * data part.
     */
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
        /**
         * The update time arrives as text; nothing here parses it into a date.
         */
        private String updateTime;
        /**
         * A string flag, not a boolean; the values it takes are not defined in this class.
         */
        private String isUserLike;
        /**
         * Counts are strings, so adding a like means parse, add and write back: "12" becomes 13
         * and is stored as "13" through setUserLikeNum.
         */
        private String userLikeNum;
        private String isUserFavorite;
        private String userFavoriteNum;
        private String isFollower;
        private String articleId;
        private String content;
        private String address;
        private String userCommentNum;
        /**
         * Image sources come as a list, beside a single cover string and a single video string.
         */
        private List<String> image;
        /**
         * typeId and articleTypeId are two separate fields; nothing here relates one to the other.
         */
        private String typeId;
        private String video;
        private String coterieId;
        private String coterieImage;
        private String coterieName;
        private String coteriePeopleNum;
        private String articleTypeId;
        /**
         * Each user in this list has its own follow flag with a setter, separate from the post's
         * isFollower.
         */
        private List<InterestedBean> interested;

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

        public String getArticleId() {
            return articleId;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getUserCommentNum() {
            return userCommentNum;
        }

        public List<String> getImage() {
            return image;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getVideo() {
            return video;
        }

        public String getCoterieId() {
            return coterieId;
        }

        public String getCoterieImage() {
            return coterieImage;
        }

        public String getCoterieName() {
            return coterieName;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }

        public String getArticleTypeId() {
            return articleTypeId;
        }

        public void setIsFollower(String isFollower) {
            this.isFollower = isFollower;
        }

        public void setIsUserLike(String isUserLike) {
            this.isUserLike = isUserLike;
        }

        public void setUserLikeNum(String userLikeNum) {
            this.userLikeNum = userLikeNum;
        }

        public void setIsUserFavorite(String isUserFavorite) {
            this.isUserFavorite = isUserFavorite;
        }

        public void setUserFavoriteNum(String userFavoriteNum) {
            this.userFavoriteNum = userFavoriteNum;
        }

        public List<InterestedBean> getInterested() {
            return interested;
        }

        public static class InterestedBean {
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
