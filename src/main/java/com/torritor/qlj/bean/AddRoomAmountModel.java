/*
 * Both values are strings. The amount has a setter while the name can only be read, so nothing
 * here sets the name.
 */
package com.torritor.qlj.bean;

/**
 * A room and how many of it.
 */
public class AddRoomAmountModel {
    private String roomname;
    private String roomamount;

    public String getRoomname() {
        return roomname;
    }

    public String getRoomamount() {
        return roomamount;
    }

    public void setRoomamount(String roomamount) {
        this.roomamount = roomamount;
    }
}
