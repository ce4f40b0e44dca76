/*
 * Formats a long either as a date-time or as a grouped amount, choosing by n.
 */
package com.lorlavel.sakudanarupiah.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * With n 10 or 16 the value is epoch millis, shown as the first n characters of
     * "yyyy-MM-dd HH:mm:ss". Any other n groups an amount's digits by n with ".", so
     * (1500000, 3) gives "1.500.000".
     */
    public static String format(long value, int n) {
        // An n of 10 keeps "yyyy-MM-dd" and an n of 16 keeps "yyyy-MM-dd HH:mm", both in the
        // default time zone.
        return n == 10 || n == 16
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(value)).substring(0, n)
                : StringUtils.formatNumber(value, n);
    }
}
