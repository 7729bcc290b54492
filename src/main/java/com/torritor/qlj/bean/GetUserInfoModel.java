package com.torritor.qlj.bean;

import java.util.List;

public class GetUserInfoModel {
    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private List<FavoriteBean> favorite;

        public List<FavoriteBean> getFavorite() {
            return favorite;
        }

        public static class FavoriteBean {
            private String spaceId;
            private String spaceTitle;
            private String imageSrc;
            private String tokenPrice;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpaceTitle() {
                return spaceTitle;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public String getTokenPrice() {
                return tokenPrice;
            }
        }
    }
}
