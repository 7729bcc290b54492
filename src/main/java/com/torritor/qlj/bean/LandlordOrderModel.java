/*
 * Holds a status code, a message and a list of orders. Each order carries ids, a space, dates,
 * counts and prices as strings, a list of guest names and a local timeFlag. A caller checks
 * rescode, walks resdata and may set timeFlag on each order.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * The landlord's orders of one status, a page at a time.
 */
public class LandlordOrderModel {
    private int rescode;
    private String resmsg;
    /**
     * Null when the answer carries no list, so null-check it before counting or appending a page.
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
        private String nightNum;
        private String roomNumber;
        /**
         * totalPrice and totalGuests are strings; parse them before adding across orders.
         */
        private String totalPrice;
        private String totalGuests;
        private String status;
        private String isStory;
        private String updateTime;
        /**
         * updateTime and expireTime are plain strings. Compare them only after parsing them to
         * times, since text order matches time order only for fixed-width formats.
         */
        private String expireTime;
        /**
         * One entry per guest, holding only a full name; null when absent.
         */
        private List<GuestsBean> guests;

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

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalGuests() {
            return totalGuests;
        }

        public String getStatus() {
            return status;
        }

        public String getIsStory() {
            return isStory;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public List<GuestsBean> getGuests() {
            return guests;
        }

        /**
         * The only field that has a setter and is not a String. It starts false on every order and
         * changes only through setTimeFlag, so a caller can flag an order in place.
         */
        private boolean timeFlag;

        public boolean isTimeFlag() {
            return timeFlag;
        }

        public void setTimeFlag(boolean timeFlag) {
            this.timeFlag = timeFlag;
        }

        public static class GuestsBean {
            private String fullname;

            public String getFullname() {
                return fullname;
            }
        }
    }
}
