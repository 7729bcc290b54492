// Stand-in for Hyphenate chat's date helper (com.hyphenate.util.DateUtils): the time of day for
// today, "昨天" and the time for yesterday, else the date and time.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getTimestampString(Date messageDate) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        long time = messageDate.getTime();
        String format;
        if (time >= today) {
            format = "HH:mm";
        } else if (time >= yesterday) {
            format = "昨天 HH:mm";
        } else {
            format = "M月d日 HH:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(messageDate);
    }
}
