/*
 * What the login screen implements to learn the login's outcome.
 */
package contract;

public interface LoginContract {

    interface LoginView {
        /** The profile keys are stored in SpUtils. */
        void onLoginSuccess();

        void showMessage(String message);
    }
}
