/*
 * Holds a reply whose resdata is a single string, beside an int code.
 */
package com.torritor.qlj.bean;

public class aboutInviteCodeModel {
    private int rescode;
    private String resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResdata() {
        return resdata;
    }
}
