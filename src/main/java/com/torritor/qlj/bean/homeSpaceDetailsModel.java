/*
 * Holds the reply for one space as nested beans: a top-level ResdataBean with scalar strings and
 * seven lists, plus small types for pictures, bed types, notes, recommended spaces, stories, and
 * story pictures nested in stories. Every number, coordinate and flag arrives as a String, so
 * callers parse or compare as text. Lists are null when never assigned; nothing here fills in
 * empty ones. Only RecommendSpaceBean and SpaceStoryArrBean have setters, for their collection and
 * like flags, so those can change in place on a loaded object while everything else is read-only
 * through getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * A space's details: photos, host, fees, share calendar, stories and similar spaces.
 */
public class homeSpaceDetailsModel {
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
         * Each entry wraps a single pictureUrl, so an image URL is read as
         * getPictureSet().get(i).getPictureUrl().
         */
        private List<PictureSetBean> pictureSet;
        private String mobile;
        private String isFollow;
        /**
         * Price held as text; convert with care, since a null or non-numeric value would fail a
         * plain parse.
         */
        private String tokenPrice;
        private String spaceTitle;
        private String spaceDesc;
        private String userNickname;
        private String userIcon;
        private String spaceLocation;
        /**
         * The getter is getCName, so bean tools that derive property names from getters see it as
         * CName rather than cName.
         */
        private String cName;
        /**
         * lat and lng stay as strings; a map caller must parse both, and a null or malformed value
         * makes Double.parseDouble throw.
         */
        private String lat;
        private String lng;
        private String liveNotesMore;
        private String roomNumber;
        /**
         * A whole-space count, separate from the per-type bedNumber in BedTypeBean; nothing here
         * checks that the per-type counts add up to it.
         */
        private String bedNumber;
        private String peopleNumber;
        /**
         * deposit and hygieneCost are strings like the other amounts, so any sum must be computed
         * after parsing each.
         */
        private String deposit;
        private String hygieneCost;
        private String collectionNum;
        private String shareNum;
        private String userId;
        private String isCollection;
        private String spaceAddress;
        private String isReal;
        private String isBusiness;
        private List<BedTypeBean> bedType;
        private List<LiveNotesBean> liveNotes;
        private List<RecommendSpaceBean> recommendSpace;
        /**
         * shareMonth and shareWeek are plain string lists with no wrapper bean, unlike the other
         * lists here.
         */
        private List<String> shareMonth;
        private List<String> shareWeek;
        private List<SpaceStoryArrBean> spaceStoryArr;

        public List<PictureSetBean> getPictureSet() {
            return pictureSet;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public String getTokenPrice() {
            return tokenPrice;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getSpaceLocation() {
            return spaceLocation;
        }

        public String getCName() {
            return cName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLiveNotesMore() {
            return liveNotesMore;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getBedNumber() {
            return bedNumber;
        }

        public String getPeopleNumber() {
            return peopleNumber;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getHygieneCost() {
            return hygieneCost;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public String getUserId() {
            return userId;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public String getSpaceAddress() {
            return spaceAddress;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getIsBusiness() {
            return isBusiness;
        }

        public List<BedTypeBean> getBedType() {
            return bedType;
        }

        public List<LiveNotesBean> getLiveNotes() {
            return liveNotes;
        }

        public List<RecommendSpaceBean> getRecommendSpace() {
            return recommendSpace;
        }

        public List<String> getShareMonth() {
            return shareMonth;
        }

        public List<String> getShareWeek() {
            return shareWeek;
        }

        public List<SpaceStoryArrBean> getSpaceStoryArr() {
            return spaceStoryArr;
        }

        public static class PictureSetBean {
            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }

        /**
         * Pairs a bed type name with its count, both strings.
         */
        public static class BedTypeBean {
            private String bedTypeName;
            private String bedNumber;

            public String getBedTypeName() {
                return bedTypeName;
            }

            public String getBedNumber() {
                return bedNumber;
            }
        }

        public static class LiveNotesBean {
            private String notesName;

            public String getNotesName() {
                return notesName;
            }
        }

        /**
         * A trimmed view of another space for the recommendSpace list, with its own id, title,
         * price, image and collection flag.
         */
        public static class RecommendSpaceBean {
            private String spaceId;
            private String spaceTitle;
            private String recommendSpaceDesc;
            private String tokenPrice;
            private String imageSrc;
            private String isCollection;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public String getRecommendSpaceDesc() {
                return recommendSpaceDesc;
            }

            public String getTokenPrice() {
                return tokenPrice;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public String getIsCollection() {
                return isCollection;
            }

            /**
             * Lets the collection flag be updated on a loaded entry without replacing the list.
             */
            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }
        }

        /**
         * One story: author id, nickname and icon, date, text, a like flag and its own picture
         * list.
         */
        public static class SpaceStoryArrBean {
            private String storyUserId;
            private String storyNickname;
            private String storyUsericon;
            private String storyDate;
            private String storyDesc;
            private String isLike;
            private List<StoryPictureSetBean> storyPictureSet;

            public String getStoryUserId() {
                return storyUserId;
            }

            public String getStoryNickname() {
                return storyNickname;
            }

            public String getStoryUsericon() {
                return storyUsericon;
            }

            public String getStoryDate() {
                return storyDate;
            }

            public String getStoryDesc() {
                return storyDesc;
            }

            public String getIsLike() {
                return isLike;
            }

            /**
             * The like flag is the only mutable story field; setting it touches just this object.
             */
            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public List<StoryPictureSetBean> getStoryPictureSet() {
                return storyPictureSet;
            }

            /**
             * A separate type from PictureSetBean though it has the same single pictureUrl field,
             * so the two cannot be used in place of each other.
             */
            public static class StoryPictureSetBean {
                private String pictureUrl;

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
