/*
 * Sends the customer service requests through ApiCall: a GET for the earlier answers, and posts of
 * the form for submit and resubmit, which differ only in path. Replies reach the view only while
 * it is attached.
 */
package presenter;

import base.BasePresenter;

import com.google.gson.JsonObject;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceRequestBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceResubmitInfoResponseBean;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import contract.CustomerServiceContract;

/**
 * The customer service verification: the earlier answers with the back reason, submit and resubmit.
 */
public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.CustomerServiceView> {

    public void fetchPreviousInfo() {
        // The null body makes this request a GET.
        ApiCall.send(this, "/api/customer-service/info", null, CustomerServiceResubmitInfoResponseBean.class,
                data -> view.showResubmitInfo(data), message -> view.showMessage(message));
    }

    public void submit(CustomerServiceRequestBean bean) {
        send("/api/customer-service/submit", bean);
    }

    public void resubmit(CustomerServiceRequestBean bean) {
        send("/api/customer-service/resubmit", bean);
    }

    private void send(String path, CustomerServiceRequestBean bean) {
        // The reply's submission count is stored, so the verification centre reopens the submission.
        ApiCall.send(this, path, bean, JsonObject.class, data -> {
            // Expects an integer verifyNum in the reply data; the view moves on only after it is
            // stored.
            SpUtils.put("verifyNum", data.get("verifyNum").getAsInt());
            view.onGoToInAtt();
        }, message -> view.showMessage(message));
    }
}
