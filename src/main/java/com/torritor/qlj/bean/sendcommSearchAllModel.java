/*
 * Holds a combined search reply whose record carries two lists: matching coteries and matching
 * users. Each coterie has id, name, image, member count, a join flag and one nested latest-post
 * record. Each user has id, nickname, head image, follow flag and level name. Only the coterie
 * join flag can be changed after loading. These nested types are distinct from the same-looking
 * classes in the other coterie and search-user models, so entries can't be moved between them
 * without copying field by field.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommSearchAllModel {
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

    /**
     * Both lists may be null independently. A reader showing either section must check each one.
     */
    public static class ResdataBean {
        private List<CoterieBean> coterie;
        private List<UserBean> user;

        public List<CoterieBean> getCoterie() {
            return coterie;
        }

        public List<UserBean> getUser() {
            return user;
        }

        /**
         * Like the personal coterie entry but without a description. The member count stays a
         * string.
         */
        public static class CoterieBean {
            private String coterieId;
            private String coterieName;
            private String coterieImage;
            private String coteriePeopleNum;
            private String isJoin;
            private DynamicBean dynamic;

            public String getCoterieId() {
                return coterieId;
            }

            public String getCoterieName() {
                return coterieName;
            }

            public String getCoterieImage() {
                return coterieImage;
            }

            public String getCoteriePeopleNum() {
                return coteriePeopleNum;
            }

            public String getIsJoin() {
                return isJoin;
            }

            /**
             * The one writable field in the reply, used to flip join state in place. The member
             * count is left as it was.
             */
            public void setIsJoin(String isJoin) {
                this.isJoin = isJoin;
            }

            public DynamicBean getDynamic() {
                return dynamic;
            }

            /**
             * Same fields as the post records in the other coterie models, but a separate class.
             */
            public static class DynamicBean {
                private String articleId;
                private String headimg;
                private String nickname;
                private String updateTime;
                private String content;

                public String getArticleId() {
                    return articleId;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        /**
         * Unlike sendcommSearchUserModel's entry, this one carries a level name and has no setter
         * for the follow flag.
         */
        public static class UserBean {
            private String userId;
            private String nickname;
            private String headimg;
            private String isFollower;
            /**
             * A display name for the level, as text. The personal model carries userLevel instead.
             */
            private String userLevelName;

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

            public String getUserLevelName() {
                return userLevelName;
            }
        }
    }
}
