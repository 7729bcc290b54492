// Stand-in for the CalendarView fork (com.haibin.calendarview.Calendar): one day, with the fork's
// price, amount, status, holiday and share type, and schemes.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth = true;
    private boolean currentDay;
    private String price;
    private String amount;
    private String status;
    private String shareType;

    public Calendar() {
    }

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** The fork's price of the day. */
    public String getPrice() {
        return price;
    }

    /** The fork's amount (rooms) of the day. */
    public String getAmount() {
        return amount;
    }

    /** The fork's status of the day: "1" open. */
    public String getStatus() {
        return status;
    }

    /** The fork's share type of the day: "0" none, "1" exchange, else shared. */
    public String getShareType() {
        return shareType;
    }

    @Override
    public int compareTo(Calendar other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyyMMdd */
    @Override
    public String toString() {
        return String.format("%04d%02d%02d", year, month, day);
    }

    /** A mark of the day. */
    public static class Scheme implements Serializable {
        int color;
        String text;
    }

    /** The fork's mark of a day's amount. */
    public static class QuantityScheme extends Scheme {
    }

    private int schemeColor;
    private String holiday;
    private final java.util.List<Scheme> schemes = new java.util.ArrayList<>();

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The fork's holiday of the day. */
    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** The fork's price mark of the day. */
    public void addPriceScheme(int color, String price) {
        addScheme(scheme(new Scheme(), color, price));
    }

    /** The fork's amount mark of the day. */
    public void addQuantityScheme(int color, String amount) {
        addScheme(scheme(new QuantityScheme(), color, amount));
    }

    private static Scheme scheme(Scheme scheme, int color, String text) {
        scheme.color = color;
        scheme.text = text;
        return scheme;
    }

    /** Takes over the fork's day data of a day of the maps CalendarView was given. */
    void merge(Calendar price, Calendar amount, Calendar status) {
        if (price != null) {
            this.price = price.price;
        }
        if (amount != null) {
            this.amount = amount.amount;
        }
        if (status != null) {
            this.status = status.status;
        }
    }
}
