/*
 * Holds a reply listing report types, each with an id and a name, plus the result code and
 * message.
 */
package com.torritor.qlj.bean;

import java.util.List;

public class sendreportTypeModel {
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
        /**
         * The id is a string. Callers pass it on as it stands.
         */
        private String reportTypeId;
        private String typeName;

        public String getReportTypeId() {
            return reportTypeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
