/*
 * Holds one order's reply: a ResdataBean of strings with a guest list and a cost list, each cost
 * entry a date, price and tod value. Totals appear three ways, totalPrice, totalRmb and totalTod,
 * as separate strings that nothing here derives from the cost entries. Refund terms, status texts,
 * expiry time and contact numbers sit beside them. There are no setters, so a loaded order is
 * read-only through its getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class lodgerOrderDetailsModel {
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
        private String requestNo;
        private String spaceId;
        private String spaceTitle;
        private String imageSrc;
        private String checkin;
        private String checkout;
        private String nightNum;
        private String roomNumber;
        private List<GuestsBean> guests;
        /**
         * Each entry carries its own date; summing price over the entries is not done here, and
         * nothing checks the sum against totalPrice.
         */
        private List<RequestCostDetailBean> requestCostDetail;
        private String deposit;
        /**
         * totalCleaningFee and deposit are separate strings; this class folds neither into any
         * total.
         */
        private String totalCleaningFee;
        private String message;
        private String spaceAddress;
        /**
         * lat and lng are strings; parse both before use, since a null or malformed value makes
         * Double.parseDouble throw.
         */
        private String lat;
        private String lng;
        /**
         * refund_day and refund_per keep underscores in their getters, getRefund_day and
         * getRefund_per, and both are text to be parsed by the caller.
         */
        private String refund_day;
        private String refund_per;
        private String totalPrice;
        private String totalRmb;
        /**
         * totalRmb and totalTod sit beside totalPrice as independent strings; this class neither
         * adds nor compares them.
         */
        private String totalTod;
        private String status;
        private String statusName;
        private String statusDesc;
        private String updateTime;
        /**
         * expireTime is text in whatever format the reply used; nothing here parses it or compares
         * it to updateTime.
         */
        private String expireTime;
        private String landlordUid;
        private String landlordName;
        private String lodgerMobile;
        private String userContactMobile;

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

        public List<GuestsBean> getGuests() {
            return guests;
        }

        public List<RequestCostDetailBean> getRequestCostDetail() {
            return requestCostDetail;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getTotalCleaningFee() {
            return totalCleaningFee;
        }

        public String getMessage() {
            return message;
        }

        public String getSpaceAddress() {
            return spaceAddress;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getRefund_day() {
            return refund_day;
        }

        public String getRefund_per() {
            return refund_per;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalRmb() {
            return totalRmb;
        }

        public String getTotalTod() {
            return totalTod;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getLandlordUid() {
            return landlordUid;
        }

        public String getLandlordName() {
            return landlordName;
        }

        public String getLodgerMobile() {
            return lodgerMobile;
        }

        public String getUserContactMobile() {
            return userContactMobile;
        }

        /**
         * Same shape as landlordOrderDetailsModel's GuestsBean but a separate nested type, so the
         * two are not interchangeable.
         */
        public static class GuestsBean {
            private String fullname;
            private String phone;
            private String cardno;

            public String getFullname() {
                return fullname;
            }

            public String getPhone() {
                return phone;
            }

            public String getCardno() {
                return cardno;
            }
        }

        /**
         * One cost line: a date with its price and tod, all strings.
         */
        public static class RequestCostDetailBean {
            private String date;
            private String price;
            private String tod;

            public String getDate() {
                return date;
            }

            public String getPrice() {
                return price;
            }

            public String getTod() {
                return tod;
            }
        }
    }
}
