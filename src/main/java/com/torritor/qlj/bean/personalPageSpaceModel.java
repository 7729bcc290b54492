/*
 * Holds a reply listing a user's spaces: an integer result code and a list of records with id,
 * title, description, image and price. Every field is read-only here. The list stays null if
 * nothing fills it.
 */
package com.torritor.qlj.bean;

import java.util.List;

/**
 * The spaces a user hosts.
 */
public class personalPageSpaceModel {
    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String spaceId;
        private String spaceTitle;
        private String spaceDesc;
        private String imageSrc;
        /**
         * The price is kept as text, so any arithmetic needs parsing first, and a non-numeric
         * value fails there rather than here.
         */
        private String tokenPrice;

        public String getSpaceId() {
            return spaceId;
        }

        public String getSpaceTitle() {
            return spaceTitle;
        }

        public String getSpaceDesc() {
            return spaceDesc;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public String getTokenPrice() {
            return tokenPrice;
        }
    }
}
