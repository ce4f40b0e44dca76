/*
 * Supplies BGARefreshLayout's header and turns each state the layout reports into an image and a
 * text from resources. The header is inflated on the first getRefreshHeaderView call. Image ids
 * set before that appear at once, and later ones appear from the next state change. The idle,
 * pull-down and ended-refresh states all look the same.
 */
package com.lorlavel.sakudanarupiah.widget.bgarefresh;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.online.ayorupiah.R;

/**
 * Refresh header with an image and a status text: the pull-down image while pulling, the
 * refreshing image (started if animated) while refreshing.
 */
public class RefreshViewHolder extends BGARefreshViewHolder {

    /**
     * Both stay 0 until their setters run.
     */
    private int pullDownImageRes;
    private int refreshingImageRes;
    /**
     * These are null until the header is inflated, and showState does nothing before then.
     */
    private ImageView headerImage;
    private TextView headerText;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setStyle(RefreshStyle style) {
        // DEFAULT is the only style.
    }

    public void setPullDownImage(int resId) {
        pullDownImageRes = resId;
    }

    public void setRefreshingImage(int resId) {
        refreshingImageRes = resId;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header, null);
            headerImage = mRefreshHeaderView.findViewById(R.id.iv_refresh_header);
            headerText = mRefreshHeaderView.findViewById(R.id.tv_refresh_header);
            // Gives the freshly inflated header its idle image and text straight away.
            changeToIdle();
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
        showState(pullDownImageRes, R.string.widget_refresh_pull_down);
    }

    @Override
    public void changeToPullDown() {
        changeToIdle();
    }

    @Override
    public void changeToReleaseRefresh() {
        showState(pullDownImageRes, R.string.widget_refresh_release);
    }

    @Override
    public void changeToRefreshing() {
        showState(refreshingImageRes, R.string.widget_refresh_refreshing);
        // The image just set decides whether anything runs: only a drawable that implements
        // Animatable, such as an animation list, is started.
        if (headerImage != null && headerImage.getDrawable() instanceof Animatable) {
            ((Animatable) headerImage.getDrawable()).start();
        }
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }

    private void showState(int imageRes, int textRes) {
        // A replaced animated image stops by itself, as it is no longer visible.
        if (headerImage != null) {
            headerImage.setImageResource(imageRes);
            headerText.setText(textRes);
        }
    }
}
