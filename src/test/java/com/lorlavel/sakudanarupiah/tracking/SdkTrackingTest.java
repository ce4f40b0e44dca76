package com.lorlavel.sakudanarupiah.tracking;

import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.ui.activity.MainActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import model.TrackingRequest;
import stubs.StandInServer;
import tracking.SdkTrackingPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkTrackingTest {
    @ClassRule
    public static ExternalResource server = TestSupport.server();

    @Test
    public void startPostsCpiAndLoginPostsCpa() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForLog("upload cpi success");
        int cpa = StandInServer.acceptedTrackingPostCount("/v1/guide/sdkcpa");
        TestSupport.login("0844", "pw");
        TestSupport.waitFor(() -> (boolean) SpUtils.get("isSdkUpload", false));
        assertEquals(cpa + 1, StandInServer.acceptedTrackingPostCount("/v1/guide/sdkcpa"));
    }

    @Test
    public void refusedCpaLeavesFlagUnset() {
        new SdkTrackingPresenter().uploadCpa(new TrackingRequest("", ""));
        waitForLog("The app-key and app-secret-key headers are required");
        assertFalse((boolean) SpUtils.get("isSdkUpload", false));
    }

    private static void waitForLog(String msg) {
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("acmelend").stream().anyMatch(l -> l.msg.equals(msg)));
    }
}
