/*
 * Adds nothing to BGARefreshLayout and only offers the two-argument constructor, so it can be
 * created only from layout XML under this package's name.
 */
package com.lorlavel.sakudanarupiah.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The app's pull-to-refresh container; it behaves as the BGARefreshLayout it extends.
 */
public class AudioBGARefreshLayout extends BGARefreshLayout {

    public AudioBGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
