/*
 * An EditText whose own watcher regroups the text after every change. The formatting flag stops
 * the watcher's own rewrite from being handled a second time.
 */
package com.lorlavel.sakudanarupiah.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** The wage field: digits grouped by three from the right ("5 000 000"); readers strip the spaces. */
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
                // Drops all spaces, then puts one before every point that has a multiple of three
                // characters after it and at least one before it, so "5000000" becomes "5 000
                // 000". Any characters are grouped, not only digits.
                String grouped = text.replace(" ", "").replaceAll("(?<=.)(?=(.{3})+$)", " ");
                if (formatting || grouped.equals(text)) {
                    return;
                }
                // The cursor keeps the same number of digits after it.
                int cursor = Selection.getSelectionEnd(s);
                int after = cursor < 0 ? 0 : text.substring(cursor).replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                // The last "after" characters contain (after - 1) / 3 spaces. With "5100 000" and
                // the cursor after "51", after is 5, so the cursor goes to 9 - 5 - 1 = 3, just
                // after "5 1".
                Selection.setSelection(s, s.length() - after - (after - 1) / 3);
            }
        });
    }
}
