/*
 * What the Mine tab's account screen implements to receive the avatar, upload progress and
 * messages.
 */
package contract;

/**
 * The Mine tab's account: the avatar upload.
 */
public interface AccountContract {

    interface AccountView {
        void showAvatar(String headimgurl);

        void onUploadProgress(int pro);

        void showMessage(String message);
    }
}
