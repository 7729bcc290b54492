/*
 * Holds a data string and a checked flag. Both have setters, and checked starts false until it is
 * set.
 */
package com.torritor.qlj.bean;

/**
 * One week day of a space's share calendar.
 */
public class ShareTimeWeekModel {
    private String data;
    private boolean checked;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
