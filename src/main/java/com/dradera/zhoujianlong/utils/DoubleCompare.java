/*
 * Reverses BigDecimal order: 1 when b1 is smaller, -1 when larger, 0 when equal.
 */
package com.dradera.zhoujianlong.utils;

import java.math.BigDecimal;

public class DoubleCompare {
    public static int compare(BigDecimal b1, BigDecimal b2) {
        return b1.compareTo(b2) < 0 ? 1 : b1.compareTo(b2) == 0 ? 0 : b1.compareTo(b2) > 0 ? -1 : -2;
    }
}
