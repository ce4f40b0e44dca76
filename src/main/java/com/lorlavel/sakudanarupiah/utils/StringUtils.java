/*
 * Small text helpers: a null-or-empty check, a null-tolerant cut to a length, and number
 * formatting that groups the magnitude's digits and puts the sign back in front afterwards.
 */
package com.lorlavel.sakudanarupiah.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The first n characters; null gives "". */
    public static String truncate(String text, int n) {
        return text == null ? "" : text.length() <= n ? text : text.substring(0, n);
    }

    /** Digits in groups of groupSize split by ".", so (1234567, 3) gives "1.234.567". */
    public static String formatNumber(long number, int groupSize) {
        StringBuilder builder = new StringBuilder(Long.toString(Math.abs(number)));
        // Dots go in from the right end leftwards, so an insertion never shifts the indices still
        // to come. For -1000 with size 3, "1000" becomes "1.000" and then "-1.000". A size of 0 or
        // less adds no dots.
        for (int i = builder.length() - groupSize; groupSize > 0 && i > 0; i -= groupSize) {
            builder.insert(i, ".");
        }
        return (number < 0 ? "-" : "") + builder;
    }
}
