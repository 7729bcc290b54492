/*
 * Holds a String rescode, a message and a resdata that carries one spaceId. rescode is text, so
 * compare it as a string, and it is null when absent.
 */
package com.torritor.qlj.bean;

public class SpaceAddressModel {
    private String rescode;
    private String resmsg;
    private ResdataBean resdata;

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {
        private String spaceId;

        public String getSpaceId() {
            return spaceId;
        }
    }
}
