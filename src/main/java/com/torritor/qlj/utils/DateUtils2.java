package com.torritor.qlj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date text conversions.
 */
public class DateUtils2 {

    /** Rewrites a date from one pattern to another, e.g. 20190501 → 2019-05-01. */
    public static String formatDate(String date, String fromPattern, String toPattern) throws ParseException {
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
    }

    /** The weekday of a yyyy-MM-dd date, e.g. "周三"; empty when it can't be read. */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Compares two yyyy-MM-dd HH:mm:ss times: 1 when the first is later, 2 when equal, 3 when earlier (0 when unreadable). */
    public static int compareTime(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            int result = format.parse(first).compareTo(format.parse(second));
            return result > 0 ? 1 : result == 0 ? 2 : 3;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Minutes and seconds left from the current time to the end time (yyyy-MM-dd HH:mm:ss). */
    public static String[] getTimeDiff(String startTime, String currentTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long seconds = Math.max(0, (format.parse(endTime).getTime() - format.parse(currentTime).getTime()) / 1000);
            return new String[]{String.valueOf(seconds / 60), String.valueOf(seconds % 60)};
        } catch (Exception e) {
            return new String[]{"0", "0"};
        }
    }

    /** Whole days from one date to another, both in the pattern; 0 where either does not parse. */
    public static long daysBetween(String from, String to, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return TimeUnit.MILLISECONDS.toDays(format.parse(to).getTime() - format.parse(from).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
