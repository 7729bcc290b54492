/*
 * Holds four strings, openid, nickname, headimgurl and unionid, each private with only a getter
 * and no setter.
 */
package com.torritor.qlj.bean;

/**
 * WeChat's user info answer.
 */
public class VXUsersInfo {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
