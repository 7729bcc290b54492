/*
 * Holds the full stored details of one space for display or editing. The one record holds region
 * and city, coordinates, address and door, a whole-space flag, a deposit, class id and names, room
 * and people counts, a list of bed entries, names, title, description, mobile, extra requirements
 * text, feature strings and requirement entries. Every field is read-only, and nested lists may be
 * null when nothing fills them. Numeric data such as coordinates, deposit and counts is kept as
 * strings and needs parsing before use.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class spaceShowModel {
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
        private String regionName;
        private String cityName;
        private String cityStr;
        /**
         * Latitude and longitude are text, as in sendLocationModel. A bad value fails only when
         * parsed.
         */
        private String lat;
        private String lng;
        private String address;
        private String door;
        /**
         * A flag kept as text. Compare its string value rather than test a boolean.
         */
        private String isWhole;
        private String deposit;
        /**
         * One class id with two names. Only the single id is carried to identify the class.
         */
        private String classSid;
        private String classPname;
        private String classSname;
        /**
         * Room and people counts are strings. Parse them before any comparison.
         */
        private String roomNumber;
        private String peopleNumber;
        /**
         * Each bed entry pairs an amount with a bed and a type id. The type id can be looked up
         * against the bed types in spaceClassListModel.
         */
        private List<BedTypeBean> bedType;
        private String spaceName;
        private String spaceTitle;
        private String spaceDesc;
        private String mobile;
        private String requireMore;
        /**
         * A list of strings here, while spaceRequireModel carries feature as a single string.
         */
        private List<String> feature;
        /**
         * Each entry has an int id, a name and a text flag, unlike the boolean selection flag in
         * spaceRequireModel's options.
         */
        private List<RequireIdBean> requireId;

        public String getRegionName() {
            return regionName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityStr() {
            return cityStr;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getDoor() {
            return door;
        }

        public String getIsWhole() {
            return isWhole;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getClassSid() {
            return classSid;
        }

        public String getClassPname() {
            return classPname;
        }

        public String getClassSname() {
            return classSname;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getPeopleNumber() {
            return peopleNumber;
        }

        public List<BedTypeBean> getBedType() {
            return bedType;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRequireMore() {
            return requireMore;
        }

        public List<String> getFeature() {
            return feature;
        }

        public List<RequireIdBean> getRequireId() {
            return requireId;
        }

        /**
         * Amount is a string, so totalling beds across entries needs parsing, e.g. "2" and "1"
         * give 3.
         */
        public static class BedTypeBean {
            private String amount;
            private String bed;
            private String typeId;

            public String getAmount() {
                return amount;
            }

            public String getBed() {
                return bed;
            }

            public String getTypeId() {
                return typeId;
            }
        }

        /**
         * The id is an int, unlike the string ids elsewhere in this record. Read-only.
         */
        public static class RequireIdBean {
            private int id;
            private String name;
            private String flag;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFlag() {
                return flag;
            }
        }
    }
}
