/*
 * Launch page that puts a MineFragment into fl_main on first creation, with the app name as its
 * title.
 */
package com.lorlavel.sakudanarupiah.ui.activity;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.ui.fragment.MineFragment;
import com.online.ayorupiah.R;

/** Launcher: shows the Mine tab. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected void initData() {
        // After a recreation the fragment manager restores the tab itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main) == null) {
            // commit only schedules the transaction, so the fragment is attached after initData
            // returns, not during it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main, new MineFragment())
                    .commit();
        }
    }
}
