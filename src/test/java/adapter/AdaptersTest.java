/*
 * Robolectric tests that bind each list adapter inside a RecyclerView of a resumed Activity and
 * assert on the rows it renders. show() finds the adapter's item type by reflection, parses the
 * JSON into a list of it, attaches the list and lays it out. row(), column() and the small readers
 * then turn rows into compact strings of text, hex colour, visibility and shortened resource name,
 * each compared with one expected string. Listeners append to calls, so one assertion checks which
 * callbacks fired and in what order.
 */
package adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import baseadapter.BaseSingleItemAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavel.sakudanarupiah.model.bean.PersonDocumentsBean;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.online.ayorupiah.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Function;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.online.ayorupiah.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Each adapter in a laid-out RecyclerView; rows read from JSON as its item type ("@" = T). */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Month 0 is January in GregorianCalendar; these local-time millis replace every "@" in the
     * JSON, so every date text in the expected strings comes from this one value.
     */
    static final long TIME = new GregorianCalendar(2020, 0, 2, 3, 4).getTimeInMillis();
    /**
     * JUnit makes a new instance for each test, so this callback log starts empty in every test.
     */
    String calls = "";
    /**
     * The list that column() and row() read; bankProcessStepsAndArrow points it at the nested list
     * to read its steps.
     */
    RecyclerView list;

    <D> View show(BaseSingleItemAdapter<D, ?> adapter, String json) {
        // Takes the first type argument of the adapter's direct superclass, e.g. the bean type D
        // of a class declared as extending BaseSingleItemAdapter<D, ...>; an adapter whose
        // superclass is not parameterized would fail this cast.
        Type item = ((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // setup() runs the activity through create, start and resume, so the list has a window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(list = new RecyclerView(activity));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Gson reads leniently, so unquoted keys and values such as {title:BCA} parse.
        // getParameterized builds a List of the item type, so each element becomes a bean rather
        // than a map.
        adapter.setNewData(new Gson().fromJson(json.replace("@", "" + TIME), TypeToken.getParameterized(List.class, item).getType()));
        // RecyclerView creates row views only in a layout pass; without this call row(0) would be
        // null.
        layOut();
        return row(0);
    }

    void layOut() {
        // A 9000-pixel height lets every row of these tests lay out at once, so child i is row i.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(9000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 9000);
    }

    View row(int position) { return list.getChildAt(position); }

    /** count rows of the json template, "#" = the row number. */
    static String jsonRows(int count, String template) {
        String json = "";
        // For example, count 2 with "{n:#}" builds ",{n:0},{n:1}", and substring(1) drops the
        // leading comma to give "[{n:0},{n:1}]". count must be at least 1, because substring(1) of
        // an empty string throws.
        for (int i = 0; i < count; i++) json += "," + template.replace("#", "" + i);
        return "[" + json.substring(1) + "]";
    }

    /** What {@code of} gives for each row, blanks left out. */
    String column(Function<View, Object> of) {
        String all = "";
        // A value that prints empty leaves a lone space, which the regex turns into nothing, so
        // blank rows add no gap: values a, empty and b give "a b" after trim. A null value still
        // prints "null".
        for (int i = 0; i < list.getChildCount(); i++) all += (of.apply(row(i)) + " ").replaceAll("^ $", "");
        return all.trim();
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Alpha is masked off and toHexString drops leading zeros, so 0xFF19AD69 gives "19ad69" and
     * opaque black gives "0".
     */
    static String color(View v, int id) { return Integer.toHexString(((TextView) v.findViewById(id)).getCurrentTextColor() & 0xFFFFFF); }

    /** 0 visible, 4 invisible, 8 gone */
    static int visibility(View v, int id) { return v.findViewById(id).getVisibility(); }

    /** resource name, shortened */
    String resourceName(Drawable d) {
        // A RoundedDrawable keeps the resource id on its source bitmap's shadow, and any other
        // drawable keeps it on its own shadow; null gives "-". A leading message_ or loan_ and any
        // authentication_ are removed, so "loan_x" becomes "x".
        return d == null ? "-" : list.getResources().getResourceEntryName(d instanceof RoundedDrawable
                ? shadowOf(((RoundedDrawable) d).getSourceBitmap()).getCreatedFromResId() : shadowOf(d).getCreatedFromResId())
                .replaceAll("^(message_|loan_)|authentication_", "");
    }

    String image(View v, int id) { return resourceName(((ImageView) v.findViewById(id)).getDrawable()); }

    @Test
    public void bankProcessStepsAndArrow() {
        // The first click on the header expands the row and the second collapses it.
        View bank = show(new BankProcessAdapter(), "[{title:BCA,content:[a,b,c]}]");
        View head = ((ViewGroup) bank).getChildAt(0);
        head.performClick();
        // Lays out again so the nested list's step rows exist after expanding.
        layOut();
        assertEquals("BCA arrow_down", text(bank, bank_title) + " " + image(bank, iv_bank_arrow));
        // column() reads list, so pointing list at the nested RecyclerView makes column() read the
        // steps.
        list = bank.findViewById(rv_bank_process_body);
        // Steps are numbered from 1. The separator tv_bankLine is visible (0) under each step
        // except the last, where it is invisible (4).
        assertEquals("1a0 2b0 3c4", column(step -> text(step, tv_number) + text(step, tv_process_content) + visibility(step, tv_bankLine)));
        head.performClick();
        // Visibility is read directly, so no layout is needed after collapsing; the body is gone
        // (8).
        assertEquals("8 arrow_left", visibility(bank, rv_bank_process_body) + " " + image(bank, iv_bank_arrow));
    }

    @Test
    public void friendsNameOrStars() {
        show(new FriendsAdapter(), "[{userName:Ani,userPhoneNo:p1},{userName:''},{}]");
        // An empty or missing userName shows "***", and those rows show no phone text, so only the
        // first row keeps its phone.
        assertEquals("Anip1 *** ***", column(v -> text(v, tv_friends_name) + text(v, tv_phonenumber)));
    }

    @Test
    public void lateFeeSignsAndColours() {
        // Two rows: type 0 with money 150000000 and type 1 with money 150000001.
        show(new LateFeeAdapter(), jsonRows(2, "{type:#,money:15000000#,create_time:@}"));
        // Money is divided by 100 and grouped with dots, so both amounts show 1.500.000 and the
        // trailing 1 is not visible. Type 0 shows a minus sign in 19ad69 and type 1 a plus sign in
        // ff4444. view_latefee is gone (8) on the first row and visible (0) on the second.
        assertEquals("2020-01-02-1.500.00019ad6919ad698 2020-01-02+1.500.000ff4444ff44440", column(v -> text(v, tv_latefee_time)
                + text(v, tv_latefee_money) + color(v, tv_latefee_money) + color(v, tv_latefee_money_idr) + visibility(v, view_latefee)));
    }

    @Test
    public void loanOrderBadgesAndTap() {
        var adapter = new LoanOrderAdapter();
        // The listener receives the loan id, not the position.
        adapter.setListener(id -> calls += id);
        // Eight rows with loanId 10 to 17 and loanStatus 0 to 7, each asking for 150000.
        View loan = show(adapter, jsonRows(8, "{loanId:1#,loanStatus:#,reqMoney:150000,reqTime:@,endTime:@}"));
        // Statuses 0 to 6 each get a label, a background and a colour, and only overdue (6) also
        // colours the repayment date ff4444. Status 7 has no label and no background, and its
        // colour masks to 0. A blank label is still kept by column() because each value ends with
        // "|".
        assertEquals("In review examine 4c9eff 666666| Failed fail_end 666666 666666| In progress secured 19ad69 666666| Disbursed secured"
                + " 19ad69 666666| In progress secured 19ad69 666666| Finished fail_end 999999 666666| Overdue overdue ff4444 ff4444|  - 0 666666|",
                column(v -> text(v, tv_order_staus) + " " + resourceName(v.findViewById(tv_order_staus).getBackground())
                        + " " + color(v, tv_order_staus) + " " + color(v, tv_reapyment_date) + "|"));
        // Row 3 is loanId 13, so calls becomes "13".
        row(3).performClick();
        // Reads row 0: 150000 is shown as 1.500 because money is divided by 100, and both dates
        // come from TIME.
        assertEquals("1.500 2020-01-02 2020-01-02 13",
                text(loan, tv_loan_money) + " " + text(loan, tv_apply_date) + " " + text(loan, tv_reapyment_date) + " " + calls);
    }

    @Test
    public void noticeTypesTapsAndDelete() {
        var adapter = new NoticeAdapter();
        // Each callback appends a letter and its arguments to calls, so the order in which they
        // fire can be asserted.
        adapter.setListener(new NoticeAdapter.OnNoticeListener() {
            public void onNoticeClick(int x) { calls += "c" + x; }
            public void onNoticeAction(int id, int x) { calls += "a" + id + "," + x; }
            public void onNoticeDelete(int id, int x) { calls += "d" + id + "," + x; }
        });
        // Nineteen rows of types 0 to 18. msgId is "1" followed by the row number, so row 2 has
        // msgId 12 and row 12 has msgId 112.
        show(adapter, jsonRows(19, "{msgId:1#,type:#,title:t#,content:x,createTime:@}"));
        // One icon per row, in type order; several types share an icon.
        assertEquals("system system success fail success fail success fail success fail fail loan_success massage_loan_fail repayment"
                + " repayment repayment repayment_success renew_success system", column(v -> image(v, iv_notice_img)));
        // rows with a label or non-default colours (label text, background, title)
        assertEquals("t3Verify again|2da4dfffd8f2ff333333 t13Repay now|ff5a60fffcebeaff5a60 t14Repay now|ff5a60fffcebea333333", column(v -> {
            // Label text colour, then the full label background including alpha (not masked, so it
            // shows eight digits such as ffd8f2ff), then the title colour.
            String colours = color(v, tv_attesta) + Integer.toHexString(((ColorDrawable) v.findViewById(tv_attesta).getBackground()).getColor())
                    + color(v, tv_notice_title);
            // Rows with a hidden label and the default colours map to "", so only types 3, 13 and
            // 14 appear. Type 3 has a Verify again label in 2da4df. Types 13 and 14 have Repay now
            // labels in ff5a60, and only type 13 also colours its title ff5a60.
            return visibility(v, tv_attesta) != View.VISIBLE && colours.equals("2da4dfffd8f2ff333333") ? ""
                    : text(v, tv_notice_title) + text(v, tv_attesta) + "|" + colours;
        }));
        View notice = row(2);
        // Row 0 (type 0) only reports its position, giving c0.
        row(0).findViewById(ll_notice_item).performClick();
        // Row 2 reports its position and then calls onNoticeAction with msgId 12 and position 2.
        notice.findViewById(ll_notice_item).performClick();
        // The time shows TIME as a date with hours and minutes, followed by the content x.
        assertEquals("2020-01-02 03:04x c0c2a12,2", text(notice, tv_notice_time) + text(notice, tv_notice_content) + " " + calls);
        View delete = notice.findViewById(btn_delete);
        notice.scrollTo(delete.getWidth(), 0); // the menu open
        // Deleting calls onNoticeDelete with the msgId and position and scrolls the row back to 0,
        // closing the menu.
        delete.performClick();
        assertEquals("0 c0c2a12,2d12,2", notice.getScrollX() + " " + calls);
    }

    @Test
    public void personDocumentImages() throws Exception {
        // A 40 by 30 image whose EXIF orientation says rotate 90 degrees; the adapter's bitmap
        // then reads 30 by 40, which shows that the rotation is applied.
        File photo = File.createTempFile("doc", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        var exif = new ExifInterface(photo + "");
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        var adapter = new PersonDocumentsAdapter();
        // Every object first gets imgID cus_others, and ",}" is mended for the empty object, so {}
        // becomes {imgID:n}. The rows are: a decoded path, a url whose load ends in
        // cus_upload_faliure, a type-1 row with no url, a type-1 row with an empty url, and an
        // empty row.
        View document = show(adapter, ("[{title:a,bitmap:'" + photo + "'},{type:1,imgUrl:'http://127.0.0.1:1/a.jpg'},"
                + "{type:1},{type:1,imgUrl:''},{}]").replace("{", "{imgID:" + R.mipmap.cus_others + ",").replace(",}", "}"));
        var bitmap = ((RoundedDrawable) ((ImageView) document.findViewById(ri_documents)).getDrawable()).getSourceBitmap();
        assertEquals("a 30x40 cus_upload_faliure", text(document, tv_documents) + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + " " + image(row(1), ri_documents));
        // backgrounds: decoded, url, null url, empty url, null path
        assertEquals("- cus_others cus_upload_faliure cus_others cus_others",
                column(v -> resourceName(v.findViewById(ri_documents).getBackground())));
        // the same rows bound again to a null path or url keep no earlier image
        adapter.setNewData(new Gson().fromJson(jsonRows(5, "{type:#}"), new TypeToken<List<PersonDocumentsBean>>() {}.getType()));
        // Layout runs the rebind for the new data; without it the views would still show the
        // earlier binding.
        layOut();
        // The column reads the drawable object itself, so a null drawable prints "null" and is not
        // dropped as blank.
        assertEquals("null null null null null", column(v -> ((ImageView) v.findViewById(ri_documents)).getDrawable()));
    }

    @Test
    public void pointsStatuses() {
        // Three rows: downStatus 2 with money 1500000, downStatus 3, and a row with neither field.
        View points = show(new PointsAdapter(), "[{downStatus:2,money:1500000,time:@},{downStatus:3},{}]");
        // Points money is not divided, so 1500000 shows as 1.500.000, unlike the loan amounts; a
        // non-breaking space comes before IDR.
        assertEquals("2020-01-02 1.500.000\u00A0IDR", text(points, tv_points_time) + " " + text(points, tv_points_money));
        // Status 2 reads Remitted in 31ce4f, status 3 reads Exchange failed in 999999, and a
        // missing status reads Exchanged in e99900.
        assertEquals("Remitted31ce4f Exchange failed999999 Exchangede99900", column(v -> text(v, tv_exchange) + color(v, tv_exchange)));
    }

    @Test
    public void repaymentAmountsAndButtons() {
        var adapter = new RepaymentListAdapter();
        adapter.setListener(new RepaymentListAdapter.OnRepaymentListener() {
            public void onRepaymentClick(int x) { calls += "p" + x; }
            public void onRenewClick(int x) { calls += "r" + x; }
        });
        // Row 0 owes 100 plus late fees of 20; row 1 owes 50 with no late fee.
        show(adapter, "[{reqMoney:100,lateFees:20,lastPayDate:d1},{reqMoney:50,lastPayDate:d2}]");
        // Both buttons on row 1 report position 1, giving p1r1.
        row(1).findViewById(btn_repayment).performClick();
        row(1).findViewById(btn_Renew).performClick();
        // The amount shown is reqMoney plus lateFees (120), and lastPayDate fills tv_overdue_day.
        // The late-fee block is visible (0) on the row with a fee and gone (8) on the other.
        assertEquals("120 d1 0 50 d2 8 p1r1", column(v -> text(v, tv_should_also) + " " + text(v, tv_overdue_day)
                + " " + visibility(v, rl_latefee_display)) + " " + calls);
    }
}
