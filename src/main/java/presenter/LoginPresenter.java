/*
 * Posts the phone and password as a JSON body to the login path. On a reply, every PROFILE_KEYS
 * field is copied into SpUtils before onLoginSuccess runs, so the view can read the stored profile
 * at once; on a failure only showMessage is called.
 */
package presenter;

import base.BasePresenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import contract.LoginContract;

/**
 * Logs in with phone and password and stores the reply's profile in SpUtils (numbers as Integer).
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {
    /** The profile keys a login stores and a logout removes. */
    public static final String[] PROFILE_KEYS = {"phoneNo", "custName", "certificationStatus", "status",
            "verifyNum", "cardBindStatus", "headimgUrl", "custId"};

    public void login(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        ApiCall.send(this, "/api/login", body, JsonObject.class, data -> {
            for (String key : PROFILE_KEYS) {
                JsonPrimitive value = data.getAsJsonPrimitive(key);
                // A numeric field is stored through getAsInt and any other primitive as its
                // string, so a reply value 5 reads back as Integer 5, not as text.
                SpUtils.put(key, value.isNumber() ? (Object) value.getAsInt() : value.getAsString());
            }
            view.onLoginSuccess();
        }, message -> view.showMessage(message));
    }
}
