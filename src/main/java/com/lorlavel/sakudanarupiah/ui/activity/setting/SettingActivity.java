/*
 * Holds the logout button; logout clears the stored profile and the in-memory AppState, then tells
 * other screens through an event and closes.
 */
package com.lorlavel.sakudanarupiah.ui.activity.setting;

import presenter.LoginPresenter;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.QuitLoginEvent;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.online.ayorupiah.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the logout.
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mine_setting);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
    }

    /** Forgets the profile; the Mine tab goes back to the guest state. */
    private void logout() {
        // Each key goes through SpUtils.remove, which puts null and so deletes the entry.
        for (String key : LoginPresenter.PROFILE_KEYS) {
            SpUtils.remove(key);
        }
        AppState.userName = null;
        AppState.userPhone = null;
        AppState.setLoggedIn(false);
        // Posted after the state is cleared, so subscribers that read AppState already see a
        // logged-out user.
        EventBus.getDefault().post(new QuitLoginEvent());
        finish();
    }
}
