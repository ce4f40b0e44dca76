/*
 * Verification centre page whose customer service row opens page one of that flow, flagged as a
 * resubmit or not according to two stored values.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine;

import android.os.Bundle;

import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt.CustomerServiceOneAttActivity;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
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
        findViewById(R.id.ll_customer_service).setOnClickListener(v -> {
            // Submitted before and not verified: page one opens the earlier answers to resubmit.
            if ((int) SpUtils.get("verifyNum", 0) > 0 && (int) SpUtils.get("status", 0) != 2) {
                // Example: verifyNum 1 with status 0 reaches here and sends reSubmit 1; status 2
                // or verifyNum 0 take the else branch. Both keys must hold ints, since the casts
                // unbox them.
                Bundle bundle = new Bundle();
                bundle.putInt("reSubmit", 1);
                startActivityWithExtras(CustomerServiceOneAttActivity.class, bundle);
            } else {
                startActivityNow(CustomerServiceOneAttActivity.class);
            }
        });
    }
}
