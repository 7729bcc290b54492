/*
 * Holds a status code, a message and a list of orders. Each order has a request number, status,
 * update time, space name and title, image, check-in and check-out, guest name, people count and
 * tod, all strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class MycheckorderModel {
    private int rescode;
    private String resmsg;
    /**
     * Null when absent; check it before iterating.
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
        /**
         * requestno is spelled in lower case here, unlike requestNo in the other order models.
         */
        private String requestno;
        private String status;
        /**
         * updateTime is a string; parse it before comparing it as a time.
         */
        private String updateTime;
        private String spaceName;
        private String spaceTitle;
        private String image_src;
        private String checkin;
        private String checkout;
        private String guest_name;
        /**
         * people_number is text, so parse it before arithmetic; Integer.parseInt throws on empty
         * text.
         */
        private String people_number;
        private String tod;

        public String getRequestno() {
            return requestno;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getImage_src() {
            return image_src;
        }

        public String getCheckin() {
            return checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getGuest_name() {
            return guest_name;
        }

        public String getPeople_number() {
            return people_number;
        }

        public String getTod() {
            return tod;
        }
    }
}
