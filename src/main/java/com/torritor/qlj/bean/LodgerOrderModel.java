/*
 * Holds a status code, a message and a list of orders. Each order has request and space ids, a
 * title, an image, dates, a night count, a price, a status name, a story status and the landlord's
 * id and name, all as strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class LodgerOrderModel {
    private int rescode;
    private String resmsg;
    /**
     * Null when the answer has no list; check it before iterating.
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
        private String requestNo;
        private String spaceId;
        private String spaceTitle;
        private String imageSrc;
        private String checkin;
        private String checkout;
        /**
         * nightNum and totalPrice are strings; parse them before arithmetic.
         */
        private String nightNum;
        private String totalPrice;
        private String statusName;
        /**
         * storyStatus is a String, so compare it by text; it is null when the answer leaves it
         * out.
         */
        private String storyStatus;
        private String landlordUid;
        private String landlordName;

        public String getRequestNo() {
            return requestNo;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public String getCheckin() {
            return checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getNightNum() {
            return nightNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getStoryStatus() {
            return storyStatus;
        }

        public String getLandlordUid() {
            return landlordUid;
        }

        public String getLandlordName() {
            return landlordName;
        }
    }
}
