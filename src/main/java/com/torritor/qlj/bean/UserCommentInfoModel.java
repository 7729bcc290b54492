/*
 * Holds a reply whose resdata is a list of comments, each with author, text, time, like state and
 * a nested list of replies. Values are plain strings and lists read through getters, and nothing
 * in the class parses or checks them. Only the reply type, CommentReplyBean, has setters, for its
 * like flag and like count, so those two can be changed in place on a loaded object.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class UserCommentInfoModel {
    private int rescode;
    private String resmsg;
    /**
     * A list that stays null when never assigned, so callers should check it before iterating.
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
        private String nickname;
        private String headimg;
        private String content;
        private String updateTime;
        private String isUserLike;
        /**
         * Like count kept as text; a caller doing arithmetic on it must parse it and handle null
         * or non-numeric values.
         */
        private String userLikeNum;
        private List<CommentReplyBean> commentReply;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getContent() {
            return content;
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

        public List<CommentReplyBean> getCommentReply() {
            return commentReply;
        }

        public static class CommentReplyBean {
            private String commentId;
            private String nickname;
            private String replyNickname;
            private String content;
            private String updateTime;
            private String isUserLike;
            private String userLikeNum;

            public String getCommentId() {
                return commentId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getReplyNickname() {
                return replyNickname;
            }

            public String getContent() {
                return content;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getIsUserLike() {
                return isUserLike;
            }

            /**
             * Changing the flag here touches only this reply object; the enclosing comment's own
             * isUserLike is a separate field and stays as it was.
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
        }
    }
}
