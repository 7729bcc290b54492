/*
 * Profile response holding a nickname, head image, mobile, two flags, two totals, counts of
 * friends, followings and fans, new-friend and new-fan counts, and a list of favourite spaces.
 * Every value except the list is a String, so counts have to be parsed before any arithmetic and
 * flags compared as text.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class GetUserInfoModel {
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
        private String nickname;
        private String headimg;
        private String mobile;
        /**
         * is_real and is_business are strings, not booleans; this class does not define their
         * values.
         */
        private String is_real;
        private String is_business;
        private String total_tod;
        private String total_beike;
        private String friend_number;
        /**
         * Paired with friend_number; nothing here links the new count to the total.
         */
        private String friend_new;
        private String follower_number;
        private String fans_number;
        private String fans_new;
        private List<FavoriteBean> favorite;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getIs_business() {
            return is_business;
        }

        public String getTotal_tod() {
            return total_tod;
        }

        public String getTotal_beike() {
            return total_beike;
        }

        public String getFriend_number() {
            return friend_number;
        }

        public String getFriend_new() {
            return friend_new;
        }

        public String getFollower_number() {
            return follower_number;
        }

        public String getFans_number() {
            return fans_number;
        }

        public String getFans_new() {
            return fans_new;
        }

        public List<FavoriteBean> getFavorite() {
            return favorite;
        }

        /**
         * Each favourite carries a space id, title, image source and tokenPrice, all strings, much
         * like the entries of GetspaceListModel but under other field names.
         */
        public static class FavoriteBean {
            private String spaceId;
            private String spaceTitle;
            private String imageSrc;
            /**
             * A string price; no currency or format is applied here.
             */
            private String tokenPrice;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public String getTokenPrice() {
                return tokenPrice;
            }
        }
    }
}
