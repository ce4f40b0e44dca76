/*
 * Shows the account page: login state, verification status and avatar, with entries that open
 * about, settings, sharing, rate and FAQ pages, the bank-card screens and a contact dialog. Login
 * and logout arrive as EventBus events that refill or clear the header from values stored through
 * SpUtils. Changing the avatar runs as a chain. The popup picks camera or gallery, and a
 * permission check runs first. The capture or pick result (request code 1 or 2) goes to the crop
 * screen, whose result (code 3) becomes a file path handed to ProfilePresenter, which answers
 * through showAvatar or showMessage. photoFile carries the camera target across these steps.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import contract.AccountContract;

import presenter.ProfilePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.ChangeApiEvent;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.LoginEvent;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.QuitLoginEvent;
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
import com.lorlavel.sakudanarupiah.ui.base.BaseFragment;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.lorlavel.sakudanarupiah.utils.FileUtils;
import com.lorlavel.sakudanarupiah.utils.LogUtils;
import com.lorlavel.sakudanarupiah.widget.BasePopupWindow;
import com.lorlavel.sakudanarupiah.widget.customdialog.CustomDialog;
import com.lorlavel.sakudanarupiah.widget.LoadingDialog;
import com.lorlavel.sakudanarupiah.widget.percentlayout.PercentRelativeLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.online.ayorupiah.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 我的
 */
