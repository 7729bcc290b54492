package com.torritor.qlj.bean;

/**
 * The point a space search is made around, sent as JSON.
 */
public class LocitonModel {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
