/*
 * Holds a list of coteries for a personal view. Each entry has id, name, image, description,
 * member count, join flag and one nested latest-post record. The layout matches
 * sendCommFindCoterieModel without isTop. Its nested types are distinct classes, though, so
 * entries from the two models can't be assigned to each other. As there, only isJoin can be
 * changed after loading.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommPersonalCoterieModel {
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
        private String coterieId;
        private String coterieName;
        private String coterieImage;
        private String coterieDesc;
        /**
         * The member count is text. Parse it before any arithmetic.
         */
        private String coteriePeopleNum;
        private String isJoin;
        /**
         * May be null when nothing fills it. Check it before reading the author, time or content.
         */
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

        public String getCoterieDesc() {
            return coterieDesc;
        }

        public String getCoteriePeopleNum() {
            return coteriePeopleNum;
        }

        public String getIsJoin() {
            return isJoin;
        }

        /**
         * Lets a caller flip the join state of one loaded entry in place. The member count is not
         * updated with it.
         */
        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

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
}
