/*
 * Formats strings for display: it masks phone numbers, trims seconds from times, rounds numeric
 * strings and drops trailing zeros. Every method returns its input unchanged when it does not fit
 * the expected shape.
 */
package com.torvotix.greenjoy.utils;

import java.util.Locale;

public class FormatUtils {

    /**
     * 隐藏手机号中间四位，如 138****5678；null 或不足 7 位时原样返回
     */
    public static String hidePhoneNumber(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first 3 and everything from index 7, so "13812345678" becomes "138****5678"; a
        // 7-character number ends in the mask.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 去掉秒："08:30:00" 显示为 "08:30"；没有秒的值（含 null 和 ""）原样返回
     */
    public static String removeSeconds(String time) {
        if (time == null) {
            return null;
        }
        int last = time.lastIndexOf(':');
        // Trims only when there are two colons: "08:30" has its first and last colon at the same
        // index and is returned as is, and "" gives -1 for both.
        return last > time.indexOf(':') ? time.substring(0, last) : time;
    }

    /**
     * 按给定小数位数格式化数值字符串；不是数字时原样返回
     */
    public static String format(int decimals, String value) {
        try {
            // Locale.ENGLISH keeps the decimal point a dot whatever the device locale; format(1,
            // "23.456") gives "23.5".
            return String.format(Locale.ENGLISH, "%." + decimals + "f", Double.parseDouble(value));
        } catch (NullPointerException | NumberFormatException e) {
            return value;
        }
    }

    /**
     * 去掉小数末尾的 0 和多余的小数点："23.0" 显示为 "23"
     */
    public static String removeZero(String value) {
        if (value == null || !value.contains(".")) {
            return value;
        }
        // The dot check keeps "100" from losing its zeros; "1.50" becomes "1.5", and "23.0"
        // becomes "23." and then "23".
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
