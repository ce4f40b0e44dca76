/*
 * Adds nothing to RelativeLayout and offers only the XML inflation constructor, so layouts can
 * declare it under this package's name.
 */
package com.lorlavel.sakudanarupiah.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root layout of the customer service page two; it behaves as a plain RelativeLayout.
 */
public class SoftInputRelativeLayout extends RelativeLayout {

    public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
