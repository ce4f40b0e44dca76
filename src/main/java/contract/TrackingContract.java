/*
 * The tracking presenter's two uploads, each taking the app's key pair; the view side is empty.
 */
package contract;

import model.TrackingRequest;

/**
 * Install (CPI) and first login (CPA) reports; nothing is shown.
 */
public interface TrackingContract {

    interface View {
    }

    interface Presenter {
        void uploadCpi(TrackingRequest data);

        void uploadCpa(TrackingRequest data);
    }
}
