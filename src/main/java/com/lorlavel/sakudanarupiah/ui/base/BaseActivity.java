/*
 * Drives every screen through fixed hooks. onCreate sets the layout, binds the ButterKnife fields,
 * sets the title, runs initData and then initListeners, and only after that registers with
 * EventBus when useEventBus says so. onResume reports a screen view under getPageName. onDestroy
 * unregisters and unbinds before the framework's own teardown.
 */
package com.lorlavel.sakudanarupiah.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.lorlavel.sakudanarupiah.AppState;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/** Sets the layout, binds the views, sets the title, then runs initData and initListeners. */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        unbinder = ButterKnife.bind(this);
        if (getTitleText() != null) {
            setTitle(getTitleText());
        }
        initData();
        initListeners();
        // Registering last means that events posted from initData or initListeners, as
        // CustomerServiceInAttActivity posts one, never reach this screen's own subscribers.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AppState.tracker must exist before the first screen resumes.
        AppState.tracker.setScreenName(getPageName());
        AppState.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // unbind runs once for each onCreate; calling it twice would throw in the binding.
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initListeners() {
    }

    /** The screen title; null keeps the manifest's. */
    protected String getTitleText() {
        return null;
    }

    /** Screens with @Subscribe methods return true; the others must not register. */
    protected boolean useEventBus() {
        return false;
    }

    protected String getPageName() {
        // The class name without its package, such as "SettingActivity".
        return getClass().getSimpleName();
    }

    protected void startActivityWithExtras(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).replaceExtras(extras));
    }

    protected void startActivityForResultWithExtras(Class<?> cls, int requestCode, Bundle extras) {
        startActivityForResult(new Intent(this, cls).replaceExtras(extras), requestCode);
    }

    protected void startActivityNow(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
