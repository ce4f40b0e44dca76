/*
 * Adds nothing to the support library's PercentRelativeLayout and can be created only from layout
 * XML under this package's name.
 */
package com.lorlavel.sakudanarupiah.widget.percentlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the support library's PercentRelativeLayout.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
