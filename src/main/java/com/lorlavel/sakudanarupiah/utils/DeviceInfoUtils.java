/*
 * Device and user-facing helpers: getLanguage builds a language_country tag from the default
 * locale, and showRateDialog asks the user to rate the app, opening its store page and saving a
 * flag when they agree.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.online.ayorupiah.R;

import java.util.Locale;

public class DeviceInfoUtils {

    public static void init(Context context) {
        // Nothing to set up; kept for the caller.
    }

    public static void clear(String key) {
        // Nothing is stored under the user's name or phone; kept for the caller.
    }

    /** Such as "in_ID": Indonesian keeps Android's code "in", where Java 17 gives "id". */
    public static String getLanguage() {
        // The regex matches only the whole code, so "en" and "US" give "en_US"; an empty country
        // leaves a trailing "_".
        return Locale.getDefault().getLanguage().replaceAll("^id$", "in") + "_" + Locale.getDefault().getCountry();
    }

    /** Asks for a rating; going to rate is stored as "AyorupiahisComment" so it is not asked again. */
    public static void showRateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.core_rate_title)
                .setMessage(R.string.core_rate_message)
                .setPositiveButton(R.string.core_rate_now, (dialog, which) -> {
                    // The flag is saved before the store opens, so it is kept even if neither
                    // launch works.
                    SpUtils.put("AyorupiahisComment", true);
                    // The same path serves both the store app's scheme and the web fallback.
                    String page = "details?id=" + context.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
                    } catch (ActivityNotFoundException e) {
                        // No store app: the browser opens the store page.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/" + page)));
                    }
                })
                .setNegativeButton(R.string.core_rate_later, null)
                .show();
    }
}
