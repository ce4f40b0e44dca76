/*
 * Sets up a PopupWindow for subclasses, which supply the content. It has full width and a height
 * from its content, and it is focusable so it receives back presses. The transparent background
 * set last is what lets outside taps close it.
 */
package com.lorlavel.sakudanarupiah.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-width popup that takes focus and closes on an outside tap or back. */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Outside taps dismiss only when there is a background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
