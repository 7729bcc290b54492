package com.torritor.qlj.bean;

/**
 * A phone contact as it is sent to be matched: name and number.
 */
public class MyAddressListModel {
    private String nickname;
    private String phone;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
