/*
 * Wraps one private SharedPreferences file in static calls; init must run before get, put or
 * remove, since they all use the field it sets.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings; AppState calls init first. */
public class SpUtils {
    /**
     * Set by init from the application context, so it outlives any activity.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ayorupiah", Context.MODE_PRIVATE);
    }

    /** The stored value (put keeps its type), or the default when there is none. */
    public static Object get(String key, Object defaultValue) {
        // Reading through getAll returns whichever type put stored, without the caller naming it.
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /** Stores an Integer or Boolean as such, anything else as text; null removes. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types become text: put(key, 5L) stores "5", and get then returns the String
            // "5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        // Removing is put with null, so both paths share one apply.
        put(key, null);
    }
}
