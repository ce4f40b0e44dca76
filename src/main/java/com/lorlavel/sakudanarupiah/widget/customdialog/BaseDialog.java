/*
 * Builds a title-less confirm dialog from a layout through a Builder that creates the dialog at
 * once. Each setter writes straight into its views, and create() only hands back that same
 * instance. CustomDialog shares bindButton. Button taps never dismiss the dialog here; that is
 * left to their listeners.
 */
package com.lorlavel.sakudanarupiah.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.online.ayorupiah.R;

/**
 * A confirm dialog with a title, a message and two buttons. A button calls its listener with this
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public class BaseDialog extends Dialog {

    BaseDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    /**
     * A null text keeps the button's text from the layout. The listener runs only on click, and
     * binding the same view again replaces the earlier listener.
     */
    BaseDialog bindButton(int viewId, String text, DialogInterface.OnClickListener listener, int which) {
        TextView button = findViewById(viewId);
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(v -> listener.onClick(this, which));
        return this;
    }

    public static class Builder {
        private final BaseDialog dialog;

        public Builder(Context context) {
            dialog = new BaseDialog(context, R.layout.widget_base_dialog);
        }

        public Builder setTitle(String title) {
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            return this;
        }

        public Builder setMessage(String message) {
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.bindButton(R.id.btn_dialog_positive, text, listener, DialogInterface.BUTTON_POSITIVE);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.bindButton(R.id.btn_dialog_negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
            return this;
        }

        /**
         * Calling create() twice returns the same dialog with the same bound buttons.
         */
        public BaseDialog create() {
            return dialog;
        }
    }
}
