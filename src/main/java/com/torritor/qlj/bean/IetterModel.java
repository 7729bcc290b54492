/*
 * Holds one request's details: a status code, a message and a single resdata. The resdata has the
 * request number, status, space, dates, guests, host and reason. A caller checks rescode, then
 * reads resdata, which is null if the answer leaves it out. Every field is a read-only String, so
 * counts such as nights, people_number and room_number must be parsed before use.
 */
package com.torritor.qlj.bean;

public class IetterModel {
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

    /**
     * Fields mix snake case, such as image_src, with camel case, such as spaceId, and the getters
     * keep the same forms.
     */
    public static class ResdataBean {
        private String requestno;
        private String status;
        private String spaceId;
        private String spaceName;
        private String spaceTitle;
        private String image_src;
        /**
         * checkin and checkout are plain strings; this class fixes no format for them.
         */
        private String checkin;
        private String checkout;
        /**
         * nights is text. Integer.parseInt on an empty or missing value throws, so guard the value
         * before parsing it.
         */
        private String nights;
        private String guest_name;
        private String people_number;
        private String room_number;
        private String tod;
        private String content;
        private String host_name;
        private String address;
        private String mobile;
        /**
         * reason stays null when the answer has none.
         */
        private String reason;

        public String getRequestno() {
            return requestno;
        }

        public String getStatus() {
            return status;
        }

        public String getSpaceId() {
            return spaceId;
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

        public String getNights() {
            return nights;
        }

        public String getGuest_name() {
            return guest_name;
        }

        public String getPeople_number() {
            return people_number;
        }

        public String getRoom_number() {
            return room_number;
        }

        public String getTod() {
            return tod;
        }

        public String getContent() {
            return content;
        }

        public String getHost_name() {
            return host_name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReason() {
            return reason;
        }
    }
}
