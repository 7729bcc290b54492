/*
 * Holds a status code, a message and a list of contacts. Each contact has a user id, name, mobile,
 * head image and two string flags, isCheckin and isFriend.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class MailListModel {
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
        private String userId;
        private String name;
        private String mobile;
        private String headImg;
        /**
         * isCheckin and isFriend are the only fields with setters, so a caller can change one
         * contact's flag in place. Because getResdata returns the list itself, the change is seen
         * by every holder of this model.
         */
        private String isCheckin;
        private String isFriend;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIsCheckin() {
            return isCheckin;
        }

        public void setIsCheckin(String isCheckin) {
            this.isCheckin = isCheckin;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }
    }
}
