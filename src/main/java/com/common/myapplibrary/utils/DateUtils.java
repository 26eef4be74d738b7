/*
 * String-based date helpers that parse with SimpleDateFormat and turn any parse failure into false
 * or an empty string.
 */
package com.common.myapplibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * @return start早于end时为true
     */
    public static boolean compareDate(String start, String end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Strictly earlier: equal times give false.
            return format.parse(start).before(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * @param date yyyy-MM-dd
     * @return 周日到周六
     */
    public static String getWeek(String date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // weeks.
            return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 时间是否是今天
     */
    public static boolean isToday(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern).parse(time);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are reduced to yyyy-MM-dd in the default time zone, so any time on the
            // current calendar day counts.
            return day.format(date).equals(day.format(new Date()));
        } catch (ParseException e) {
            return false;
        }
    }
}
