/*
 * Formats doubles with at most one decimal place.
 */
package com.quaronia.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtils {
    public static String double2Str(double data) {
        BigDecimal db = BigDecimal.valueOf(data);

        // Drops a trailing zero, so 3.0 gives "3", and 2.25 gives "2.2" under half-even rounding.
        return new DecimalFormat("0.#").format(db);
    }

    public static String formatPrice(double price){
        return new DecimalFormat("#.#").format(price);
    }


}
