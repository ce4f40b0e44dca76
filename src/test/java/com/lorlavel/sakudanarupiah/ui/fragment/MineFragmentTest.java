/*
 * Drives the profile screen of MainActivity under Robolectric: each test clicks a view by id, runs
 * the main looper and checks which activity intent, dialog, popup or stored setting results. Every
 * test starts logged out, so rows that need an account go to LoginActivity until TestSupport.login
 * is called. Started intents are read from a queue through main's shadow, and each read removes
 * one, so the tests read them in the order the app starts them. Results of activities started for
 * a result are fed back by hand with receiveResult, and work the app finishes later is awaited
 * with TestSupport.waitFor. Analytics hits are checked through the log lines the Tracker stub
 * writes under the tag GAv4.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.ChangeApiEvent;
import com.lorlavel.sakudanarupiah.ui.activity.MainActivity;
import com.lorlavel.sakudanarupiah.ui.activity.login.LoginActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.AboutActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.AttestaCenterActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.RateActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.share.InvitedFriendsActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.share.ShareActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt.BankCardAttFailActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt.BankCardAttInActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt.BankCardAttSuccessActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.bankcardatt.BankCardAttestaActivity;
import com.lorlavel.sakudanarupiah.ui.activity.setting.ClipImageActivity;
import com.lorlavel.sakudanarupiah.ui.activity.setting.SettingActivity;
import com.lorlavel.sakudanarupiah.ui.base.AppConfig;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.online.ayorupiah.R;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Declared as a class rule, so one server from TestSupport serves every test in this class,
     * set up before the first test and torn down after the last.
     */
    @ClassRule public static ExternalResource server = TestSupport.server();
    private MainActivity main;
    private ShadowApplication app;
    /**
     * Counted by onChangeApi while debugSwitches keeps this object registered on the default
     * EventBus; JUnit makes a new instance for each test, so it starts at 0 in every one.
     */
    private int apiEvents;

    @Before
    public void start() {
        // Set before the activity is built, so every test begins with the logged-out profile;
        // bankCardRouting and changeAvatar rely on their first tap going to LoginActivity.
        AppState.setLoggedIn(false);
        app = shadowOf(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view with this id in main, runs what the click posted to the main looper, then
     * takes the next started activity's intent, or null when the click started none.
     */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return next();
    }

    /**
     * Removes and returns the oldest recorded start, so a second call never sees the same intent
     * again.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void opens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void menuRows() {
        // rows and screens run in parallel: the row at index i must open screens[i]. The rate and
        // FAQ rows both open RateActivity and differ only in the page its WebView loads.
        int[] rows = {R.id.ll_setting, R.id.tv_loginstatus, R.id.ll_invited_friends, R.id.ll_share,
                R.id.ll_about_us, R.id.ll_rate_query, R.id.ll_faq, R.id.ll_authentica};
        Class[] screens = {SettingActivity.class, LoginActivity.class, InvitedFriendsActivity.class, ShareActivity.class,
                AboutActivity.class, RateActivity.class, RateActivity.class, AttestaCenterActivity.class};
        String pages = "";
        for (int i = 0; i < rows.length; i++) {
            Intent intent = tap(rows[i]);
            opens(screens[i], intent);
            // Builds the opened screen from the very intent the app sent, so its WebView loads
            // whatever page that intent picked.
            Activity screen = (Activity) Robolectric.buildActivity(screens[i], intent).setup().get();
            // Only RateActivity adds to pages, once for ll_rate_query and once for ll_faq, each
            // url followed by a space; that order gives the expected string with its trailing
            // space.
            if (screen instanceof RateActivity)
                pages += shadowOf((WebView) screen.findViewById(R.id.wv_rate)).getLastLoadedUrl() + " ";
        }
        assertEquals("https://app.example/mobile/rate https://app.example/mobile/faq ", pages);
    }

    @Test
    public void bankCardRouting() {
        opens(LoginActivity.class, tap(R.id.ll_my_bank));
        AppState.setLoggedIn(true);
        // With status 1 the row opens nothing and only shows the please_verification toast, so tap
        // returns null.
        SpUtils.put("status", 1);
        assertNull(tap(R.id.ll_my_bank));
        assertEquals(main.getString(R.string.please_verification), ShadowToast.getTextOfLatestToast());
        SpUtils.put("status", 2);
        Class[] screens = {BankCardAttestaActivity.class, BankCardAttInActivity.class,
                BankCardAttSuccessActivity.class, BankCardAttFailActivity.class};
        for (int i = 0; i < 4; i++) {
            // cardBindStatus 0, 1 and 2 pick the first three screens in order; the fail screen is
            // reached with 7, not 3, so the last pass stores 7.
            SpUtils.put("cardBindStatus", i == 3 ? 7 : i);
            opens(screens[i], tap(R.id.ll_my_bank));
        }
    }

    @Test
    public void contactUs() {
        // The contact row opens a dialog rather than an activity, so tap's intent is dropped and
        // the dialog is taken from ShadowDialog.
        tap(R.id.ll_contace_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_email).performClick();
        // The email option starts a chooser; the mail intent it wraps is read from its
        // EXTRA_INTENT.
        Intent chooser = next(), mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConfig.SUPPORT_EMAIL, mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
        // Subject and text are checked as one joined string against user_feedback followed by
        // leave_comment.
        assertEquals(main.getString(R.string.user_feedback) + main.getString(R.string.leave_comment),
                mail.getStringExtra(Intent.EXTRA_SUBJECT) + mail.getStringExtra(Intent.EXTRA_TEXT));

        // The dialog has to be opened again for the second option, which is expected to start a
        // plain ACTION_VIEW of the api.whatsapp.com send link.
        tap(R.id.ll_contace_us);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_whatsapp).performClick();
        Intent chat = next();
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=6281200000000&text=I%27m",
                chat.getAction() + " " + chat.getDataString());
        // The Tracker stub logs each hit's parameter map under GAv4, with the event action as &ea,
        // so both action names must appear once the two options have been used.
        String hits = ShadowLog.getLogsForTag("GAv4").toString();
        assertTrue(hits.contains("ACTION ONLINE SERVICE") && hits.contains("ACTION PHONE CONTACT"));
    }

    /**
     * Taps the face, which shows the avatar popup only for a logged-in user, clicks the option
     * with this id and returns the next started intent.
     */
    private Intent popup(int option) {
        tap(R.id.fl_userface);
        PopupWindow popup = app.getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        return next();
    }

    @Test
    public void changeAvatar() throws Exception {
        opens(LoginActivity.class, tap(R.id.fl_userface));
        TestSupport.login("0812777", "pw");
        // Not granted yet: AndPermission asks; a denial opens nothing.
        Robolectric.buildActivity(PermissionActivity.class, popup(R.id.tv_photograph)).setup();
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, next()).setup().get();
        // Activity.requestPermissions is itself carried out as an activity start whose action ends
        // in REQUEST_PERMISSIONS, so the request shows up in the started-activity queue.
        assertTrue(next().getAction().endsWith("REQUEST_PERMISSIONS"));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both asked permissions come back denied; answering directly on ask skips any system
        // dialog.
        ask.onRequestPermissionsResult(0, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, denied);
        assertNull(next());

        // Once the shadow application holds all three permissions, the camera option is expected
        // to start the capture intent directly, with no PermissionActivity in between.
        app.grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        popup(R.id.tv_photograph);
        var camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A start made from a fragment reaches the activity with the fragment's index in the upper
        // 16 bits of the request code, so only the low 16 bits hold the fragment's own code: 1 for
        // camera, 2 for gallery, 3 for the crop.
        assertEquals(1, camera.requestCode & 0xffff);
        popup(R.id.tv_select_photo);
        var gallery = shadowOf(main).getNextStartedActivityForResult();
        // The gallery option starts a chooser; the ACTION_PICK intent sits inside its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(2, gallery.requestCode & 0xffff);

        // A 40 by 30 pure red PNG is written as the photo the gallery returns, so the avatar shown
        // at the end can be recognised by its color.
        File picked = File.createTempFile("pick", ".png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivered under the gallery request's intent with the file's Uri as data; the app is
        // expected to answer by starting ClipImageActivity for a result.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        var clip = shadowOf(main).getNextStartedActivityForResult();
        opens(ClipImageActivity.class, clip.intent);
        assertEquals(3, clip.requestCode & 0xffff);
        // getIntExtra falls back to 0 here, so this fails when the clipType extra is absent as
        // well as when it differs.
        assertEquals(1, clip.intent.getIntExtra("clipType", 0));

        var crop = Robolectric.buildActivity(ClipImageActivity.class, clip.intent).setup().get();
        crop.findViewById(R.id.btn_clip_crop).performClick();
        // The crop screen and main are built apart, so the crop's result code and intent are
        // handed to main by hand, as the system would do when the crop finishes.
        shadowOf(main).receiveResult(clip.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Waits for the toast showing the setting_resetpassword_success string, which this flow
        // ends with, before the face is read.
        TestSupport.waitFor(() -> main.getString(R.string.setting_resetpassword_success).equals(ShadowToast.getTextOfLatestToast()));
        ImageView face = main.findViewById(R.id.iv_userface);
        // The red crop, served back by the stand-in.
        TestSupport.waitFor(() -> {
            // Reads pixel (9,9) of whatever bitmap the face now holds; pure red gives red minus
            // green of 255 - 0 = 255, above 200.
            int pixel = ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(9, 9);
            return Color.red(pixel) - Color.green(pixel) > 200;
        });
    }

    /**
     * EventBus calls this for each ChangeApiEvent while the test instance is registered;
     * debugSwitches counts them through apiEvents.
     */
    @Subscribe
    public void onChangeApi(ChangeApiEvent event) {
        apiEvents++;
    }

    @Test
    public void debugSwitches() {
        EventBus.getDefault().register(this);
        // The API switch is clicked twice; url_type must read "2" after the first click and "1"
        // after the second, and since both are compared as strings, it must be stored as a string.
        for (String type : "2 1".split(" ")) {
            main.findViewById(R.id.switch_api).performClick();
            assertEquals(type, SpUtils.get("url_type", ""));
            // After each switch the four HFIVE_ page urls must all start with the same mobile
            // base, whichever url_type is set.
            for (String page : "REGISTERPROTOCOL RATE QUESTION THREE".split(" "))
                assertTrue(SpUtils.get("HFIVE_" + page, "").toString().startsWith("https://app.example/mobile/"));
        }
        // Unregistered before the count is checked, so later posts cannot change it; two clicks
        // must have posted exactly two ChangeApiEvents.
        EventBus.getDefault().unregister(this);
        assertEquals(2, apiEvents);
        // The SMS switch must store "1" after the first click and "0" after the second, as strings
        // like url_type.
        for (String sms : "1 0".split(" ")) {
            main.findViewById(R.id.switch_sms).performClick();
            assertEquals(sms, SpUtils.get("sms", ""));
        }
    }
}
