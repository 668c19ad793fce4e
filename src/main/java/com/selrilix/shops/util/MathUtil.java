package com.selrilix.shops.util;

import java.math.BigDecimal;

/**
 * 精确运算工具类
 */
public class MathUtil
{
    /**
     * 精确加法
     * @param num1
     * @param num2
     * @return
     */
    public static double add(double num1, double num2)
    {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 is exactly 0.1. The
        // sum is exact before the final rounding back to double.
        BigDecimal bNum1 = BigDecimal.valueOf(num1);
        BigDecimal bNum2 = BigDecimal.valueOf(num2);
        return bNum1.add(bNum2).doubleValue();
    }

    /**
     * 精确减法
     * @param num1
     * @param num2
     * @return
     */
    public static double sub(double num1, double num2)
    {
        BigDecimal bNum1 = BigDecimal.valueOf(num1);
        BigDecimal bNum2 = BigDecimal.valueOf(num2);
        return bNum1.subtract(bNum2).doubleValue();
    }

    /**
     * 精确乘法
     * @param num1
     * @param num2
     * @return
     */
    public static double mul(double num1, double num2)
    {
        BigDecimal b1 = BigDecimal.valueOf(num1);
        BigDecimal b2 = BigDecimal.valueOf(num2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 精确除法
     * @param num1
     * @param num2
     * @param scale保留小数点位数
     * @return
     */
    public static double div(double num1, double num2, int scale)
    {
        BigDecimal b1 = BigDecimal.valueOf(num1);
        BigDecimal b2 = BigDecimal.valueOf(num2);

        // Throws ArithmeticException when num2 is 0. Uses banker's rounding at the given scale, so
        // div(1, 8, 2) gives 0.12.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_EVEN ).doubleValue();
    }

}
