/*
 * Response with a total, a balance and a list of records, each with a type, add time and amount,
 * all kept as strings. The records have the same three fields as GetShellList's, but the classes
 * are separate, so one cannot be used for the other.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class GetRoomTicketsModel {
    private int rescode;
    /**
     * No getter reads this, so the message cannot be reached from outside.
     */
    private String resmsg;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String total;
        private String balance;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public String getBalance() {
            return balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String type;
            private String add_time;
            private String amount;

            public String getType() {
                return type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
