/*
 * Response whose data is a list of spaces. Each space has an id, title, image, status, step, a
 * failure description and live, comment and collection counts, all strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class GetspaceListModel {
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
        private String spaceId;
        private String spaceTitle;
        private String image;
        /**
         * status, step and failDesc are strings whose values are not defined here; nothing in this
         * class ties failDesc being present to any status.
         */
        private String status;
        private String step;
        private String failDesc;
        /**
         * The counts are strings, like every value in this class.
         */
        private String liveNum;
        private String commentNum;
        private String collectionNum;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getStep() {
            return step;
        }

        public String getFailDesc() {
            return failDesc;
        }

        public String getLiveNum() {
            return liveNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getCollectionNum() {
            return collectionNum;
        }
    }
}
