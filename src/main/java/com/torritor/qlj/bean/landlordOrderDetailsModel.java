/*
 * Holds one order's reply in a ResdataBean of strings plus a list of guests, each with full name,
 * phone and card number. Dates, night and room counts, prices and the status are all text, so
 * callers parse or compare them as strings. There are no setters anywhere in the file, so a loaded
 * order is read-only through its getters.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * One order as its landlord sees it: the stay, the guests, the money and what may be done next.
 */
public class landlordOrderDetailsModel {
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
        /**
         * Night count is stored as sent, not computed from checkin and checkout, so nothing here
         * keeps the three consistent.
         */
        private String nightNum;
        private String roomNumber;
        private String totalPrice;
        private String deposit;
        private String depositDesc;
        private String incomeDesc;
        private String message;
        /**
         * status, statusName and statusDesc are three separate strings; nothing here maps one to
         * the others.
         */
        private String status;
        private String statusName;
        private String statusDesc;
        /**
         * isStory is a flag held as text; compare it as a string, not a boolean.
         */
        private String isStory;
        private String updateTime;
        private String lodgerUid;
        private String lodgerName;
        /**
         * linkPhone and userContactMobile are two separate phone fields; nothing in this class
         * says which to prefer.
         */
        private String linkPhone;
        private String userContactMobile;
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

        public String getDeposit() {
            return deposit;
        }

        public String getDepositDesc() {
            return depositDesc;
        }

        public String getIncomeDesc() {
            return incomeDesc;
        }

        public String getMessage() {
            return message;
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

        public String getIsStory() {
            return isStory;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getLodgerUid() {
            return lodgerUid;
        }

        public String getLodgerName() {
            return lodgerName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getUserContactMobile() {
            return userContactMobile;
        }

        public List<GuestsBean> getGuests() {
            return guests;
        }

        /**
         * A distinct type from the same-shaped GuestsBean in lodgerOrderDetailsModel, so lists of
         * one cannot be assigned to the other.
         */
        public static class GuestsBean {
            private String fullname;
            private String phone;
            /**
             * cardno is kept as a string, so any leading zeros or letters survive unchanged.
             */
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
    }
}
