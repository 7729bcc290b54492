/*
 * Holds one person with an id, name, mobile and identity. Every field has a getter and a setter,
 * so callers can build and edit a person directly. All fields start null until they are set.
 */
package com.torritor.qlj.bean;

public class OrderFillPersonListModel {
    private String id;
    private String name;
    private String mobile;
    private String identity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
