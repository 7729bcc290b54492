/*
 * Holds a title, amount and coordinates as strings, all settable. Only the title can be read back,
 * since the class has no getters for amount, lat or lng.
 */
package com.torritor.qlj.bean;

/**
 * One hot search word as the search screen keeps it.
 */
public class HotSearchBean {
    private String title;
    private String amount;
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
