/*
 * Fixed layout with no code of its own; it shares its title with the failed and successful bank
 * card pages.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.online.ayorupiah.R;

/** Bank card: under review. */
public class BankCardAttInActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_att_in;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_bank_card);
    }
}
