/*
 * Holds the data needed to fill an order: a status code, a message and one resdata. The resdata
 * has the space, its price and tod, room and people limits, a cost detail, totals, a tod info
 * string, check-in and check-out times, and a list of title and value pairs. The cost detail holds
 * a deposit, a cleaning fee and a per-day fee list. A caller checks rescode, reads resdata, then
 * walks costDetail.dailyFeeList and selectTodList, each of which is null when absent.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class OrderFillModel {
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
        private String spaceImage;
        private String spaceName;
        private String spaceSubtitle;
        private String price;
        private String priceTod;
        /**
         * maxRoomNumber and maxPeopleNumber are strings. Parse them before using them as bounds;
         * for example, a limit of "4" must become 4 before it can be compared with a chosen count.
         */
        private String maxRoomNumber;
        private String maxPeopleNumber;
        /**
         * Null when absent, so getCostDetail().getDeposit() would then throw.
         */
        private CostDetailBean costDetail;
        /**
         * The class stores these totals as given and computes nothing from dailyFeeList.
         */
        private String totalRmb;
        private String totalTod;
        private String todInfoString;
        private String citime;
        private String cotime;
        private List<SelectTodListBean> selectTodList;

        public String getSpaceImage() {
            return spaceImage;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceSubtitle() {
            return spaceSubtitle;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceTod() {
            return priceTod;
        }

        public String getMaxRoomNumber() {
            return maxRoomNumber;
        }

        public String getMaxPeopleNumber() {
            return maxPeopleNumber;
        }

        public CostDetailBean getCostDetail() {
            return costDetail;
        }

        public String getTotalRmb() {
            return totalRmb;
        }

        public String getTotalTod() {
            return totalTod;
        }

        public String getTodInfoString() {
            return todInfoString;
        }

        public String getCitime() {
            return citime;
        }

        public String getCotime() {
            return cotime;
        }

        public List<SelectTodListBean> getSelectTodList() {
            return selectTodList;
        }

        public static class CostDetailBean {
            private String deposit;
            private String cleaningFee;
            private List<DailyFeeListBean> dailyFeeList;

            public String getDeposit() {
                return deposit;
            }

            public String getCleaningFee() {
                return cleaningFee;
            }

            public List<DailyFeeListBean> getDailyFeeList() {
                return dailyFeeList;
            }
        }

        /**
         * One day of the fee list: a date with its price and tod, all strings.
         */
        public static class DailyFeeListBean {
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

        /**
         * One choice: a title and a value, both strings.
         */
        public static class SelectTodListBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
