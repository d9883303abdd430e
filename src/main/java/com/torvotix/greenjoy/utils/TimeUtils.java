/*
 * Time helpers: a check whether the current clock time lies between two HH:mm:ss strings, the
 * epoch millis of today's local midnight, and a relative "time ago" label built from localized
 * strings. The period check formats the current time and compares it with each bound through
 * isPeriodLegal and isNumArrayLegal. The label uses getTodayStart to tell yesterday from earlier
 * today.
 */
package com.torvotix.greenjoy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torvotix.greenjoy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 判断当前时间是否在某一段时间之内
     *
     * @param begin FORMAT格式 hh:mm:ss
     * @param end   FORMAT格式 hh:mm:ss
     * @return true/false
     */
    public static boolean isNowInPeriod(String begin, String end) {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end))
            return false;

        // The current time uses a 24-hour pattern so its hour field compares directly with the
        // bounds.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        boolean b1, b2;

        String now = df.format(new Date());

        b1 = isPeriodLegal(begin, now);
        b2 = isPeriodLegal(now, end);

        // Both bounds are strict: begin "08:00:00", now "12:30:00", end "18:00:00" gives true, but
        // now equal to a bound gives false, and a span past midnight such as 22:00:00 to 06:00:00
        // never gives true.
        return b1 && b2;
    }

    public static boolean isPeriodLegal(String str1, String str2) {
        String[] split1 = str1.split(":");
        String[] split2 = str2.split(":");
        // Strings without exactly three colon-separated parts give false; non-numeric parts make
        // parseInt throw.
        if (split1.length != 3 || split2.length != 3) {
            return false;
        }

        int[] int1 = new int[3];
        int[] int2 = new int[3];
        for (int i = 0; i < 3; i++) {
            int1[i] = Integer.parseInt(split1[i]);
            int2[i] = Integer.parseInt(split2[i]);
        }

        return isNumArrayLegal(int1, int2);
    }

    /**
     * Compares hour, then minute, then second, and returns true only when param1 is strictly
     * earlier than param2; equal times give false.
     */
    public static boolean isNumArrayLegal(int[] param1, int[] param2) {
        if (param1[0] == param2[0]) {// 先判断小时
            if (param1[1] == param2[1]) {// 再判断分钟
                return param1[2] < param2[2];
            } else {
                return param1[1] <= param2[1];
            }
        } else {
            return param1[0] <= param2[0];
        }
    }

    public static long getTodayStart() {
        // The day is cut at local midnight: the zone's offset now (daylight saving included) is
        // added before rounding down and taken off after.
        long now = System.currentTimeMillis();
        long raw = TimeZone.getDefault().getOffset(now);
        // Example at UTC+8: adding 28800000 ms shifts to local time, the division drops the
        // elapsed part of the local day, and subtracting the offset again gives local midnight in
        // epoch millis.
        long today = (now + raw) / 86400000L * 86400000L;
        return today - raw;
    }

    /**
     * 格式化时间
     *
     * @param context 全局Context
     * @param time    毫秒
     * @return String
     */
    public static String format(Context context, long time) {
        long currentTime = System.currentTimeMillis() / 1000;// 秒
        long oldTime = time / 1000;// 秒
        StringBuilder builder = new StringBuilder();
        long dValue = currentTime - oldTime;
        // Past times under a minute show "just now", and so does any future time, because dValue
        // is then negative.
        if (dValue < 60) {// 1分钟以内显示为“刚刚”
            builder.append(context.getString(R.string.just_now));
        } else if (dValue < 60 * 60) {//  1小时以内显示为“m分钟”
            int d = (int) (dValue / 60);
            builder.append(d);
            builder.append(context.getString(R.string.m_min));
        } else if (dValue < 60 * 60 * 24) {// 今天
            // Within 24 hours but before local midnight counts as yesterday; otherwise whole hours
            // are shown, e.g. 5400 s ago today gives "1" plus the hours suffix.
            if (oldTime < (getTodayStart() / 1000)) {
                builder.append(context.getString(R.string.yesterday));
            } else {
                int d = (int) (dValue / 3600);
                builder.append(d);
                builder.append(context.getString(R.string.h_ago));
            }
        } else if (dValue < 60 * 60 * 24 * 30) {// 1个月以内显示为“n天前”
            int d = (int) (dValue / (60 * 60 * 24));
            builder.append(d);
            builder.append(context.getString(R.string.n_d_ago));
        } else if (dValue < 60 * 60 * 24 * 365) {// 1年以内显示为“j个月前”
            // A month counts as 30 days and a year as 365, so 45 days ago (3888000 s) gives 1
            // month.
            int d = (int) (dValue / (60 * 60 * 24 * 30L));
            builder.append(d);
            builder.append(context.getString(R.string.j_month_ago));
        } else {// 更早显示为“y年前”
            int d = (int) (dValue / (60 * 60 * 24 * 365L));
            builder.append(d);
            builder.append(context.getString(R.string.y_year_ago));
        }
        return builder.toString();
    }
}
