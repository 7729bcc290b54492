/*
 * Declares no fields of its own. Its only content is a name-and-flag record, LiveNotesBean, nested
 * inside an empty ResdataBean.
 */
package com.torritor.qlj.bean;

public class spacePreviewModel {

    public static class ResdataBean {

        public static class LiveNotesBean {
            private String name;
            private String flag;

            public String getName() {
                return name;
            }

            public String getFlag() {
                return flag;
            }
        }
    }
}
