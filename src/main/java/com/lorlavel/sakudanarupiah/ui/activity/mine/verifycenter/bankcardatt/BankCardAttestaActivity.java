/*
 * Shows the bank card screen: BaseActivity's onCreate inflates the layout from getLayoutId and
 * sets the title from getTitleText, and the class adds no other behaviour.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

/** Bank card: none bound yet. */
public class BankCardAttestaActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_attesta;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_bank_card);
    }
}
