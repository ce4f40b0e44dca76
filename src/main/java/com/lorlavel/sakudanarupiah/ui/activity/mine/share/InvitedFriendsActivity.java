/*
 * Page that holds a PointsExchangeFragment in fl_invited_friends under the invited friends title.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.share;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.ui.fragment.PointsExchangeFragment;
import com.online.ayorupiah.R;

/** Invited friends: hosts the points exchange. */
public class InvitedFriendsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_friends;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_invited_friends);
    }

    @Override
    protected void initData() {
        // Adds the fragment only when the container is empty, so a page recreated after rotation
        // keeps the restored one instead of stacking a second.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_invited_friends) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_invited_friends, new PointsExchangeFragment())
                    .commit();
        }
    }
}
