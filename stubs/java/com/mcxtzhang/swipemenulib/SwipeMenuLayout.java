// Stand-in written for this project: the swipe menu library is not served. The first child is the
// content, the others a menu laid out to its right; a left swipe opens the menu, a right swipe or
// quickClose() closes it.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;

    /**
     * This stub passes attrs only to ViewGroup; the library also reads its own options, such as
     * swipeEnable, ios and leftSwipe, from them.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void quickClose() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = getChildAt(0);
        measureChild(content, widthSpec, heightSpec);
        setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
        // The menu gets the content's height.
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        menuWidth = x - getMeasuredWidth();
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Once the move is a horizontal drag, the children get a cancel and the row takes over.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (dragging && action == MotionEvent.ACTION_MOVE) {
            scrollTo((int) Math.max(0, Math.min(getScrollX() + lastX - ev.getX(), menuWidth)), 0);
            lastX = ev.getX();
        } else if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // The direction of the swipe decides: left opens, right closes.
            scrollTo(ev.getX() < downX ? menuWidth : 0, 0);
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    private void track(MotionEvent ev) {
        float x = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(x - downX) > Math.max(touchSlop, Math.abs(ev.getY() - downY))) {
            dragging = true;
            lastX = x;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
