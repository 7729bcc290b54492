/*
 * Holds a reply with a user's balance and a list of codes, each with its add time; resmsg is
 * stored but has no getter.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class invitecodelistModel {
    private int rescode;
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private UserBean user;
        private List<ListBean> list;

        public UserBean getUser() {
            return user;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserBean {
            /**
             * Balance is text; parse it before arithmetic and allow for null.
             */
            private String balance;

            public String getBalance() {
                return balance;
            }
        }

        public static class ListBean {
            private String code;
            /**
             * add_time keeps its underscore in the getter, getAdd_time.
             */
            private String add_time;

            public String getCode() {
                return code;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
