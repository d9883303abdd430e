/*
 * Divides doubles through BigDecimal so the result is rounded to a fixed scale.
 */
package com.briviro.baselib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确运算工具
 */
public class MathUtil {
    private static final int DEF_DIV_SCALE = 10;

    /**
     * a / b，保留 10 位小数（四舍五入）。b 为 0 时抛 ArithmeticException。
     */
    public static double divide(double a, double b) {
        // valueOf uses the double's decimal string, so divide(1, 3) gives 0.3333333333, ten places
        // rounded half up.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
