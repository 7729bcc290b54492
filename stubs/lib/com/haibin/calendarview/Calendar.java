// Stand-in for the CalendarView fork (com.haibin.calendarview.Calendar): one day, with the fork's
// price, amount, status and share type (none set so far).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {
    private final int year;
    private final int month;
    private final int day;
    private boolean currentMonth = true;
    private boolean currentDay;
    private String price;
    private String amount;
    private String status;
    private String shareType;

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
}
