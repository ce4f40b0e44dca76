/*
 * Runs the first page of a two-page customer verification form. It collects birthday, marital
 * status, household, home and company details, education, religion and mother's maiden name.
 * Choice fields use lazily built pickers that share index fields with submitInfo and
 * showResubmitInfo. Address rows open CustomerServiceMapActivity and take coordinates back through
 * onActivityResult. On submit the inputs are checked, packed into a CustomerServiceRequestBean and
 * handed to CustomerServiceTwoAttActivity. When the "reSubmit" extra is 1, the presenter fetches
 * earlier answers and showResubmitInfo fills the form; initListeners only does this if initData
 * has already read that flag.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import picker.OptionsPicker;
import picker.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import contract.CustomerServiceContract;

import presenter.CustomerServicePresenter;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.KillActivityEvent;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.StopRecordAudioEvent;
import com.lorlavel.sakudanarupiah.model.bean.loan.RelationshipBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerAddressBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceRequestBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceResubmitInfoResponseBean;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.DeviceInfoUtils;
import com.lorlavel.sakudanarupiah.utils.StringUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.lorlavel.sakudanarupiah.widget.SubGridEditText;
import com.online.ayorupiah.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客服信用认证页面1
 */
public class CustomerServiceOneAttActivity extends BaseActivity implements
        View.OnTouchListener, CustomerServiceContract.CustomerServiceView {

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.et_family_members)
    EditText etFamilyMembers;
    @BindView(R.id.et_child_members)
    EditText etChildMembers;
    @BindView(R.id.et_family_address)
    EditText etFamilyAddress;
    @BindView(R.id.et_wage)
    SubGridEditText etWage;
    @BindView(R.id.et_work_time)
    EditText etWorkTime;
    @BindView(R.id.et_career)
    EditText etCareer;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_tel)
    EditText etCompanyTel;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.tv_familyaddress)
    TextView tvFamilyAddress;
    @BindView(R.id.tv_companyaddress)
    TextView tvCompanyAddress;
    @BindView(R.id.et_website)
    EditText etWebsite;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_religion)
    TextView etReligion;
    @BindView(R.id.et_mother_name)
    EditText etMotherName;

    @BindView(R.id.tv_cs_one_wrong)
    TextView tvCsOneWrong;

    /**
     * The three option pickers are built on first use in their show methods and reused afterwards;
     * the birthday picker is built straight away in initListeners.
     */
    private OptionsPicker maritalPicker;
    private TimePicker birthdayPicker;
    private OptionsPicker educationPicker;
    private OptionsPicker religionPicker;
    private ArrayList<RelationshipBean> maritalList = new ArrayList<>();    // 婚姻状况数据
    private int maritalIndex = 0;       // 婚姻状况选择的索引
    /**
     * maritalIndex is the zero-based row in maritalList, and maritalStatus is the one-based code
     * that is submitted; choosing row 2 (divorced) stores status 3.
     */
    private int maritalStatus;          // 婚姻状况选择的序号
    /**
     * Submitted as educationIndex + 1, so row 3 (university) goes out as "4".
     */
    private int educationIndex = 0;     // 文化程度标识
    private ArrayList<RelationshipBean> educationList = new ArrayList<>();    // 文化程度数据
    private ArrayList<RelationshipBean> religionList = new ArrayList<>();    // 信仰的数据
    /**
     * Zero-based row in religionList, submitted as religionIndex + 1; row 6 goes out as "7".
     */
    private int religionIndex = 0;

    /**
     * Each bean holds the last successful result from the map screen; only its lat and lon are
     * copied into the coordinate fields below.
     */
    CustomerAddressBean familyAddressBean;
    CustomerAddressBean companyAddressBean;

    /**
     * These stay null until either the map screen returns or showResubmitInfo loads saved values;
     * submitInfo sends them as they stand.
     */
    private String homeLat;
    private String homeLon;
    private String companyLat;
    private String companyLon;

    /**
     * Read from the "reSubmit" intent extra in initData and passed on to page two in submitInfo.
     */
    private int reSubmitFlag;   // 是否是重传接口标识 0：正常逻辑  1：重传逻辑

    /**
     * Attached in initListeners and detached in onDestroy.
     */
    private CustomerServicePresenter presenter;

    /**
     * The option lists must be filled before any picker is shown, because each show call hands its
     * list to the picker. The presenter is attached before fetchPreviousInfo, so the view exists
     * when previous answers are requested.
     */
    @Override
    protected void initListeners() {
        initMaritalData();
        initEducationData();
        initBirthdayPicker();
        initReligionData();

        etCompanyAddress.setOnTouchListener(this);
        etFamilyAddress.setOnTouchListener(this);

        presenter = new CustomerServicePresenter();
        presenter.attachView(this);

        // Paired with the DeviceInfoUtils.clear calls in onDestroy.
        DeviceInfoUtils.init(this);

        // In resubmit mode the earlier answers are requested; showResubmitInfo is the view method
        // that fills the form from such data.
        if (reSubmitFlag == 1) {
            presenter.fetchPreviousInfo();
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which selects the normal first-time flow.
        reSubmitFlag = getIntent().getIntExtra("reSubmit", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_oneatt;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.customer_service);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "PAGE CUSTSERVICE1";
    }

    @Override
    public void onGoToInAtt() {
    }

    /**
     * Choice rows open their pickers and the next button runs validation. The two address rows
     * open the map screen, each with an addressType equal to its request code, so onActivityResult
     * can tell which address came back.
     */
    @OnClick({R.id.ll_birthday, R.id.ll_marriage, R.id.ll_education, R.id.ll_religion, R.id.btn_custom_next, R.id.ll_familyaddress, R.id.ll_companyaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_birthday:
                birthdayPicker.show();  //弹出时间选择器
                break;
            case R.id.ll_marriage:    // 选择结婚状况
                showMaritalPicker(tvMarriage);
                break;
            case R.id.ll_education:
                showEducationPicker(tvEducation);
                break;
            case R.id.ll_religion:
                showReligionPicker(etReligion);
                break;
            case R.id.btn_custom_next:
                submitInfo();
                break;
            case R.id.ll_familyaddress:
                // addressType 0 with request code 0 means the home address; 1 with 1 means the
                // company address.
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressType", 0);
                startActivityForResultWithExtras(CustomerServiceMapActivity.class, 0, bundle);
                break;
            case R.id.ll_companyaddress:
                Bundle bundleCompany = new Bundle();
                bundleCompany.putSerializable("addressType", 1);
                startActivityForResultWithExtras(CustomerServiceMapActivity.class, 1, bundleCompany);
                break;
        }
    }

    /**
     * Only RESULT_OK changes anything, so a cancelled map screen leaves the earlier address and
     * coordinates in place. When the returned bean has no address text, the label falls back to
     * "lat,lon"; lat "1.5" and lon "2.5" show "1.5,2.5".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:  // 住家地址返回
                if (resultCode == RESULT_OK) {
                    // The map screen is expected to return a serializable CustomerAddressBean
                    // under the "Address" key.
                    familyAddressBean = (CustomerAddressBean) data.getSerializableExtra("Address");
                    tvFamilyAddress.setText(familyAddressBean.getAddress() == null ?
                            familyAddressBean.getLat() + "," + familyAddressBean.getLon() : familyAddressBean.getAddress());
                    homeLat = familyAddressBean.getLat();
                    homeLon = familyAddressBean.getLon();
                }
                break;
            case 1:  // 单位地址返回
                if (resultCode == RESULT_OK) {
                    companyAddressBean = (CustomerAddressBean) data.getSerializableExtra("Address");
                    tvCompanyAddress.setText(companyAddressBean.getAddress() == null ?
                            companyAddressBean.getLat() + "," + companyAddressBean.getLon() : companyAddressBean.getAddress());
                    companyLat = companyAddressBean.getLat();
                    companyLon = companyAddressBean.getLon();
                }
                break;
        }
    }


    /**
     * The picker is built only once, so its callback keeps writing to the TextView passed on the
     * first call; every caller passes tvMarriage. Each show re-applies maritalIndex, so the wheel
     * opens on the current choice, including one loaded by showResubmitInfo.
     */
    private void showMaritalPicker(final TextView textView) {
        if (maritalPicker == null) {
            maritalPicker = new OptionsPicker.OptionsPickerBuilder(this, new OptionsPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String str = maritalList.get(options1).getPickerViewText();
                    maritalIndex = options1;
                    // The one-based code matches showResubmitInfo: the first row (unmarried)
                    // stores 1, and code 1 maps back to row 0.
                    maritalStatus = options1 + 1;
                    textView.setText(str);
                }
            }).setSubmitText(getString(R.string.dialog_sure))
                    .setCancelText(getString(R.string.dialog_cancle)).setContentTextSize(16)
                    .setSubmitColor(getResources().getColor(R.color.colorBlue))
                    .setCancelColor(getResources().getColor(R.color.colorBlack))
                    .setTitleSize(20).setCyclic(false)
                    .setTextColorOut(0xffbbbbbb).setTextColorCenter(0xff333333)
                    .setLineSpacingMultiplier(2.0F).setDividerColor(0xffd8d8d8)
                    .setSelectOptions(maritalIndex)
                    .build();
        }
        maritalPicker.setSelectOptions(maritalIndex);
        maritalPicker.setPicker(maritalList);
        maritalPicker.show();
    }

    /**
     * The row order fixes the submitted code, because submission uses position + 1 and not the id
     * stored in each bean. The ids here run 0–3, while the submitted codes run 1–4.
     */
    private void initMaritalData() {
        maritalList.add(new RelationshipBean(0, getString(R.string.custom_unmarried)));
        maritalList.add(new RelationshipBean(1, getString(R.string.custom_married)));
        maritalList.add(new RelationshipBean(2, getString(R.string.custom_divorced)));
        maritalList.add(new RelationshipBean(3, getString(R.string.custom_in_love)));
    }

    /**
     * Works like showMaritalPicker, except that only the row index is stored; submitInfo turns it
     * into the code by adding one.
     */
    private void showEducationPicker(final TextView textView) {
        if (educationPicker == null) {
            educationPicker = new OptionsPicker.OptionsPickerBuilder(this, new OptionsPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String str = educationList.get(options1).getPickerViewText();
                    educationIndex = options1;
                    textView.setText(str);
                }
            }).setSubmitText(getString(R.string.dialog_sure))
                    .setCancelText(getString(R.string.dialog_cancle)).setContentTextSize(16)
                    .setSubmitColor(getResources().getColor(R.color.colorBlue))
                    .setCancelColor(getResources().getColor(R.color.colorBlack))
                    .setTitleSize(20).setCyclic(false)
                    .setTextColorOut(0xffbbbbbb).setTextColorCenter(0xff333333)
                    .setLineSpacingMultiplier(2.0F).setDividerColor(0xffd8d8d8)
                    .setSelectOptions(educationIndex)
                    .build();
        }
        educationPicker.setSelectOptions(educationIndex);
        educationPicker.setPicker(educationList);
        educationPicker.show();
    }

    /**
     * The row order must match the "1" to "5" mapping in showResubmitInfo, because the submitted
     * code is position + 1.
     */
    private void initEducationData() {
        educationList.add(new RelationshipBean(0, getString(R.string.primary_school)));
        educationList.add(new RelationshipBean(1, getString(R.string.junior_high_school)));
        educationList.add(new RelationshipBean(2, getString(R.string.high_school)));
        educationList.add(new RelationshipBean(3, getString(R.string.the_university)));
        educationList.add(new RelationshipBean(4, getString(R.string.nexus_other)));
    }

    /**
     * Same lazy build-and-reselect pattern as the other pickers, with religionIndex as the shared
     * state.
     */
    private void showReligionPicker(final TextView textView) {
        if (religionPicker == null) {
            religionPicker = new OptionsPicker.OptionsPickerBuilder(this, new OptionsPicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String str = religionList.get(options1).getPickerViewText();
                    religionIndex = options1;
                    textView.setText(str);
                }
            }).setSubmitText(getString(R.string.dialog_sure))
                    .setCancelText(getString(R.string.dialog_cancle)).setContentTextSize(16)
                    .setSubmitColor(getResources().getColor(R.color.colorBlue))
                    .setCancelColor(getResources().getColor(R.color.colorBlack))
                    .setTitleSize(20).setCyclic(false)
                    .setTextColorOut(0xffbbbbbb).setTextColorCenter(0xff333333)
                    .setLineSpacingMultiplier(2.0F).setDividerColor(0xffd8d8d8)
                    .setSelectOptions(religionIndex)
                    .build();
        }
        religionPicker.setSelectOptions(religionIndex);
        religionPicker.setPicker(religionList);
        religionPicker.show();
    }

    /**
     * The row order must match the "1" to "8" mapping in showResubmitInfo; the last row is sent as
     * "8".
     */
    private void initReligionData() {
        religionList.add(new RelationshipBean(0, getString(R.string.config_relig_muslim)));
        religionList.add(new RelationshipBean(1, getString(R.string.config_relig_protestant)));
        religionList.add(new RelationshipBean(2, getString(R.string.config_relig_catho)));
        religionList.add(new RelationshipBean(3, getString(R.string.config_relig_hindu)));
        religionList.add(new RelationshipBean(4, getString(R.string.config_relig_buddhist)));
        religionList.add(new RelationshipBean(5, getString(R.string.config_relig_confucian)));
        religionList.add(new RelationshipBean(6, getString(R.string.config_relig_none)));
        religionList.add(new RelationshipBean(7, getString(R.string.config_relig_other)));
    }

    /**
     * Shows only year, month and day, with empty unit labels. The range runs from the fixed start
     * date up to the moment the picker is built, and it opens on the same day twenty years
     * earlier.
     */
    private void initBirthdayPicker() {
        // 生日时间选择器
        Calendar endDate = Calendar.getInstance();  //设置最大日期
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.YEAR, -20);  //默认选中20年前
        Calendar startDate = Calendar.getInstance();
        // Birthdays are limited to 1 January 1897 through today.
        startDate.set(1897, Calendar.JANUARY, 1);    //设置最小日期
        birthdayPicker = new TimePicker.TimePickerBuilder(this, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted text is exactly what submitInfo sends as the birthday, and the
                // empty-field check relies on it.
                tvBirthday.setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别设置是否显示  年、月、日、时、分、秒
                .setLabel("", "", "", "", "", "")
                .setDate(selectedDate).setRangeDate(startDate, endDate)//设置日期范围和当前选中日期
                .setSubmitText(getString(R.string.dialog_sure))
                .setCancelText(getString(R.string.dialog_cancle))
                .setContentTextSize(16)
                .setSubmitColor(getResources().getColor(R.color.colorBlue))
                .setCancelColor(getResources().getColor(R.color.colorBlack))
                .setCyclic(false)
                .setTextColorOut(0xffbbbbbb).setTextColorCenter(0xff333333)
                .setLineSpacingMultiplier(2.0F).setDividerColor(0xffd8d8d8)
                .setDecorView(null)
                .build();
    }

    /**
     * A new SimpleDateFormat is created on each call with the device's default locale. The pattern
     * gives zero-padded, ten-character year-month-day text.
     */
    private String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Has three outcomes: a toast if any required field is empty, a toast if a combined address is
     * too long, or a request bean passed to page two. The website field is the only input not in
     * the empty check, so it may be blank.
     */
    private void submitInfo() {
        // 进行空判断
        if (StringUtils.isEmpty(tvBirthday.getText().toString())
                || StringUtils.isEmpty(tvMarriage.getText().toString())
                || StringUtils.isEmpty(etFamilyMembers.getText().toString())
                || StringUtils.isEmpty(etFamilyAddress.getText().toString())
                || StringUtils.isEmpty(etWage.getText().toString())
                || StringUtils.isEmpty(etWorkTime.getText().toString())
                || StringUtils.isEmpty(etCareer.getText().toString())
                || StringUtils.isEmpty(etCompanyName.getText().toString())
                || StringUtils.isEmpty(etCompanyTel.getText().toString())
                || StringUtils.isEmpty(etCompanyAddress.getText().toString())
                || StringUtils.isEmpty(tvEducation.getText().toString())
                || StringUtils.isEmpty(etReligion.getText().toString())
                || StringUtils.isEmpty(etMotherName.getText().toString())
                || StringUtils.isEmpty(tvFamilyAddress.getText().toString())
                || StringUtils.isEmpty(tvCompanyAddress.getText().toString())
                || StringUtils.isEmpty(etChildMembers.getText().toString())) {
            ToastUtils.show(R.string.input_incomplete);
        } else if ((etFamilyAddress.getText() + " | " + tvFamilyAddress.getText()).length() > 199
                || (etCompanyAddress.getText() + " | " + tvCompanyAddress.getText()).length() > 199) {
            // Reached when the typed address plus " | " plus the map label is over 199 characters.
            // A 150-character address with a 47-character label gives 150 + 3 + 47 = 200.
            ToastUtils.show(R.string.address_toolong);
        } else {
            // The counts and work time are parsed with Integer.parseInt, so those fields must hold
            // plain digits by this point.
            CustomerServiceRequestBean requestBean = new CustomerServiceRequestBean();
            requestBean.setBirthday(tvBirthday.getText() + "");
            requestBean.setHomeStatus(maritalStatus);
            requestBean.setHomePersons(Integer.parseInt(etFamilyMembers.getText().toString()));
            requestBean.setKids(Integer.parseInt(etChildMembers.getText().toString()));
            requestBean.setHomeAddress(etFamilyAddress.getText() + "");

            // 去掉金额输入框中的空格
            long salary = Long.parseLong(etWage.getText().toString().replaceAll(" ", ""));
            // The wage field shows grouped digits with spaces. "5 000 000" becomes 5000000, and
            // going through long also drops leading zeros, so "0 500" is sent as "500".
            requestBean.setWorkSalary(salary + "");

            requestBean.setWorkTime(Integer.parseInt(etWorkTime.getText().toString()));
            requestBean.setWorkLevel(etCareer.getText() + "");
            requestBean.setCompanyName(etCompanyName.getText() + "");
            requestBean.setCompanyPhone(etCompanyTel.getText() + "");
            requestBean.setCompanyWeb(etWebsite.getText() + "");
            requestBean.setCompanyAddress(etCompanyAddress.getText() + "");
            // Both codes are the zero-based picker index plus one, the same codes showResubmitInfo
            // maps back to rows.
            requestBean.setEducation(educationIndex + 1 + "");
            requestBean.setReligion(religionIndex + 1 + "");
            requestBean.setNameBeforeMarried(etMotherName.getText() + "");
            // tvFamilyAddress and tvCompanyAddress are set only in onActivityResult and must be
            // non-empty to reach here. So both coordinate pairs have come from the map screen by
            // now, replacing any values loaded in resubmit mode.
            requestBean.setHome_lat(homeLat);
            requestBean.setHome_lon(homeLon);
            requestBean.setCompany_lat(companyLat);
            requestBean.setCompany_lon(companyLon);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", requestBean);
            // Page two receives the flag only in resubmit mode; otherwise the key is absent.
            if (reSubmitFlag == 1) {
                bundle.putInt("reSubmit", 1);
            }
            // Page two gets the whole partial request under the "data" key and can add its own
            // fields.
            startActivityWithExtras(CustomerServiceTwoAttActivity.class, bundle);
        }

    }

    /**
     * 地址框的滑动事件处理
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While an address field has text to scroll, the parent is asked to stop intercepting
        // touches so the field can scroll itself. The request is released on ACTION_UP. Returning
        // false lets the EditText still handle the event for cursor placement and typing.
        if (view.getId() == R.id.et_family_address && canScroll(etFamilyAddress)) {

            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        if (view.getId() == R.id.et_company_address && canScroll(etCompanyAddress)) {

            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * scrollRange is the height of the laid-out text and scrollExtent is the visible height
     * without compound padding. With a layout of 300, a height of 220 and padding of 10 + 10, the
     * extent is 200 and the difference 100, so scrollY 0 gives true because 0 < 99. With text
     * shorter than the box, say a difference of -50, scrollY 0 gives false.
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // An exact fit means there is nothing to scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Any KillActivityEvent on the bus closes this page, whichever screen posts it.
     */
    @Subscribe
    public void onQuitEvent(KillActivityEvent event) {
        finish();
    }


    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Posts StopRecordAudioEvent to the default bus, clears the two DeviceInfoUtils entries set up
     * around this page, and detaches the presenter attached in initListeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new StopRecordAudioEvent());
        DeviceInfoUtils.clear(AppState.userName);
        DeviceInfoUtils.clear(AppState.userPhone);
        presenter.detachView();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Fills every field from the server's earlier answers and sets the shared indexes so pickers
     * and submitInfo start from the saved choices. The birthday is cut to its first 10 characters,
     * which keeps the yyyy-MM-dd part. Unmatched education or religion codes leave the label and
     * index as they were, and the coordinates are restored, though the map labels stay empty.
     */
    @Override
    public void showResubmitInfo(CustomerServiceResubmitInfoResponseBean bean) {
        tvBirthday.setText(StringUtils.truncate(bean.getBirthday(), 10));
        // Marital codes 1 to 4 map to labels in the same order as maritalList; any other code
        // leaves the label empty.
        tvMarriage.setText(bean.getHome_marital() == 1 ? getString(R.string.custom_unmarried) :
                bean.getHome_marital() == 2 ? getString(R.string.custom_married) :
                        bean.getHome_marital() == 3 ? getString(R.string.custom_divorced) :
                                bean.getHome_marital() == 4 ? getString(R.string.custom_in_love) :
                                        "");
        maritalStatus = bean.getHome_marital();
        // Converts the one-based code back to a picker row; status 3 becomes row 2, so the picker
        // opens on divorced.
        maritalIndex = maritalStatus - 1;

        etFamilyMembers.setText(bean.getHome_persons() + "");
        etChildMembers.setText(bean.getKids() + "");
        etFamilyAddress.setText(bean.getHome_addr().trim());
        etWage.setText(bean.getWork_salary());
        etWorkTime.setText(bean.getWork_time());
        etCareer.setText(bean.getWork_level());
        etCompanyName.setText(bean.getCmp_name());
        etCompanyTel.setText(bean.getCmp_phone());
        etWebsite.setText(bean.getCmp_website());
        etCompanyAddress.setText(bean.getCmp_addr().trim());

        // Education code "4" sets row 3 (university), which submitInfo sends back as 3 + 1 = "4",
        // so an unchanged answer goes out with the same code.
        if (bean.getEducation().equals("1")) {
            educationIndex = 0;
            tvEducation.setText(getString(R.string.primary_school));
        } else if (bean.getEducation().equals("2")) {
            educationIndex = 1;
            tvEducation.setText(getString(R.string.junior_high_school));
        } else if (bean.getEducation().equals("3")) {
            educationIndex = 2;
            tvEducation.setText(getString(R.string.high_school));
        } else if (bean.getEducation().equals("4")) {
            educationIndex = 3;
            tvEducation.setText(getString(R.string.the_university));
        } else if (bean.getEducation().equals("5")) {
            educationIndex = 4;
            tvEducation.setText(getString(R.string.nexus_other));
        }

        // Uses the same code-minus-one mapping as education; "7" selects row 6, which is later
        // sent back as "7".
        if (bean.getReligion().equals("1")) {
            religionIndex = 0;
            etReligion.setText(getString(R.string.config_relig_muslim));
        } else if (bean.getReligion().equals("2")) {
            religionIndex = 1;
            etReligion.setText(getString(R.string.config_relig_protestant));
        } else if (bean.getReligion().equals("3")) {
            religionIndex = 2;
            etReligion.setText(getString(R.string.config_relig_catho));
        } else if (bean.getReligion().equals("4")) {
            religionIndex = 3;
            etReligion.setText(getString(R.string.config_relig_hindu));
        } else if (bean.getReligion().equals("5")) {
            religionIndex = 4;
            etReligion.setText(getString(R.string.config_relig_buddhist));
        } else if (bean.getReligion().equals("6")) {
            religionIndex = 5;
            etReligion.setText(getString(R.string.config_relig_confucian));
        } else if (bean.getReligion().equals("7")) {
            religionIndex = 6;
            etReligion.setText(getString(R.string.config_relig_none));
        } else if (bean.getReligion().equals("8")) {
            religionIndex = 7;
            etReligion.setText(getString(R.string.config_relig_other));
        }

        etMotherName.setText(bean.getName_before_married());
        homeLat = bean.getHome_lat();
        homeLon = bean.getHome_lon();
        companyLat = bean.getCompany_lat();
        companyLon = bean.getCompany_lon();
        // The rejection reason is shown only in resubmit mode, because this is the only place that
        // makes the view visible.
        tvCsOneWrong.setVisibility(View.VISIBLE);
        tvCsOneWrong.setText(bean.getBack_reason());
    }
}
