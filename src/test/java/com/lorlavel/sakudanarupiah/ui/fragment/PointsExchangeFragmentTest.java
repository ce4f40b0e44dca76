/*
 * Drives PointsExchangeFragment inside InvitedFriendsActivity against the server from TestSupport,
 * whose admin route sets an account's points before the screen loads. open logs in, seeds the
 * points, optionally exchanges on the server, then reaches the fragment by clicking the
 * invited-friends row of MainActivity and building the activity it starts. Checks read the balance
 * text and the RecyclerView rows, where position 1 holds the newest exchange record. The expected
 * texts use Indonesian grouping, with a dot between thousands and a no-break space before IDR.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlavel.sakudanarupiah.TestSupport;
import com.lorlavel.sakudanarupiah.model.bean.share.InviteFriendListResponseBean;
import com.lorlavel.sakudanarupiah.ui.activity.MainActivity;
import com.lorlavel.sakudanarupiah.ui.activity.mine.share.InvitedFriendsActivity;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.online.ayorupiah.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsExchangeFragmentTest {
    @ClassRule
    public static ExternalResource server = TestSupport.server();

    private PointsExchangeFragment fragment;
    private View root;

    @Test
    public void loadShowsBalanceBannerRecordsAndRefreshReplacesThem() throws Exception {
        // Sets the Indonesian locale the expected texts are written in: 4500 shows as 4.500, and
        // money amounts carry a no-break space before IDR.
        Locale.setDefault(new Locale("in", "ID"));
        // Seeds 12345 points and exchanges once: the server takes the whole hundreds, 12300 points
        // for 1,230,000 rupiah, and leaves 45 points.
        open("0811", 12345, true);
        // The balance text shows what the points are worth, 45 points × 100 = 4500, not the points
        // themselves.
        assertEquals("4.500", text(R.id.tv_points_pr));
        assertEquals(R.mipmap.banner_text_in, shadowOf(((ImageView) root.findViewById(R.id.iv_current_point))
                .getDrawable()).getCreatedFromResId());
        assertTrue(row(1).matches("\\d{4}-\\d\\d-\\d\\d 1.230.000\u00A0IDR Exchanged"));
        // One record makes three items: the record at position 1, this closing row at position 2
        // and one more item ahead of them.
        assertEquals("No more exchange records", row(2));
        // The admin route sets the balance to 245 rather than adding to it; the exchange then
        // takes 200 points for 20,000 rupiah, leaves 45 and puts the new record first.
        TestSupport.call("POST", "/api/admin/account", "{phone:'0811',points:245}".getBytes());
        TestSupport.call("POST", "/api/points/exchange", "{}".getBytes());
        // Refreshing reloads the first page, which now holds two records; the wait ends on any
        // change from 3 and the next line pins the count at 4.
        fragment.refreshPoints.beginRefreshing();
        TestSupport.waitFor(() -> rows().getAdapter().getItemCount() != 3);
        assertEquals(4, rows().getAdapter().getItemCount());
        assertTrue(row(1).endsWith(" 20.000\u00A0IDR Exchanged"));
    }

    @Test
    public void exchangeAsksThenLowersBalanceCountsRateAndReloads() throws Exception {
        // 150 points are worth 15.000; the exchange takes 100 of them for 10,000 rupiah and leaves
        // 50, shown as 5.000.
        open("0812", 150, false);
        root.findViewById(R.id.btn_confirm_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestSupport.waitFor(() -> text(R.id.tv_points_pr).equals("5.000"));
        // One confirmed exchange leaves AyorupiahdownloadCount at 1.
        assertEquals(1, SpUtils.get("AyorupiahdownloadCount", 0));
        assertTrue(row(1).endsWith(" 10.000\u00A0IDR Exchanged"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.prl_exchange_records).getVisibility());
    }

    @Test
    public void branches() throws Exception {
        // 99 points are worth 9.900 and are below the 100 an exchange needs, so the server has no
        // record to list.
        open("0813", 99, false);
        // An empty first page hides the records; a reply without a list changes nothing.
        assertEquals(View.GONE, root.findViewById(R.id.prl_exchange_records).getVisibility());
        fragment.showInviteFriendList(new Gson().fromJson("{\"point\":500,\"can_money\":1}",
                InviteFriendListResponseBean.class));
        // Even point 500 and can_money 1 in that reply leave the balance at 9.900.
        assertEquals("9.900", text(R.id.tv_points_pr));
        root.findViewById(R.id.btn_confirm_exchange).performClick();
        // This toast text differs from the server's refusal message, so the fragment refuses fewer
        // than 100 points by itself.
        assertEquals("You need at least 100 points to exchange", ShadowToast.getTextOfLatestToast());
        // The rate dialog: 1st, 3rd and 5th exchange, until the user goes to rate.
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // A dialog counts as shown when the latest AlertDialog is a different object after the
            // call.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            fragment.showExchangePointsResult(null);
            if (ShadowAlertDialog.getLatestAlertDialog() != before) shown.append(i);
            // The positive button takes the user to rate, which sets AyorupiahisComment; the count
            // is then reset to 0, so the sixth call lands on a count of 1, which showed a dialog
            // on the first pass, and its missing dialog shows that the flag alone holds it back.
            if (i == 5) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                SpUtils.put("AyorupiahdownloadCount", 0);
            }
        }
        assertEquals("135", shown.toString());
        assertEquals(true, SpUtils.get("AyorupiahisComment", false));
    }

    /**
     * Login must come first, because the admin route only updates an account that login has
     * created; with exchange set, one exchange is made on the server before the screen opens.
     */
    private void open(String phone, int points, boolean exchange) throws Exception {
        TestSupport.login(phone, "pw");
        TestSupport.call("POST", "/api/admin/account", ("{phone:'" + phone + "',points:" + points + "}").getBytes());
        if (exchange) TestSupport.call("POST", "/api/points/exchange", "{}".getBytes());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_invited_friends).performClick();
        InvitedFriendsActivity a = Robolectric.buildActivity(InvitedFriendsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        fragment = (PointsExchangeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_invited_friends);
        root = a.getWindow().getDecorView();
        // The balance text reads 0 until the first load replies, so callers must seed a balance
        // worth more than 0 for this wait to end.
        TestSupport.waitFor(() -> !text(R.id.tv_points_pr).equals("0"));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView rows() {
        return root.findViewById(R.id.rv_points);
    }

    /** The texts of a row's views, joined by spaces. */
    private String row(int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position;
        // findViewHolderForAdapterPosition finds only bound rows.
        rows().scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return texts(rows().findViewHolderForAdapterPosition(position).itemView).trim();
    }

    /**
     * Walks the view tree depth first and puts a space before each TextView's text, buttons
     * included as TextView subclasses, so views X and Y give " X Y" and row() trims the leading
     * space.
     */
    private static String texts(View v) {
        String s = v instanceof TextView ? " " + ((TextView) v).getText() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}
