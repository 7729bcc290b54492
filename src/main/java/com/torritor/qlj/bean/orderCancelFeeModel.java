/*
 * Holds a reply with a list of refund reasons, each an id and text, and one cost record with a
 * refund string and penalty amount. All values are strings with getters only.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class orderCancelFeeModel {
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
        private List<RefundReasonBean> refundReason;
        /**
         * A single object, not a list; it is null when never assigned, so check it before reading
         * its fields.
         */
        private RefundCostBean refundCost;

        public List<RefundReasonBean> getRefundReason() {
            return refundReason;
        }

        public RefundCostBean getRefundCost() {
            return refundCost;
        }

        public static class RefundReasonBean {
            private String id;
            private String reason;

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }
        }

        public static class RefundCostBean {
            private String refundString;
            /**
             * Penalty amount is text; parse it before arithmetic.
             */
            private String penaltyAmount;

            public String getRefundString() {
                return refundString;
            }

            public String getPenaltyAmount() {
                return penaltyAmount;
            }
        }
    }
}
