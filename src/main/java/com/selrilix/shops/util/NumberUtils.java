/*
 * Formats a value with two decimals, clamping negatives to zero first: -3.5 gives 0.00 and 2.5
 * gives 2.50.
 */
package com.selrilix.shops.util;

import java.text.DecimalFormat;

/**
 * 数字处理工具类
 *
 */
public class NumberUtils {

    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    public static String format(double value){

        if(value < 0){
            value = 0d;
        }

        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(value);

        return s;
    }
}
