/*
 * Sends the two points requests of View2 through ApiCall.send, each with a reply class and two
 * callbacks: the parsed reply goes to a view method and an error message goes to showMessage. The
 * presenter keeps no state of its own, so the two calls may come in any order.
 */
package presenter;

import base.BasePresenter;

import com.google.gson.JsonObject;
import com.lorlavel.sakudanarupiah.model.bean.share.ExchangePointsResponseBean;
import com.lorlavel.sakudanarupiah.model.bean.share.InviteFriendListResponseBean;

import contract.InvitedFriendsContract;

/**
 * The points balance with its exchange records (20 a page), and the exchange of the points.
 */
public class InvitedFriendsPresenter extends BasePresenter<InvitedFriendsContract.View2> {
    /**
     * Loads the first page; the flag is not read. A failure also reports onUploadProgress(0).
     */
    public void loadPoints(boolean ignored) {
        ApiCall.send(this, "/api/points?page=1&size=20", null, InviteFriendListResponseBean.class,
                data -> view.showInviteFriendList(data), message -> {
                    view.showMessage(message);
                    view.onUploadProgress(0);
                });
    }

    public void exchangePoints() {
        // Posts an empty JSON object as the body, where loadPoints sends none.
        ApiCall.send(this, "/api/points/exchange", new JsonObject(), ExchangePointsResponseBean.class,
                data -> view.showExchangePointsResult(data), message -> view.showMessage(message));
    }
}
