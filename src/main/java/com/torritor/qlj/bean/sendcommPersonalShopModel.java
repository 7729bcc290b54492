/*
 * Holds a reply listing a user's spaces for a shop view: a result code, a message, and entries
 * with id, name, info, tod, price, thumbnail and a list of tag strings.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommPersonalShopModel {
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
        private String spaceId;
        private String spaceName;
        private String spaceInfo;
        private String tod;
        /**
         * The price is text. Any numeric use needs parsing and handling of bad input.
         */
        private String price;
        private String thumbSrc;
        /**
         * A per-entry list of tags. It may be null when nothing fills it, so iterate only after a
         * check.
         */
        private List<String> tags;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getSpaceInfo() {
            return spaceInfo;
        }

        public String getTod() {
            return tod;
        }

        public String getPrice() {
            return price;
        }

        public String getThumbSrc() {
            return thumbSrc;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
