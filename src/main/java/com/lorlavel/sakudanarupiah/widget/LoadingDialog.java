/*
 * Keeps at most one progress dialog in a static field. show() first closes any earlier one, then
 * builds a title-less dialog from the loading layout with the message. dismiss() closes it and
 * clears the field. ApiCall calls dismiss() when each request ends, so any reply closes a dialog
 * shown before the request.
 */
package com.lorlavel.sakudanarupiah.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.online.ayorupiah.R;

/** One app-wide progress dialog; a new show() replaces the one showing. */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_loading_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.tv_loading_message)).setText(message);
        dialog.setCancelable(cancelable);
        // Outside taps never close it. Back closes it only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropped so it does not keep its activity alive.
        dialog = null;
    }
}
