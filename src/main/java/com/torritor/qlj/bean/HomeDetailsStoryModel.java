/*
 * Holds a list of stay stories, each with the writer's nickname, icon, date, text and a list of
 * picture URLs. A caller reads rescode first, then walks resdata and each story's picture set.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * A space's stay stories.
 */
public class HomeDetailsStoryModel {
    /**
     * Stays 0 when the response lacks it, because an int field cannot be null.
     */
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String storyNickname;
        private String storyUsericon;
        private String storyDate;
        private String storyDesc;
        /**
         * Null when a story has no picture field, so check it before iterating.
         */
        private List<StoryPictureSetBean> storyPictureSet;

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

        public List<StoryPictureSetBean> getStoryPictureSet() {
            return storyPictureSet;
        }

        public static class StoryPictureSetBean {
            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }
    }
}
