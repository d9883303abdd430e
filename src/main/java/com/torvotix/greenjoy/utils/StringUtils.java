/*
 * Builds a random string of the given length from uppercase letters, lowercase letters and digits;
 * zero or negative length gives an empty string.
 */
package com.torvotix.greenjoy.utils;

import java.util.Random;

public class StringUtils {
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder val = new StringBuilder();

        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            //输出大写字母、小写字母还是数字
            int type = random.nextInt(3);
            if (type == 0) {
                // Math.round(x * 25 + 65) spans 65 to 90, 'A' to 'Z', and the end letters are half
                // as likely as the others.
                val.append((char) Math.round(Math.random() * 25 + 65));
            } else if (type == 1) {
                val.append((char) Math.round(Math.random() * 25 + 97));
            } else if (type == 2) {
                // Appends one digit from 0 to 9.
                val.append(new Random().nextInt(10));
            }
        }
        return val.toString();
    }
}
