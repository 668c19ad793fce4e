/*
 * Checks that MathUtil rounds half-even at the given scale, works from decimals as written, and
 * throws on division by zero.
 */
package com.selrilix.shops.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void divRoundsHalfEvenAtTheScale() {
        // 1/8 = 0.125 rounds half-even to 0.12 because 2 is even; 3/8 = 0.375 rounds to 0.38.
        assertEquals(0.12, MathUtil.div(1, 8, 2), 0);
        assertEquals(0.38, MathUtil.div(3, 8, 2), 0);
    }

    @Test
    public void decimalsCountAsWrittenNotAsTheirBinaryValue() {
        assertEquals(0.3, MathUtil.add(0.1, 0.2), 0);
        assertEquals(0.2, MathUtil.sub(0.3, 0.1), 0);
        assertEquals(0.3, MathUtil.mul(0.1, 3), 0);
        // The double 2.675 lies just below 2.675, yet the result is 2.68, so rounding works on the
        // decimal text, where 7 is odd and half-even goes up.
        assertEquals(2.68, MathUtil.div(2.675, 1, 2), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divByZeroThrows() {
        MathUtil.div(1, 0, 2);
    }
}
