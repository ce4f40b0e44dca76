/*
 * Checks the phone and password, shows a wait dialog and hands both to LoginPresenter, which
 * answers through onLoginSuccess or showMessage. On success it copies the stored name and phone
 * into AppState, marks the user logged in, tells other pages by event and closes.
 */
package com.lorlavel.sakudanarupiah.ui.activity.login;

import android.widget.EditText;

import contract.LoginContract;

import presenter.LoginPresenter;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.LoginEvent;
import com.lorlavel.sakudanarupiah.ui.base.AppConfig;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.KeyboardUtils;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.lorlavel.sakudanarupiah.widget.LoadingDialog;
import com.online.ayorupiah.R;

import model.TrackingRequest;

import tracking.SdkTrackingPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone and password; an unknown phone gets a new account.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {
    private EditText etPhone, etPassword;
    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.net_login_title);
    }

    @Override
    protected void initData() {
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        presenter = new LoginPresenter();
        // Attached here and detached in onDestroy, so a reply arriving after the page closes finds
        // no view.
        presenter.attachView(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the phone is trimmed; the password is used as typed, so spaces in it count.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (phone.isEmpty() || password.isEmpty()) {
            ToastUtils.show(R.string.input_incomplete);
            return;
        }
        // Reached only when both fields are non-empty, so an empty field never shows the dialog or
        // reaches the presenter.
        KeyboardUtils.hide(this);
        LoadingDialog.show(this, getString(R.string.one_moment_please), false);
        presenter.login(phone, password);
    }

    @Override
    public void onLoginSuccess() {
        // Reads the keys the login stored; the empty default makes a missing key give an empty
        // name rather than null.
        AppState.userName = SpUtils.get("custName", "").toString();
        AppState.userPhone = SpUtils.get("phoneNo", "").toString();
        AppState.setLoggedIn(true);
        // Posted after AppState is updated, so subscribers already see the user as logged in.
        EventBus.getDefault().post(new LoginEvent());
        // The first login is reported until an upload succeeds.
        if (!(boolean) SpUtils.get("isSdkUpload", false)) {
            new SdkTrackingPresenter().uploadCpa(new TrackingRequest(AppConfig.APP_KEY, AppConfig.APP_SECRET_KEY));
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
