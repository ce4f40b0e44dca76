/*
 * A vertical LinearLayout whose first child acts as a header. After inflation every later child is
 * hidden. Each tap on the header flips the opened flag, shows or hides those children, then tells
 * the listener.
 */
package com.lorlavel.sakudanarupiah.widget.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Closed at first; a tap on the first child shows or hides the others and reports the state. */
public class ExpandableLayout extends LinearLayout {

    private boolean opened;
    private OnIsOpenedListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
        // Needs at least one child from the XML. Children added later keep their own visibility
        // until the next tap.
        getChildAt(0).setOnClickListener(v -> {
            opened = !opened;
            showContent();
            if (listener != null) {
                listener.onIsOpened(opened);
            }
        });
    }

    private void showContent() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(opened ? VISIBLE : GONE);
        }
    }

    public void setOnIsOpenedListener(OnIsOpenedListener listener) {
        this.listener = listener;
    }

    public interface OnIsOpenedListener {
        void onIsOpened(boolean isOpened);
    }
}
