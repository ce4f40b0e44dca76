/*
 * Thin wrappers that write to Android's log: log writes at info level and d at debug level.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
