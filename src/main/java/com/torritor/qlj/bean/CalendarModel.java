/*
 * Nests the response three deep: the data part carries the space's details and a SpaceStatusBean,
 * which holds a month count and one flat list of days rather than one list per month. Every
 * per-day value except status is a string, so prices and amounts must be parsed before any sum.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * A space's calendar: its picture, name and amount, and per day its price, amount, status and
 * holiday, over the months shown.
 */
public class CalendarModel {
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
        private String spaceAmount;
        private SpaceStatusBean spaceStatus;

        public String getSpaceImage() {
            return spaceImage;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceAmount() {
            return spaceAmount;
        }

        public SpaceStatusBean getSpaceStatus() {
            return spaceStatus;
        }

        public static class SpaceStatusBean {
            /**
             * Kept apart from the list; nothing here ties it to how many days the list holds.
             */
            private int monthAmount;
            private List<ListBean> list;

            public int getMonthAmount() {
                return monthAmount;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * A string, in whatever format the response sends; nothing here parses it.
                 */
                private String date;
                private String price;
                private String amount;
                /**
                 * An int code, unlike the string fields beside it; this class does not define what
                 * each value means.
                 */
                private int status;
                private String holiday;

                public String getDate() {
                    return date;
                }

                public String getPrice() {
                    return price;
                }

                public String getAmount() {
                    return amount;
                }

                public int getStatus() {
                    return status;
                }

                public String getHoliday() {
                    return holiday;
                }
            }
        }
    }
}
