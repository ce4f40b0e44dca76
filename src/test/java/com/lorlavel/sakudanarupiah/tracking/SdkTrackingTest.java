/*
 * Checks the tracking uploads of SdkTrackingPresenter against StandInServer. Starting MainActivity
 * posts the CPI event, logging in posts one CPA event and sets isSdkUpload, a refused CPA leaves
 * that flag unset, and empty or non-JSON replies count as failures. Outcomes are read from log
 * lines under one tag through ShadowLog and from the server's count of accepted posts.
 */
package com.lorlavel.sakudanarupiah.tracking;

import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.ui.activity.MainActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import model.TrackingRequest;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import stubs.StandInServer;
import tracking.SdkTrackingPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkTrackingTest {
    @ClassRule
    public static ExternalResource server = TestSupport.server();

    @Test
    public void startPostsCpiAndLoginPostsCpa() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForLog("upload cpi success");
        // The count before login is kept so the assertion checks for exactly one more post,
        // whatever earlier tests in this class sent to the same server.
        int cpa = StandInServer.acceptedTrackingPostCount("/v1/guide/sdkcpa");
        TestSupport.login("0844", "pw");
        TestSupport.waitFor(() -> (boolean) SpUtils.get("isSdkUpload", false));
        assertEquals(cpa + 1, StandInServer.acceptedTrackingPostCount("/v1/guide/sdkcpa"));
    }

    @Test
    public void refusedCpaLeavesFlagUnset() {
        // An empty key and secret, which the server refuses with the message waited for below.
        new SdkTrackingPresenter().uploadCpa(new TrackingRequest("", ""));
        waitForLog("The app-key and app-secret-key headers are required");
        assertFalse((boolean) SpUtils.get("isSdkUpload", false));
    }

    @Test
    public void emptyOrNonJsonRepliesAreFailures() {
        SdkTrackingPresenter presenter = new SdkTrackingPresenter();
        for (String reply : new String[]{"", "<html>502 Bad Gateway</html>"}) {
            // The real request still reaches the server, but the interceptor swaps the reply body
            // for the empty or HTML text. The private httpClient field is replaced once for each
            // reply.
            ReflectionHelpers.setField(presenter, "httpClient", new OkHttpClient.Builder().addInterceptor(chain -> chain
                    .proceed(chain.request()).newBuilder().body(ResponseBody.create(null, reply)).build()).build());
            presenter.uploadCpi(new TrackingRequest("k", "s"));
            presenter.uploadCpa(new TrackingRequest("k", "s"));
        }
        // Two replies times two uploads give four submit fail lines.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("acmelend").stream().filter(l -> l.msg.equals("submit fail")).count() == 4);
        assertFalse((boolean) SpUtils.get("isSdkUpload", false));
    }

    private static void waitForLog(String msg) {
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("acmelend").stream().anyMatch(l -> l.msg.equals(msg)));
    }
}
