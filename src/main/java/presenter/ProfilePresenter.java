/*
 * Sends the file at the given path as a JPEG request body. It then stores the url from the reply
 * under headimgUrl, a key LoginPresenter also writes, before the view shows it; a failure only
 * reaches showMessage.
 */
package presenter;

import base.BasePresenter;

import com.google.gson.JsonObject;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import contract.AccountContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The Mine tab's account: uploads a new avatar (the image as the body) and stores its url.
 */
public class ProfilePresenter extends BasePresenter<AccountContract.AccountView> {

    public void uploadAvatar(String path) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
        ApiCall.send(this, "/api/user/avatar", body, JsonObject.class, data -> {
            String url = data.get("url").getAsString();
            SpUtils.put("headimgUrl", url);
            view.showAvatar(url);
        }, message -> view.showMessage(message));
    }
}
