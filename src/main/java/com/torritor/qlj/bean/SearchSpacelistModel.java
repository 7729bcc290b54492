/*
 * Holds a status code and one resdata with a keyword and a list of spaces. Each space has a
 * spaceId, name, subtitle, thumbnail and tod.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class SearchSpacelistModel {
    private int rescode;
    /**
     * Null when absent; both getResdata().getKeyword() and getResdata().getList() sit behind it.
     */
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String keyword;
        private List<ListBean> list;

        public String getKeyword() {
            return keyword;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Fields mix spaceId with snake case names such as space_name and thumb_src, and the
         * getters keep those forms.
         */
        public static class ListBean {
            private String spaceId;
            private String space_name;
            private String subtitle;
            private String thumb_src;
            private String tod;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpace_name() {
                return space_name;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getThumb_src() {
                return thumb_src;
            }

            public String getTod() {
                return tod;
            }
        }
    }
}
