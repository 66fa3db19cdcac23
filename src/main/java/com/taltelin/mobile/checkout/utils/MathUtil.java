package com.taltelin.mobile.checkout.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Helper methods for various mathematical problem-solving and reformatting.
 */
public class MathUtil {

    /**
     * Rounds to two decimals for display of cost.
     * @param cost sample: 13.452
     * @return 13.45
     */
    public static BigDecimal roundToTwoDecimals(double cost) {
        // The double's shortest decimal form is rounded, so 13.452 gives 13.45 and 2.675 gives 2.68,
        // not 2.67.
        return BigDecimal.valueOf(cost)
                .setScale(2, RoundingMode.HALF_UP);
    }
}
