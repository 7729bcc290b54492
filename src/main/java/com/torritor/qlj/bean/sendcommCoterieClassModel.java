/*
 * Holds a reply listing coterie classes: a result code, a message, and entries with id, name,
 * image and a show flag. The show flag is the only boolean and the only writable field, so a
 * caller can toggle it per entry in place.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendcommCoterieClassModel {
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
        private String coterieClassId;
        private String className;
        private String classImage;
        /**
         * The only field with a setter. Its getter is named isIsshow, following the bean rule for
         * a boolean field whose name already starts with "is".
         */
        private boolean isshow;

        public String getCoterieClassId() {
            return coterieClassId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassImage() {
            return classImage;
        }

        public boolean isIsshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }
    }
}
