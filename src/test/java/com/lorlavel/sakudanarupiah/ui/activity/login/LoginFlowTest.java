/*
 * Follows the Mine tab of one MainActivity through a login, a logout, a second login, a second
 * logout and two failed attempts, all against StandInServer. Accounts and an avatar are seeded
 * over HTTP first. Logins and failures go through the real LoginActivity form, and logouts go
 * through SettingActivity's button. After each step, assertTab compares the phone, the label, the
 * shown verification status and AppState's login flag, so the tab must update in place without
 * being recreated.
 */
package com.lorlavel.sakudanarupiah.ui.activity.login;

import android.app.Activity;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.ui.activity.MainActivity;
import com.lorlavel.sakudanarupiah.ui.activity.setting.SettingActivity;
import com.online.ayorupiah.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.HttpConstants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @ClassRule
    public static ExternalResource server = TestSupport.server();

    @Test
    public void mineTabFollowsLoginAndLogout() throws Exception {
        AppState.setLoggedIn(false); // as in a new process
        // A verified account with an avatar on the stand-in
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
        // Stores the decoded image bytes on the server so that the account's headimgUrl, built
        // from API_URL below, serves a real image.
        TestSupport.call("PUT", "/b/a.png", Base64.decode(png, 0));
        TestSupport.call("POST", "/api/login", "{phone:'0822',password:'pw'}".getBytes());
        // Sets the name, both statuses to 2 and the avatar for this phone's account, so the tab
        // later shows the name and authenti_cated.
        TestSupport.call("POST", "/api/admin/account", ("{phone:'0822',custName:'Budi',certificationStatus:2,status:2,headimgUrl:'"
                + HttpConstants.API_URL + "/b/a.png'}").getBytes());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_loginstatus).performClick();
        // As a guest, the label opens LoginActivity. Only the started intent is checked here;
        // login() builds its own LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login("0822", "pw");
        assertTab(main, "0822", "Budi", main.getString(R.string.authenti_cated));
        ImageView avatar = main.findViewById(R.id.iv_userface);
        // The avatar loads asynchronously, so this waits until the drawable no longer comes from
        // man_default.
        TestSupport.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.man_default);

        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_logout).performClick();
        // This phone has no seeded account data, so the tab shows main_not_verify and attesta_not.
        TestSupport.login("0811", "pw");
        assertTab(main, "0811", main.getString(R.string.main_not_verify), main.getString(R.string.attesta_not));
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_logout).performClick();
        String guest = main.getString(R.string.main_not_logged);
        assertTab(main, "", guest, null);

        TestSupport.submitLogin("0811", "bad");
        // The server's error text arrives as a toast, and the progress dialog must be closed
        // afterwards.
        TestSupport.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.submitLogin("0811", "");
        // An empty password is refused before any request is made: the toast is there at once,
        // without waiting.
        assertEquals(main.getString(R.string.input_incomplete), ShadowToast.getTextOfLatestToast());
        assertTab(main, "", guest, null);
    }

    /** status null: a guest, the verification status hidden. */
    private static void assertTab(Activity main, String phone, String label, String status) {
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(label, ((TextView) main.findViewById(R.id.tv_loginstatus)).getText().toString());
        TextView verify = main.findViewById(R.id.tv_verifystatus);
        // isShown() is false when the view or any of its ancestors is hidden, and that case maps
        // to null.
        assertEquals(status, verify.isShown() ? verify.getText().toString() : null);
        // The login flag must be set exactly when a status is expected.
        assertEquals(status != null, AppState.isLoggedIn());
    }
}
