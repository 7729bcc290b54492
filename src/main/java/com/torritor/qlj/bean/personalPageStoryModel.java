/*
 * Holds a reply listing a user's stories: a result code and a list of records with id,
 * description, date, space title, image and like flag. Only the like flag can be changed after the
 * object exists.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * The stories a user wrote.
 */
public class personalPageStoryModel {
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String storyId;
        private String storyDesc;
        private String storyDate;
        private String spaceTitle;
        private String imageSrc;
        private String isLike;

        public String getStoryId() {
            return storyId;
        }

        public String getStoryDesc() {
            return storyDesc;
        }

        public String getStoryDate() {
            return storyDate;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * Lets a caller change the like state of one story already in a loaded list. No other
         * field in this record can be written after creation.
         */
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
    }
}
