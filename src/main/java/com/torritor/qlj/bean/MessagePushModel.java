/*
 * Carries a type int, 0 when unset, with a spaceId and a requestNo as strings.
 */
package com.torritor.qlj.bean;

public class MessagePushModel {
    private int type;
    private String spaceId;
    private String requestNo;

    public int getType() {
        return type;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getRequestNo() {
        return requestNo;
    }
}
