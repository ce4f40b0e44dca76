/*
 * Reuses BaseDialog's button binding on the contact-us layout, passing 0 and 1 as the which values
 * instead of the positive and negative constants. The Builder makes the dialog at once, each
 * setter binds one option, and create() returns that instance.
 */
package com.lorlavel.sakudanarupiah.widget.customdialog;

import android.content.Context;
import android.content.DialogInterface;

import com.online.ayorupiah.R;

/**
 * The contact-us dialog: "E-mail" calls its listener with this dialog and 0, "WhatsApp" with 1;
 * the listener decides whether to dismiss.
 */
public class CustomDialog extends BaseDialog {

    CustomDialog(Context context) {
        super(context, R.layout.widget_custom_dialog);
    }

    public static class Builder {
        private final CustomDialog dialog;

        public Builder(Context context) {
            dialog = new CustomDialog(context);
        }

        public Builder setOnEmailClickListener(DialogInterface.OnClickListener listener) {
            // Passing null as the text keeps the option's label from the layout.
            dialog.bindButton(R.id.tv_dialog_email, null, listener, 0);
            return this;
        }

        /** The status is not used: every status gets the same two options. */
        public Builder setOnPhoneClickListener(DialogInterface.OnClickListener listener, int status) {
            dialog.bindButton(R.id.tv_dialog_whatsapp, null, listener, 1);
            return this;
        }

        public CustomDialog create() {
            return dialog;
        }
    }
}
