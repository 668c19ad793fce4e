package com.selrilix.shops.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void divRoundsHalfEvenAtTheScale() {
        assertEquals(0.12, MathUtil.div(1, 8, 2), 0);
        assertEquals(0.38, MathUtil.div(3, 8, 2), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divByZeroThrows() {
        MathUtil.div(1, 0, 2);
    }
}
