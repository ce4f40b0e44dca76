/*
 * Shows short toasts from a string or a string resource id, using the context held by AppState, so
 * callers pass none of their own.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.widget.Toast;

import com.lorlavel.sakudanarupiah.AppState;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(AppState.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppState.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
