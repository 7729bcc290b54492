package com.torritor.qlj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class DateUtils2 {

    /** Rewrites a date from one pattern to another, e.g. 20190501 → 2019-05-01. */
    public static String formatDate(String date, String fromPattern, String toPattern) throws ParseException {
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
    }
}
