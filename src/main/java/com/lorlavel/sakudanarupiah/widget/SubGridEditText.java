package com.lorlavel.sakudanarupiah.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText that shows its text in groups of four split by spaces ("1234 567"); readers strip them. */
public class SubGridEditText extends EditText {

    private boolean formatting;

    public SubGridEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String grouped = text.replace(" ", "").replaceAll("(.{4})(?=.)", "$1 ");
                if (formatting || grouped.equals(text)) {
                    return;
                }
                // The cursor stays behind the same number of digits.
                int cursor = Selection.getSelectionEnd(s);
                int digits = text.substring(0, cursor < 0 ? text.length() : Math.min(cursor, text.length()))
                        .replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                Selection.setSelection(s, Math.min(digits + (digits - 1) / 4, s.length()));
            }
        });
    }
}