public class MineFragment extends BaseFragment implements AccountContract.AccountView {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_userface)
    ImageView iv_userface;
    @BindView(R.id.tv_verifystatus)
    TextView tv_verifystatus;
    @BindView(R.id.tv_loginstatus)
    TextView tv_loginstatus;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    /**
     * Row holding the API and SMS switches; initViews sets it to GONE, so the switches are not
     * visible on this page by default.
     */
    @BindView(R.id.debug_switchbutton)
    RelativeLayout debug_switchbutton;
    @BindView(R.id.switch_api)
    Switch switchApi;
    @BindView(R.id.switch_sms)
    Switch switchSms;

    /**
     * Camera target, created lazily by getPhotoFile. After a crop it is replaced by the cropped
     * file, then set back to null once the upload starts or the crop is cancelled, so the next
     * photo gets a fresh timestamped name.
     */
    private File photoFile = null;
    private BasePopupWindow popupWindow;
    TextView photographText, selectPhotoText, cancelText;

    private ProfilePresenter presenter;
    //权限
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> list) {
            // Request code 500 is the camera-plus-storage request and 600 the gallery read
            // request; when the grant arrives, the matching opener runs just as it would have if
            // the permission had already been held.
            if (requestCode == 500) {
                openCamera();
            } else if (requestCode == 600) {
                openGallery();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedList) {
            // The settings dialog appears only when a denied permission was refused permanently,
            // and it reuses the same request code; an ordinary denial does nothing, so the user
            // can tap the option again.
            if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                if (requestCode == 500) {
                    AndPermission.defaultSettingDialog(MineFragment.this, 500).show();
                } else if (requestCode == 600) {
                    AndPermission.defaultSettingDialog(MineFragment.this, 600).show();
                }
            }
        }
    };

    @Override
    protected void initEvents() {
        initSwitchListeners();
        initPopupWindow();
    }

    @Override
    protected void initViews() {
        // The presenter is attached and EventBus is registered here, and both are undone in
        // onDestroy; the login and logout handlers below need the registration to receive events.
        presenter = new ProfilePresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        debug_switchbutton.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean needsLazyLoad() {
        return true;
    }

    @OnClick({R.id.ll_about_us, R.id.ll_contace_us, R.id.ll_faq, R.id.ll_invited_friends, R.id.ll_my_bank,
            R.id.ll_setting, R.id.ll_authentica, R.id.tv_loginstatus,
            R.id.fl_userface, R.id.ll_rate_query, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_userface:     //修改用户头像
                // The avatar popup is offered only to logged-in users, and anyone else is sent to
                // login. The null check covers a tap before initEvents has built the popup.
                if (AppState.isLoggedIn()) {
                    if (popupWindow != null)
                        popupWindow.showAtLocation(prlRoot, Gravity.BOTTOM, 0, 0);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_about_us: //关于我们
                openActivity(AboutActivity.class);
                break;
            case R.id.ll_setting: //设置
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_loginstatus: //登录状态
                if (!AppState.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_contace_us: //联系我们弹框
                showContactDialog();
                break;
            case R.id.ll_invited_friends: //邀请好友
                openActivity(InvitedFriendsActivity.class);
                break;
            case R.id.ll_share: //分享
                openActivity(ShareActivity.class);
                break;
            case R.id.ll_rate_query: //费率查询
                // Rate and FAQ both open RateActivity; the page to show travels in the "FROM"
                // extra.
                Bundle bundlerate = new Bundle();
                //直接跳转H5页面
                bundlerate.putString("FROM", "https://app.example/mobile/rate");
                openActivity(RateActivity.class, bundlerate);
                break;
            case R.id.ll_authentica: //身份认证
                openActivity(AttestaCenterActivity.class);
                break;
            case R.id.ll_faq: //FAQ
                Bundle bundle = new Bundle();
                //直接跳转H5页面
                bundle.putString("FROM", "https://app.example/mobile/faq");
                openActivity(RateActivity.class, bundle);
                break;
            case R.id.ll_my_bank: //我的银行卡
                if (AppState.isLoggedIn()) {
                    // The bank-card screen is chosen from stored values, and each get reads the
                    // stored value again. Unless status is 2 a toast asks for verification first.
                    // cardBindStatus 0 opens binding, 1 the in-review page, 2 the success page,
                    // and any other value, e.g. 3, the failure page.
                    if ((int) SpUtils.get("status", 0) == 2) {//已认证
                        if ((int) SpUtils.get("cardBindStatus", 0) == 0) {//未绑卡
                            openActivity(BankCardAttestaActivity.class);
                        } else if ((int) SpUtils.get("cardBindStatus", 0) == 1) {//审核中
                            openActivity(BankCardAttInActivity.class);
                        } else if ((int) SpUtils.get("cardBindStatus", 0) == 2) {//成功
                            openActivity(BankCardAttSuccessActivity.class);
                        } else {//失败
                            openActivity(BankCardAttFailActivity.class);
                        }
                    } else {
                        ToastUtils.show(getString(R.string.please_verification));
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:

                break;
        }
    }

    /**
     * 选取联系方式
     */
    private void showContactDialog() {

        // The builder receives an email handler, a phone handler and the stored status (default
        // 0), which CustomDialog receives at creation.
        CustomDialog dialog = new CustomDialog.Builder(getActivity()).setOnEmailClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each contact choice sends an analytics click event before acting, so both paths
                // are counted even if no app handles the intent.
                AppState.tracker.send(new HitBuilders.EventBuilder().setCategory("click").setAction("ACTION ONLINE SERVICE").build());
                dialog.dismiss();
                // A mailto intent to the support address with subject and body prefilled; the
                // chooser lets the user pick the mail app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppConfig.SUPPORT_EMAIL, null));
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.user_feedback));
                intent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.leave_comment));
                startActivity(Intent.createChooser(intent,
                        getString(R.string.user_feedback)));
            }
        }).setOnPhoneClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppState.tracker.send(new HitBuilders.EventBuilder().setCategory("click").setAction("ACTION PHONE CONTACT").build());
                // The number is built from AppConfig.userId by removing spaces, dropping the first
                // character and prefixing 62; e.g. "0812 345" becomes "0812345", then "812345",
                // then "62812345".
                String url = "https://api.whatsapp.com/send?phone=" + "62" + AppConfig.userId.
                        replace(" ", "").substring(1) + "&text=" + "I%27m";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK makes the external chat app open in its own task rather than on top of
                // this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        }, (int) SpUtils.get("status", 0)).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //接收登出事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLogin(QuitLoginEvent quitEvent) {
        // Logout resets the header to the logged-out look and clears the stored avatar address, so
        // a later onLogin without a new address falls back to the default face.
        AppState.setLoggedIn(false);
        tv_loginstatus.setText(getString(R.string.main_not_logged));
        tv_phone.setText("");
        tv_verifystatus.setVisibility(View.GONE);
        iv_userface.setImageResource(R.mipmap.man_default);
        SpUtils.put("headimgUrl", "");
    }

    //接收登陆事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        String phone = SpUtils.get("phoneNo", "").toString();
        tv_phone.setText(phone);
        // The stored customer name is shown only when certificationStatus is 2; otherwise a
        // not-verified label fills that spot. This reads a different key than the status check
        // below.
        String userName = (int) SpUtils.get("certificationStatus", 0) == 2 ? SpUtils.get("custName", "").toString() :
                getString(R.string.main_not_verify);
        tv_loginstatus.setText(userName);
        tv_verifystatus.setVisibility(View.VISIBLE);

        // The badge line reads: status 2 means authenticated; otherwise verifyNum 0 shows the
        // not-submitted text, and any other count is formatted into the submission string, e.g. 3
        // gives that text with 3.
        int verifyNum = (int) SpUtils.get("verifyNum", 0);
        if ((int) SpUtils.get("status", 0) == 2) {
            tv_verifystatus.setText(R.string.authenti_cated);
        } else {
            if (verifyNum == 0) {
                tv_verifystatus.setText(R.string.attesta_not);
            } else {
                String result = String.format(getString(R.string.attesta_submit_num), verifyNum);
                tv_verifystatus.setText(result);
            }
        }

        //设置头像
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                .placeholder(R.mipmap.man_default)
                .error(R.mipmap.man_default);
        // The address is read as an Object and passed straight to Glide; placeholder and error are
        // both the default face, so that image stays whenever the stored value cannot be loaded.
        Object url = SpUtils.get("headimgUrl", "");
        Glide.with(this).load(url)
                .apply(options)
                .into(iv_userface);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the camera capture, 2 the gallery pick, and 3 the crop result; other
        // codes are ignored.
        switch (requestCode) {
            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    // The camera intent had EXTRA_OUTPUT set, so the photo is read back from the
                    // same photoFile that getPhotoFile returned before the capture, not from data.
                    Uri uri = Uri.fromFile(getPhotoFile());
                    cropImage(uri);
                }
                break;
            case 2:

                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns the chosen image's Uri in the intent data.
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    try {
                        // FileUtils.getPath turns the crop result Uri into a file path; any
                        // exception in resolving it, or in building the File, is reported with a
                        // toast and leaves photoFile null, so no upload starts.
                        String filepath = FileUtils.getPath(context.getApplicationContext(), uri);
                        photoFile = new File(filepath);
                    } catch (Exception e) {
                        ToastUtils.show(R.string.getlocationpic_faile);
                        photoFile = null;
                    }

                    if (photoFile != null) {

                        //上传头像路径
                        presenter.uploadAvatar(photoFile.getPath());
                        LoadingDialog.show(context, getString(R.string.one_moment_please), false);
                        // Cleared right after starting the upload so the next camera capture
                        // creates a new file instead of overwriting this one.
                        photoFile = null;
                    }

                } else {
                    // A cancelled or failed crop also clears the target.
                    photoFile = null;
                }

                break;
        }
    }


    /**
     * The popup is built once from initEvents. Both the photograph and select-photo options start
     * their permission check and then close the popup; cancel only closes it.
     */
    private void initPopupWindow() {
        popupWindow = new BasePopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_camera, null);
        photographText = view.findViewById(R.id.tv_photograph);
        selectPhotoText = view.findViewById(R.id.tv_select_photo);
        cancelText = view.findViewById(R.id.tv_cancel);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.popwind_anim_style);
        photographText.setOnClickListener(v -> {
            checkCameraPermission();
            popupWindow.dismiss();
        });

        selectPhotoText.setOnClickListener(v -> {
            checkStoragePermission();
            popupWindow.dismiss();
        });

        cancelText.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Opens the crop screen with clipType 1 and the source image as data; its result arrives as
     * request 3. A null Uri is ignored, so nothing opens.
     */
    public void cropImage(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent();
            intent.setClass(context, ClipImageActivity.class);
            intent.putExtra("clipType", 1);
            intent.setData(uri);
            startActivityForResult(intent, 3);
        }
    }


    /**
     * Creates the target lazily under DCIM/AppPhoto on external storage, in the directory
     * FileUtils.createDir returns, named by the current time in milliseconds plus ".jpg". Later
     * calls return the same File until photoFile is reset.
     */
    public File getPhotoFile() {
        if (photoFile == null) {
            //拍照后原图
            photoFile = new File(FileUtils.createDir(
                    Environment.getExternalStorageDirectory().getPath() + "/DCIM/AppPhoto/"),
                    System.currentTimeMillis() + ".jpg");
        }
        return photoFile;
    }

    //相机跟读写权限
    private void checkCameraPermission() {
        // Camera and write access are both required because the shot is written to external
        // storage. Without them a request with code 500 starts, and a rationale dialog explains it
        // when the system asks for one.
        if (AndPermission.hasPermission(context, Manifest.permission.CAMERA, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)) {
            openCamera();
        } else {
            AndPermission.with(this).requestCode(500).callback(permissionListener).permission(Manifest.permission.CAMERA, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE).rationale((requestCode, rationale) -> {
                //弹出权限说明弹框
                AndPermission.rationaleDialog(context, rationale).show();
            }).start();
        }
    }

    //存储权限检查
    private void checkStoragePermission() {
        // Gallery picking needs only read access; this request, code 600, has no rationale dialog.
        if (AndPermission.hasPermission(context, Manifest
                .permission.READ_EXTERNAL_STORAGE)) {
            openGallery();
        } else {
            AndPermission.with(this).requestCode(600).callback(permissionListener).permission(Manifest
                    .permission.READ_EXTERNAL_STORAGE).start();
        }
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Below Android 7.0 a plain file Uri can be handed to the camera app; the activity check
        // shows a toast when no app can take pictures.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getPhotoFile()));
                startActivityForResult(intent, 1);
            } else {
                ToastUtils.show(getString(R.string.setting_opencamera_fail));
            }
        } else {
            //兼容android7.0 使用共享文件的形式
            Uri fileUri = FileProvider.getUriForFile(context, "com.online.ayorupiah", getPhotoFile());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 1);
        }
    }

    public void openGallery() {
        // Picks from the external images collection inside a chooser; the result returns with
        // request code 2.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent wrapperIntent = Intent.createChooser(intent, getString(R.string.setting_selectpic));
        startActivityForResult(wrapperIntent, 2);
    }

    @Override
    public void showAvatar(String headimgurl) {//显示头像并提示
        // Presenter callback after a successful upload: the new address is loaded with the same
        // default-face placeholder and error image as onLogin, then a toast confirms.
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate()
                .placeholder(R.mipmap.man_default)
                .error(R.mipmap.man_default);
        Glide.with(this).load(headimgurl)
                .apply(options)
                .into(iv_userface);
        ToastUtils.show(getString(R.string.setting_resetpassword_success));
    }

    @Override
    public void onUploadProgress(int pro) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and detaches the presenter, pairing the setup in initViews so
        // no event or upload answer reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    //api开关改变监听
    private void initSwitchListeners() {
        switchApi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.log("switchApi-->", "" + isChecked);
                // Both positions post ChangeApiEvent and store the same four page addresses; only
                // url_type differs: "2" when checked, "1" when unchecked.
                if (isChecked) {
                    EventBus.getDefault().post(new ChangeApiEvent());
                    SpUtils.put("url_type", "2");
                    SpUtils.put("HFIVE_REGISTERPROTOCOL", "https://app.example/mobile/register-protocol");
                    SpUtils.put("HFIVE_RATE", "https://app.example/mobile/rate");
                    SpUtils.put("HFIVE_QUESTION", "https://app.example/mobile/faq");
                    SpUtils.put("HFIVE_THREE", "https://app.example/mobile/third-party-loan-protocol");
                } else {
                    EventBus.getDefault().post(new ChangeApiEvent());
                    SpUtils.put("url_type", "1");
                    SpUtils.put("HFIVE_REGISTERPROTOCOL", "https://app.example/mobile/register-protocol");
                    SpUtils.put("HFIVE_RATE", "https://app.example/mobile/rate");
                    SpUtils.put("HFIVE_QUESTION", "https://app.example/mobile/faq");
                    SpUtils.put("HFIVE_THREE", "https://app.example/mobile/third-party-loan-protocol");
                }
            }
        });

        switchSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.log("switchSms-->", "" + isChecked);
                // Stores the SMS flag as the string "1" or "0", not as a boolean.
                if (isChecked) SpUtils.put("sms", "1");
                else SpUtils.put("sms", "0");
            }
        });
    }


}
