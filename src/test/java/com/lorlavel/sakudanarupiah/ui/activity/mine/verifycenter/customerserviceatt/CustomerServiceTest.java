/*
 * Drives the two-page customer service verification form, CustomerServiceOneAttActivity then
 * CustomerServiceTwoAttActivity, against StandInServer. It covers the pickers and the map page on
 * page one, image picking and uploads on page two, submission, and resubmission after the server
 * sends the form back with a reason. pageTwo fills page one field by field while checking the
 * validation toasts, resubmitted submits with two images and then adds a back reason, and texts
 * joins view texts into one string per assertion. Each test that needs an account logs in with its
 * own phone, and private fields are read with getField.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.gson.Gson;
import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.model.bean.PersonDocumentsBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerAddressBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceRequestBean;
import com.lorlavel.sakudanarupiah.ui.activity.mine.AttestaCenterActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.online.ayorupiah.R;
import com.yanzhenjie.permission.PermissionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import util.HttpConstants;

import static android.Manifest.permission.*;
import static com.online.ayorupiah.R.id.*;
import static com.online.ayorupiah.R.string.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerServiceTest {
    @ClassRule
    public static ExternalResource server = TestSupport.server();
    /**
     * The Robolectric application, used for strings, permissions, the cache directory and new
     * intents.
     */
    final Application app = RuntimeEnvironment.getApplication();
    File jpeg;
    /**
     * Expected texts of the four picks fields after pageTwo: the birthday, then the chosen
     * marriage, education and religion options, each followed by a space as texts() writes it.
     */
    final String picked = "1990-05-12 " + app.getString(custom_married) + " " + app.getString(the_university) + " "
            + app.getString(config_relig_catho) + " ";
    final int[] picks = {tv_birthday, tv_marriage, tv_education, et_religion};
    /**
     * pageTwo's loop fills the first nine fields in this order; et_family_address and et_website
     * are set after the loop.
     */
    final int[] edits = {et_family_members, et_child_members, et_wage, et_work_time, et_career, et_company_name,
            et_company_tel, et_company_address, et_mother_name, et_family_address, et_website};

    @Test
    public void c1PageOne() throws Exception {
        var two = pageTwo();
        assertTrue(two instanceof CustomerServiceTwoAttActivity);
        // The data extra is page one's request bean; serializing it to JSON lets one regex check
        // several fields.
        var sent = new Gson().toJson(two.getIntent().getSerializableExtra("data"));
        // Picked options travel as codes one above the NumberPicker values set in pageTwo:
        // religion 2 becomes "3", and 3 becomes "4" for the field ending in "on". The salary goes
        // as the plain 5000000. The JSON itself is the failure message.
        assertTrue(sent, sent.matches(".*Status.:2,.*Time.:3,.birthday.:.1990-05-12.*ary.:.5000000.*on.:.4.,.religion.:.3.*"));
    }

    @Test
    public void c2PageOneResubmit() throws Exception {
        var one = resubmitted("0812");
        // Waits until the server's back reason has loaded into tv_cs_one_wrong.
        TestSupport.waitFor(() -> texts(one, tv_cs_one_wrong).equals("why "));
        // Page one comes back filled with the earlier answers, with the wage grouped as 5 000 000.
        assertEquals(picked + "4 2 5 000 000 3 S P 1 B M A w ", texts(one, picks) + texts(one, edits));
        // Once verified, the row opens a new submission.
        TestSupport.call("POST", "/api/admin/account", "{phone:'0812',status:2}".getBytes());
        // Status 2 marks the account verified, and a fresh login brings that status into the app.
        login("0812");
        // A missing reSubmit extra also reads 0.
        assertEquals(0, centreRow().getIntExtra("reSubmit", 0));
    }

    @Test
    public void c3Images() throws Exception {
        login("0813");
        // A large 3000 by 2000 picture for the size check below.
        jpeg(3000, 2000);
        var two = two();
        ViewGroup grid = two.findViewById(rv_file_image);
        // The private documents list, holding one bean per grid tile.
        List<PersonDocumentsBean> tiles = getField(two, "documents");
        ImageView taxCard = two.findViewById(ri_taxcard);
        // Kept so the test can tell when the tax card image changes.
        var placeholder = taxCard.getDrawable();
        pickImage(two, grid.getChildAt(1));
        click(two, rl_taxcard_info); // another slot opened meanwhile
        // Decoding finishes after rl_taxcard_info was opened, yet the bitmap lands on tile 1, the
        // slot the result was for.
        TestSupport.waitFor(() -> tiles.get(1).getBitmap() != null);
        pickImage(two, two.findViewById(rl_taxcard_info));
        TestSupport.waitFor(() -> taxCard.getDrawable() != placeholder);
        // Slot tile+1 of uploadedUrls holds a grid tile's url, and the object name carries that
        // slot plus one: tile 1 gives slot 2 and CUSTOMER_IMG3_, just as tile 0 gives IMG2 and
        // tile 7 gives IMG9 in c5.
        List<String> urls = getField(two, "uploadedUrls");
        var path = new URL(urls.get(2)).getPath();
        // The name joins the prefix, the stored custId and thirteen digits, under /cdn.
        assertTrue(path, path.matches("/cdn/CUSTOMER_IMG3_" + SpUtils.get("custId", 0) + "\\d{13}\\.jpg"));
        // The stored object must be under a quarter of the source file's size, so the upload is
        // not the raw picture.
        assertTrue(new URL(HttpConstants.OSS_ENDPOINT + path).openStream().readAllBytes().length < jpeg.length() / 4);
        // A client on a host under the reserved .invalid domain, which never resolves, so the next
        // upload fails.
        AppState.ossClient = new OSSClient(app, "http://oss.invalid", new OSSPlainTextAKSKCredentialProvider("k", "s"));
        pickImage(two, grid.getChildAt(3));
        // A failed upload shows cus_upload_faliure on tile 3 and leaves its slot, 4, null.
        TestSupport.waitFor(() -> tiles.get(3).getImgID() == R.mipmap.cus_upload_faliure);
        assertNull(urls.get(4));
    }

    @Test
    public void c4Submit() throws Exception {
        login("0814");
        // Page one is opened only to check that it finishes along with page two.
        var one = start(new Intent(app, CustomerServiceOneAttActivity.class));
        // Page two started directly with an empty request bean.
        var two = two();
        set(two, et_taxcard_number, "12.345.678.9-012.34");
        click(two, btn_custom_submit);
        // A number with 14 digits is refused with taxcard_error.
        assertEquals(two.getString(taxcard_error), ShadowToast.getTextOfLatestToast());
        set(two, et_taxcard_number, "12.345.678.9-012 .345");
        // This number has 15 digits and a stray space; it is accepted and stored as digits only,
        // as the info check shows.
        click(two, btn_custom_submit);
        // The submit reply is asynchronous. peek waits without taking the intent, which the next
        // line then consumes.
        TestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        assertTrue(start(shadowOf(two).getNextStartedActivity()) instanceof CustomerServiceInAttActivity);
        // Both pages finish once the submission succeeds.
        assertTrue(one.isFinishing() && two.isFinishing());
        var info = TestSupport.call("GET", "/api/customer-service/info", null);
        // No image was picked in this test, so img_1 is empty.
        assertTrue(info, info.matches(".*tax_card_number.:.123456789012345.,.img_1.:..,.*"));
    }

    @Test
    public void c5PageTwoResubmit() throws Exception {
        var one = resubmitted("0815");
        TestSupport.waitFor(() -> texts(one, tv_cs_one_wrong).equals("why "));
        addresses(one); // showResubmitInfo leaves the two map labels empty
        click(one, btn_custom_next);
        // Next on page one opens page two, started from that intent so its extras arrive.
        var two = start(shadowOf(one).getNextStartedActivity());
        // The reason shows on page two as well.
        TestSupport.waitFor(() -> texts(two, tv_cs_two_wrong).equals("why "));
        List<PersonDocumentsBean> tiles = getField(two, "documents");
        // The typed answers return, with the tax number in its dotted form.
        assertEquals("900 rent 12.345.678.9-012.345 ", texts(two, et_need_money, et_doing_what, et_taxcard_number));
        // Tiles 0 and 7 get back the urls uploaded in resubmitted.
        assertTrue(tiles.get(0).getImgUrl().contains("/CUSTOMER_IMG2_") && tiles.get(7).getImgUrl().contains("/CUSTOMER_IMG9_"));
    }

    @Test
    public void c6CameraNeedsWriteAccess() throws Exception {
        // Camera and read access are granted but write access is not, so the photograph option
        // starts the permission library's PermissionActivity instead of the camera.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        var two = two();
        assertEquals(PermissionActivity.class.getName(), photograph(two).getComponent().getClassName());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With write access granted, the same tap starts the image capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photograph(two).getAction());
    }

    Intent photograph(Activity two) {
        // Each call opens the tax card slot's popup again; the latest popup window is the one just
        // shown.
        click(two, rl_taxcard_info);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(tv_photograph).performClick();
        return shadowOf(two).getNextStartedActivity();
    }

    // Page one opened from the verification centre's row and filled in, checking each required field; Next opens page two.
    Activity pageTwo() throws Exception {
        // Opens page one from the centre row with the same intent a user's tap would start.
        var one = start(centreRow());
        // NumberPicker values 1, 3 and 2, which c1 sees sent as 2, 4 and 3.
        pick(one, ll_marriage, 1);
        pick(one, ll_education, 3);
        pick(one, ll_religion, 2);
        click(one, ll_birthday);
        // The birthday dialog. DatePicker months count from 0, so month 4 is May.
        var d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(dp_picker_date)).updateDate(1990, 4, 12);
        d.findViewById(btn_picker_submit).performClick();
        addresses(one);
        // The family row, answered with coordinates only, shows lat,lon as "-6.2,1"; the company
        // row shows the address text.
        assertEquals(picked + "-6.2,1 Jl. B ", texts(one, picks) + texts(one, tv_familyaddress, tv_companyaddress));
        // Before each of the nine fields is filled, Next must report input_incomplete. next() also
        // sets a 200-character family address each time, so a missing field is reported before the
        // length problem.
        for (int i = 0; i < 9; i++) {
            next(one, input_incomplete);
            set(one, edits[i], "4 2 5000000 3 S P 1 B M".split(" ")[i]);
        }
        // With all nine fields filled and the website still empty, the 200-character address gives
        // address_toolong.
        next(one, address_toolong);
        set(one, et_family_address, "A");
        set(one, et_website, "w");
        // A one-letter address and a website let Next start page two.
        click(one, btn_custom_next);
        return start(shadowOf(one).getNextStartedActivity());
    }

    // Both address rows through the map page, the family one answering without an address text.
    void addresses(Activity one) {
        var home = new CustomerAddressBean();
        home.setLat("-6.2");
        home.setLon("1");
        // Row 0 is the family address and row 1 the company address; the request code and the
        // addressType extra both carry that index.
        for (int i = 0; i < 2; i++) {
            click(one, i == 0 ? ll_familyaddress : ll_companyaddress);
            var r = shadowOf(one).getNextStartedActivityForResult();
            assertEquals(i, r.requestCode);
            assertEquals(i, r.intent.getSerializableExtra("addressType"));
            // The first result has coordinates but no address text; the address is set only before
            // the company row's result.
            shadowOf(one).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("Address", home));
            home.setAddress("Jl. B");
        }
    }

    // A submission made through the pages with two images, sent back with a reason; the centre's row then opens page one.
    Activity resubmitted(String phone) throws Exception {
        login(phone);
        var two = pageTwo();
        set(two, et_need_money, "900");
        set(two, et_doing_what, "rent");
        set(two, et_taxcard_number, "12.345.678.9-012.345");
        jpeg(30, 20);
        ViewGroup grid = two.findViewById(rv_file_image);
        List<String> urls = getField(two, "uploadedUrls");
        // Tiles 0 and 7 fill slots 1 and 8, and each upload is awaited before the next pick
        // starts.
        for (int tile : new int[]{0, 7}) {
            pickImage(two, grid.getChildAt(tile));
            TestSupport.waitFor(() -> urls.get(tile + 1) != null);
        }
        click(two, btn_custom_submit);
        // Waits until the submission has started the next activity, which is left unopened.
        TestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        // The back reason why added here is what the tests wait for as "why ".
        TestSupport.call("POST", "/api/admin/account", ("{phone:'" + phone + "',backReason:why}").getBytes());
        return start(centreRow());
    }

    Intent centreRow() {
        var center = Robolectric.setupActivity(AttestaCenterActivity.class);
        click(center, ll_customer_service);
        // Returns the intent the row would start, for callers to open or inspect.
        return shadowOf(center).getNextStartedActivity();
    }

    void jpeg(int width, int height) throws IOException {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Always the same file in the cache directory, so each call replaces the earlier picture
        // that pickImage hands back.
        jpeg = new File(app.getCacheDir(), "a.jpg");
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(jpeg));
    }

    Activity start(Intent i) throws Exception {
        // Builds whatever activity the intent names and passes the intent along, so its extras
        // reach the activity.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    Activity two() throws Exception {
        // Starts page two directly with an empty request bean, bypassing page one.
        return start(new Intent(app, CustomerServiceTwoAttActivity.class).putExtra("data", new CustomerServiceRequestBean()));
    }

    String texts(Activity a, int... ids) {
        var s = "";
        // Each text is followed by a space, so expected strings end with one; for example, a
        // reason of why reads "why ".
        for (int id : ids) s += ((TextView) a.findViewById(id)).getText() + " ";
        return s;
    }

    void set(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    // ButterKnife takes no other click until the main looper has run.
    void click(Activity a, int id) { a.findViewById(id).performClick(); ShadowLooper.idleMainLooper(); }

    /**
     * Opens the row's option dialog, sets the NumberPicker value and confirms.
     */
    void pick(Activity a, int row, int value) {
        click(a, row);
        var d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(np_picker_options)).setValue(value);
        d.findViewById(btn_picker_submit).performClick();
    }

    void next(Activity one, int toast) {
        set(one, et_family_address, "a".repeat(200));
        click(one, btn_custom_next);
        assertEquals(one.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the slot's popup and taps select photo, then returns the jpeg file's Uri as the picked
     * result to the activity that started the picker.
     */
    void pickImage(Activity a, View row) {
        row.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(tv_select_photo).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    void login(String phone) { TestSupport.login(phone, "pw"); }

}
