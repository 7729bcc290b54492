package com.torritor.qlj.bean;

/**
 * Plain answer of the write endpoints: code "0" on success, with a message.
 */
public class Msg {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
