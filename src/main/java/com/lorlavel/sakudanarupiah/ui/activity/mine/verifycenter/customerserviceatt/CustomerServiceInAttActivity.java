/*
 * Shows the under-review page that ends the customer service flow; BaseActivity calls
 * initListeners during onCreate, so the KillActivityEvent goes out as soon as this page is
 * created.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import com.lorlavel.sakudanarupiah.model.bean.eventbus.KillActivityEvent;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

import org.greenrobot.eventbus.EventBus;

/** Customer service verification under review: the end of the flow. */
public class CustomerServiceInAttActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_in_att;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.customer_service);
    }

    /**
     * This page keeps useEventBus false, and BaseActivity registers only after initListeners, so
     * this page never receives its own event.
     */
    @Override
    protected void initListeners() {
        // Closes pages one and two, so back leaves the flow.
        EventBus.getDefault().post(new KillActivityEvent());
    }
}
