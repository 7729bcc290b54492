/*
 * Holds the home screen answer: a status code, a message and one resdata that carries four lists
 * (banners, hot spaces, user stories and moments). A caller checks rescode, then reads each list
 * from getResdata; any list the answer leaves out is null, not empty. Most fields have only
 * getters. After the model is built, only the banner's vcName and params, the params' url and
 * regionId, and a hot space's isLike and isFollow can change through setters.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class HomeModel {
    /**
     * Stays 0 when missing, so a missing code and a code of 0 look the same.
     */
    private int rescode;
    private String resmsg;
    /**
     * Null when the answer has no resdata, and every list getter sits behind it, so check this
     * first.
     */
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
        private List<BannerBean> banner;
        private List<HotSpaceBean> hotSpace;
        private List<UserStoryBean> userStory;
        private List<MomentsBean> moments;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotSpaceBean> getHotSpace() {
            return hotSpace;
        }

        public List<UserStoryBean> getUserStory() {
            return userStory;
        }

        public List<MomentsBean> getMoments() {
            return moments;
        }

        /**
         * One banner: an image source plus a vcName and a params object that carries a url and a
         * regionId.
         */
        public static class BannerBean {
            private String imageSrc;
            private String vcName;
            private ParamsBean params;

            public String getImageSrc() {
                return imageSrc;
            }

            public String getVcName() {
                return vcName;
            }

            public void setVcName(String vcName) {
                this.vcName = vcName;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Both fields are strings and both have setters, so a caller can build or change
             * params by hand. Either one stays null if it is left unset.
             */
            public static class ParamsBean {
                private String url;
                private String regionId;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getRegionId() {
                    return regionId;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }
            }
        }

        /**
         * One hot space card; every field is a String, including isLike and isFollow, so compare
         * them as text rather than as booleans.
         */
        public static class HotSpaceBean {
            private String spaceId;
            private String spaceName;
            private String spaceInfo;
            private String tod;
            private String userId;
            private String userName;
            private String headImg;
            private String thumbSrc;
            private String isLike;
            private String isFollow;
            /**
             * Null when the space has no city object; getCity().getName() would then throw.
             */
            private CityBean city;
            /**
             * A list of tag strings, null when absent.
             */
            private List<String> tags;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpaceName() {
                return spaceName;
            }

            public String getSpaceInfo() {
                return spaceInfo;
            }

            public String getTod() {
                return tod;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getThumbSrc() {
                return thumbSrc;
            }

            public String getIsLike() {
                return isLike;
            }

            /**
             * isLike and isFollow are the only card fields with setters, so a caller can change
             * these flags in place without rebuilding the card. The new value is whatever string
             * is passed.
             */
            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(String isFollow) {
                this.isFollow = isFollow;
            }

            public CityBean getCity() {
                return city;
            }

            public List<String> getTags() {
                return tags;
            }

            public static class CityBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * One user story. shareNum is a String, so parse it before any arithmetic, and expect a
         * NumberFormatException on empty or non-numeric text.
         */
        public static class UserStoryBean {
            private String userId;
            private String nickname;
            private String headimg;
            private String city;
            private String shareNum;
            private String title;
            private String thumbSrc;

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getCity() {
                return city;
            }

            public String getShareNum() {
                return shareNum;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbSrc() {
                return thumbSrc;
            }
        }

        /**
         * One moment: a title, a head image and two ids, userId and relationId, kept as strings.
         */
        public static class MomentsBean {
            private String title;
            private String headImg;
            private String userId;
            private String relationId;

            public String getTitle() {
                return title;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getUserId() {
                return userId;
            }

            public String getRelationId() {
                return relationId;
            }
        }
    }
}
