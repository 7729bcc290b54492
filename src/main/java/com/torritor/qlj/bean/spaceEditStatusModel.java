/*
 * Holds only a result code and a message, with no payload, for replies where success or failure is
 * all that is returned.
 */
package com.torritor.qlj.bean;

public class spaceEditStatusModel {
    private int rescode;
    private String resmsg;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }
}
