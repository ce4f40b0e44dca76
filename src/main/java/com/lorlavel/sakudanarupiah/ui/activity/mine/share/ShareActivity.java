/*
 * Static page: shows the share layout under its title, with no code of its own.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.share;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_share);
    }
}
