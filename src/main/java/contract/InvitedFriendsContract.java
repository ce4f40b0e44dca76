/*
 * The screen side of the points page: one show method per reply type, showMessage for failures,
 * and onUploadProgress(0) when a load ends empty so the page can stop its refresh.
 */
package contract;

import com.lorlavel.sakudanarupiah.model.bean.share.ExchangePointsResponseBean;
import com.lorlavel.sakudanarupiah.model.bean.share.InviteFriendListResponseBean;
import com.lorlavel.sakudanarupiah.model.bean.share.ShareCountListResponseBean;

/**
 * The points balance, its exchange records and the exchange.
 */
public interface InvitedFriendsContract {

    interface View2 {
        /** 0: a load ended without data, so a running refresh can stop. */
        void onUploadProgress(int percent);

        void showMessage(String message);

        void showShareCountList(ShareCountListResponseBean responseBean);

        void showInviteFriendList(InviteFriendListResponseBean responseBean);

        void showExchangePointsResult(ExchangePointsResponseBean response);
    }
}
