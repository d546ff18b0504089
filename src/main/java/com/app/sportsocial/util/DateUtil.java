/*
 * Date helpers that format with the China locale, including a week of upcoming days labelled with
 * Chinese weekday names.
 */
package com.app.sportsocial.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1 (SUNDAY is 1, SATURDAY is 7).
     */
    private static final String WEEK_DAYS = "日一二三四五六";

    public static String formatDate(String pattern, Date date) {
        // A new formatter is made on each call, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The 7 days from date on, each as "yyyy/MM/dd-星期X" (X is the weekday's last character).
     */
    public static String[] getUpcomingDates(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String[] dates = new String[7];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = formatDate("yyyy/MM/dd", calendar.getTime()) + "-星期"
                    + WEEK_DAYS.charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
            // Adding to DAY_OF_MONTH rolls over months and years, e.g. Jan 31 is followed by Feb
            // 1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
