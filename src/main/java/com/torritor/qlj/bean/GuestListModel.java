/*
 * Response whose data is a list of guests, each with an id, full name, phone and card number, all
 * strings.
 */
package com.torritor.qlj.bean;

import java.io.Serializable;
import java.util.List;

public class GuestListModel {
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

    /**
     * Only this entry class is Serializable, so a single guest can go into an Intent or Bundle
     * while the response wrapper cannot.
     */
    public static class ResdataBean implements Serializable {
        private String guestId;
        private String fullname;
        private String phone;
        private String cardno;

        public String getGuestId() {
            return guestId;
        }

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
