/*
 * Helpers the integration tests share. A class rule runs StandInServer on API_URL's port for one
 * test class, and a wait pumps Robolectric's main looper until a condition holds. There is also a
 * login driven through LoginActivity's form and a direct HTTP call sent as the stored customer.
 * The login helpers need the rule's server running, and login relies on waitFor so that OkHttp
 * replies, posted to the main looper, reach the activity.
 */
package com.lorlavel.sakudanarupiah;

import android.widget.EditText;

import com.lorlavel.sakudanarupiah.ui.activity.login.LoginActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.online.ayorupiah.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;
import util.HttpConstants;

/**
 * What the tests share: the stand-in server on this machine, waiting for replies that arrive on
 * the main looper from OkHttp's threads, and a login through LoginActivity.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server for a test class: {@code @ClassRule public static ExternalResource server = TestSupport.server();} */
    public static ExternalResource server() {
        return new ExternalResource() {
            private StandInServer server;

            @Override
            protected void before() throws Throwable {
                // getPort() is -1 when API_URL names no port, and StandInServer.DEFAULT_PORT is
                // used then; an address ending in :8080 would start the server on 8080.
                int port = URI.create(HttpConstants.API_URL).getPort();
                server = StandInServer.start(port == -1 ? StandInServer.DEFAULT_PORT : port);
            }

            @Override
            protected void after() {
                // ExternalResource calls after() even when a test fails, so the server is stopped
                // before the next class starts its own.
                server.stop();
            }
        };
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. A condition that is true at once skips the loop but still gets the
        // final idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Robolectric's main looper runs posted callbacks only when idled; without this,
            // replies from OkHttp threads would never reach the app.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever is still queued after the condition turned true, so follow-up UI work is
        // done before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as a user would, from the guest state of a new start, and waits for the reply. */
    public static LoginActivity login(String phone, String password) {
        // AppState's flag is static, so it outlives a test as it would not outlive the app.
        AppState.setLoggedIn(false);
        LoginActivity login = submitLogin(phone, password);
        // Either the activity finishing or the flag being set counts as success. A rejected login
        // does neither and times out here, so an expected failure goes through submitLogin
        // instead.
        waitFor(() -> login.isFinishing() || AppState.isLoggedIn());
        return login;
    }

    /** Opens LoginActivity, fills in the form and taps login, without waiting for a reply. */
    public static LoginActivity submitLogin(String phone, String password) {
        // setup() brings the activity to resumed, so its views exist and the click is handled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** A request to the stand-in as the logged-in customer; a null body is a GET. Returns the reply. */
    public static String call(String method, String path, byte[] body) throws IOException {
        // custId defaults to 0 before any login. OkHttp rejects a null body for POST or PUT and
        // rejects any body for GET, so null only suits methods without a body.
        Request.Builder request = new Request.Builder().url(HttpConstants.API_URL + path)
                .header("custId", "" + SpUtils.get("custId", 0))
                .method(method, body == null ? null : RequestBody.create(HttpConstants.JSON_MEDIA_TYPE, body));
        // Closing the response releases the connection; string() reads the whole reply as text.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
