package com.torritor.qlj.bean;

/**
 * The chat account that comes with a login.
 */
public class HxuserBean {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
