/*
 * Static page: the about layout under its title, with no data or listeners of its own.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_about);
    }
}
