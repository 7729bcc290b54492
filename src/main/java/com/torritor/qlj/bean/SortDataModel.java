/*
 * Holds a name and a show flag, both settable; show starts false until setShow is called.
 */
package com.torritor.qlj.bean;

public class SortDataModel {
    private String name;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
