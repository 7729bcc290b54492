/*
 * Holds a reply's int code and a nested version id and description; rescode has no getter, so
 * callers read only resdata.
 */
package com.torritor.qlj.bean;

public class UpdateEntity {
    private int rescode;
    private ResdataBean resdata;

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String version_id;
        private String version_des;

        public String getVersion_id() {
            return version_id;
        }

        public String getVersion_des() {
            return version_des;
        }
    }
}
