/*
 * The screen side of CustomerServicePresenter; ApiCall runs these on the main thread only while
 * the view is attached. showResubmitInfo receives the earlier answers, onGoToInAtt follows a send,
 * and showMessage reports failures.
 */
package contract;

import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceResubmitInfoResponseBean;

/**
 * The customer service verification: the earlier answers, submit and resubmit.
 */
public interface CustomerServiceContract {

    interface CustomerServiceView {
        /** Sent: the flow goes on to the in-review page. */
        void onGoToInAtt();

        void onProgress(int progress);

        void showMessage(String message);

        void hideLoading();

        void showResubmitInfo(CustomerServiceResubmitInfoResponseBean bean);
    }
}
