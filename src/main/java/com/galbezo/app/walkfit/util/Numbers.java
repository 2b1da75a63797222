package com.galbezo.app.walkfit.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Numbers {

    /**
     * Rounds half up to the given number of decimal places, e.g. round(3.8149, 2) gives 3.81 and
     * round(3.815, 2) gives 3.82.
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
