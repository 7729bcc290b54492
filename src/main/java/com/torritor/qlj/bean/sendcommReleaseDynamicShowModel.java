/*
 * Holds one post's contents for display: text, a type id, a list of image strings, and a single
 * video with its cover. All fields are read-only.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommReleaseDynamicShowModel {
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
        private String content;
        private String typeId;
        /**
         * Images come as a list, while video and cover are single strings. Nothing in this class
         * ties which of them are set to typeId.
         */
        private List<String> image;
        private String video;
        private String cover;

        public String getContent() {
            return content;
        }

        public String getTypeId() {
            return typeId;
        }

        public List<String> getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }
    }
}
