package com.torritor.qlj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
