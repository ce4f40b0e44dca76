package com.lorlavel.sakudanarupiah.ui.activity.mine;

import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt.CustomerServiceOneAttActivity;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

/** Verification centre. */
public class AttestaCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attesta_center;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_attesta_center);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.ll_customer_service).setOnClickListener(
                v -> startActivityNow(CustomerServiceOneAttActivity.class));
    }
}
