package adapter;

import android.app.Activity;
import android.graphics.drawable.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import baseadapter.BaseSingleItemAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedDrawable;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.online.ayorupiah.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each adapter in a laid-out RecyclerView; rows read from JSON as its item type ("@" = T). */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    static final long T = new GregorianCalendar(2020, 0, 2, 3, 4).getTimeInMillis();
    String got = "";
    RecyclerView rv;

    <D> View show(BaseSingleItemAdapter<D, ?> a, String json) {
        Type d = ((ParameterizedType) a.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        act.setContentView(rv = new RecyclerView(act));
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(a);
        a.setNewData(new Gson().fromJson(json.replace("@", "" + T), TypeToken.getParameterized(List.class, d).getType()));
        lay();
        return row(0);
    }

    void lay() { rv.measure(1 << 30 | 1000, 1 << 30 | 9000); rv.layout(0, 0, 1000, 9000); }

    View row(int i) { return rv.getChildAt(i); }

    /** n rows of json f, "#" = the row number. */
    static String rows(int n, String f) {
        String s = "";
        for (int i = 0; i < n; i++) s += "," + f.replace("#", "" + i);
        return "[" + s.substring(1) + "]";
    }

    /** f of each row, blanks left out. */
    String col(Function<View, Object> f) {
        String s = "";
        for (int i = 0; i < rv.getChildCount(); i++) s += (f.apply(row(i)) + " ").replaceAll("^ $", "");
        return s.trim();
    }

    static String t(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    static String c(View v, int id) { return Integer.toHexString(((TextView) v.findViewById(id)).getCurrentTextColor() & 0xFFFFFF); }

    static int vis(View v, int id) { return v.findViewById(id).getVisibility(); }

    /** resource name, shortened */
    String res(Drawable d) {
        return d == null ? "-" : rv.getResources().getResourceEntryName(d instanceof RoundedDrawable
                ? shadowOf(((RoundedDrawable) d).getSourceBitmap()).getCreatedFromResId() : shadowOf(d).getCreatedFromResId())
                .replaceAll("^(message_|loan_)|authentication_", "");
    }

    String img(View v, int id) { return res(((ImageView) v.findViewById(id)).getDrawable()); }

    @Test
    public void bankProcessStepsAndArrow() {
        View r = show(new BankProcessAdapter(), "[{title:BCA,content:[a,b,c]}]");
        View head = ((ViewGroup) r).getChildAt(0);
        head.performClick();
        lay();
        assertEquals("BCA arrow_down", t(r, bank_title) + " " + img(r, iv_bank_arrow));
        rv = r.findViewById(rv_bank_process_body);
        assertEquals("1a0 2b0 3c4", col(s -> t(s, tv_number) + t(s, tv_process_content) + vis(s, tv_bankLine)));
        head.performClick();
        assertEquals("8 arrow_left", vis(r, rv_bank_process_body) + " " + img(r, iv_bank_arrow));
    }

    @Test
    public void friendsNameOrStars() {
        show(new FriendsAdapter(), "[{userName:Ani,userPhoneNo:p1},{userName:''},{}]");
        assertEquals("Anip1 *** ***", col(v -> t(v, tv_friends_name) + t(v, tv_phonenumber)));
    }

    @Test
    public void lateFeeSignsAndColours() {
        show(new LateFeeAdapter(), rows(2, "{type:#,money:15000000#,create_time:@}"));
        assertEquals("2020-01-02-1.500.00019ad6919ad698 2020-01-02+1.500.000ff4444ff44440", col(v -> t(v, tv_latefee_time)
                + t(v, tv_latefee_money) + c(v, tv_latefee_money) + c(v, tv_latefee_money_idr) + vis(v, view_latefee)));
    }

    @Test
    public void loanOrderBadgesAndTap() {
        var a = new LoanOrderAdapter();
        a.setListener(id -> got += id);
        View r = show(a, rows(8, "{loanId:1#,loanStatus:#,reqMoney:150000,reqTime:@,endTime:@}"));
        assertEquals("In review examine 4c9eff 666666| Failed fail_end 666666 666666| In progress secured 19ad69 666666| Disbursed secured"
                + " 19ad69 666666| In progress secured 19ad69 666666| Finished fail_end 999999 666666| Overdue overdue ff4444 ff4444|  - 0 666666|",
                col(v -> t(v, tv_order_staus) + " " + res(v.findViewById(tv_order_staus).getBackground()) + " " + c(v, tv_order_staus)
                        + " " + c(v, tv_reapyment_date) + "|"));
        row(3).performClick();
        assertEquals("1.500 2020-01-02 2020-01-02 13", t(r, tv_loan_money) + " " + t(r, tv_apply_date) + " " + t(r, tv_reapyment_date) + " " + got);
    }

    @Test
    public void noticeTypesTapsAndDelete() {
        var a = new NoticeAdapter();
        a.setListener(new NoticeAdapter.OnNoticeListener() {
            public void onNoticeClick(int x) { got += "c" + x; }
            public void onNoticeAction(int id, int x) { got += "a" + id + "," + x; }
        });
        show(a, rows(19, "{msgId:1#,type:#,title:t#,content:x,createTime:@}"));
        assertEquals("system system success fail success fail success fail success fail fail loan_success massage_loan_fail repayment"
                + " repayment repayment repayment_success renew_success system", col(v -> img(v, iv_notice_img)));
        // rows with a label or non-default colours (label text, background, title)
        assertEquals("t3Verify again|2da4dfffd8f2ff333333 t13Repay now|ff5a60fffcebeaff5a60 t14Repay now|ff5a60fffcebea333333", col(v -> {
            String k = c(v, tv_attesta) + Integer.toHexString(((ColorDrawable) v.findViewById(tv_attesta).getBackground()).getColor())
                    + c(v, tv_notice_title);
            return vis(v, tv_attesta) > 0 && k.equals("2da4dfffd8f2ff333333") ? "" : t(v, tv_notice_title) + t(v, tv_attesta) + "|" + k;
        }));
        View r = row(2);
        row(0).findViewById(ll_notice_item).performClick();
        r.findViewById(ll_notice_item).performClick();
        assertEquals("2020-01-02 03:04x c0c2a12,2", t(r, tv_notice_time) + t(r, tv_notice_content) + " " + got);
        for (int[] e : new int[][]{{0, 500}, {2, 300}, {1, 100}}) r.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        assertEquals(r.findViewById(btn_delete).getWidth(), r.getScrollX());
        r.findViewById(btn_delete).performClick();
        assertEquals(0, r.getScrollX());
    }

    @Test
    public void personDocumentImages() throws Exception {
        var f = java.io.File.createTempFile("doc", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, 1), "jpg", f);
        var exif = new android.media.ExifInterface(f + "");
        exif.setAttribute("Orientation", "6"); // 90 degrees
        exif.saveAttributes();
        View r = show(new PersonDocumentsAdapter(), ("[{title:a,bitmap:'" + f + "'},{type:1,imgUrl:'http://127.0.0.1:1/a.jpg'},{type:1},"
                + "{type:1,imgUrl:''},{}]").replace("{", "{imgID:" + com.online.ayorupiah.R.mipmap.cus_others + ",").replace(",}", "}"));
        var b = ((RoundedDrawable) ((ImageView) r.findViewById(ri_documents)).getDrawable()).getSourceBitmap();
        assertEquals("a 30x40 cus_upload_faliure", t(r, tv_documents) + " " + b.getWidth() + "x" + b.getHeight() + " " + img(row(1), ri_documents));
        // backgrounds: decoded, url, null url, empty url, null path
        assertEquals("- cus_others cus_upload_faliure cus_others cus_others", col(v -> res(v.findViewById(ri_documents).getBackground())));
    }

    @Test
    public void pointsStatuses() {
        View r = show(new PointsAdapter(), "[{downStatus:2,money:1500000,time:@},{downStatus:3},{}]");
        assertEquals("2020-01-02 1.500.000\u00A0IDR", t(r, tv_points_time) + " " + t(r, tv_points_money));
        assertEquals("Remitted31ce4f Exchange failed999999 Exchangede99900", col(v -> t(v, tv_exchange) + c(v, tv_exchange)));
    }

    @Test
    public void repaymentAmountsAndButtons() {
        var a = new RepaymentListAdapter();
        a.setListener(new RepaymentListAdapter.OnRepaymentListener() {
            public void onRepaymentClick(int x) { got += "p" + x; }
            public void onRenewClick(int x) { got += "r" + x; }
        });
        show(a, "[{reqMoney:100,lateFees:20,lastPayDate:d1},{reqMoney:50,lastPayDate:d2}]");
        row(1).findViewById(btn_repayment).performClick();
        row(1).findViewById(btn_Renew).performClick();
        assertEquals("120 d1 0 50 d2 8 p1r1", col(v -> t(v, tv_should_also) + " " + t(v, tv_overdue_day) + " " + vis(v, rl_latefee_display)) + " " + got);
    }
}
