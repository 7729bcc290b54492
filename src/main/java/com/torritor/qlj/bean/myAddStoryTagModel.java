/*
 * Holds a reply whose resdata is a list of tags, each an id and a name.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class myAddStoryTagModel {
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

    /**
     * Both fields have setters, so a tag can be built or edited in code as well as loaded.
     */
    public static class ResdataBean {
        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
