/*
 * Holds a reply whose resdata splits comments into two lists, wonderful and comment, both of the
 * same CommentBean type. Each comment carries article, comment and user ids, author name and
 * image, text, time, like flag and count, and reply count, all as strings. The class has no
 * setters, so a loaded object is read-only through its getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class UserCommentModel {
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
         * Both lists share one element type, so code that renders a comment can take entries from
         * either; each list is null if never assigned.
         */
        private List<CommentBean> wonderful;
        private List<CommentBean> comment;

        public List<CommentBean> getWonderful() {
            return wonderful;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class CommentBean {
            private String articleId;
            private String commentId;
            private String userId;
            private String nickname;
            private String headimg;
            private String content;
            private String updateTime;
            private String isUserLike;
            private String userLikeNum;
            /**
             * Reply count as a string, not an int; parse it before comparing or adding.
             */
            private String replyNum;

            public String getArticleId() {
                return articleId;
            }

            public String getCommentId() {
                return commentId;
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

            public String getReplyNum() {
                return replyNum;
            }
        }
    }
}
