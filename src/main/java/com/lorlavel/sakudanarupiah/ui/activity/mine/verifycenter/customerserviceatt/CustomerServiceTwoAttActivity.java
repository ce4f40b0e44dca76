/*
 * Runs the second step of a customer-service form. The user enters a tax card number, an amount, a
 * repayment value and a usage text, and attaches up to ten photos: one tax card plus nine document
 * kinds shown in a grid. Tapping a slot stores its index in selectedIndex and opens a
 * camera/gallery popup. After permission is granted, the picked image comes back through
 * onActivityResult into compressAndUpload, which compresses it, uploads it to OSS on an io thread
 * and records the signed URL in uploadedUrls at that index. Submitting checks the tax number
 * format, copies the inputs and URLs into the request bean from the intent, and hands it to
 * CustomerServicePresenter to submit or resubmit; in resubmit mode showResubmitInfo first fills
 * the fields, grid and uploadedUrls with the earlier data.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import contract.CustomerServiceContract;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.PersonDocumentsBean;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.KillActivityEvent;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.StopRecordAudioEvent;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceRequestBean;
import com.lorlavel.sakudanarupiah.model.bean.verifycenter.CustomerServiceResubmitInfoResponseBean;
import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.BitmapUtils;
import com.lorlavel.sakudanarupiah.utils.FileUtils;
import com.lorlavel.sakudanarupiah.utils.KeyboardUtils;
import com.lorlavel.sakudanarupiah.utils.LogUtils;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.lorlavel.sakudanarupiah.utils.StringUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.lorlavel.sakudanarupiah.widget.BasePopupWindow;
import com.lorlavel.sakudanarupiah.widget.LoadingDialog;
import com.lorlavel.sakudanarupiah.widget.SoftInputRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.online.ayorupiah.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import adapter.PersonDocumentsAdapter;

import presenter.CustomerServicePresenter;

import baseadapter.BaseSingleItemAdapter;

import listener.OnItemClickListener;

import crash.CrashReporter;

import compress.CompressListener;
import compress.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view: the presenter calls back into onGoToInAtt after a successful
 * submit path, showResubmitInfo with earlier data, and showMessage for toasts.
 */
public class CustomerServiceTwoAttActivity extends BaseActivity implements CustomerServiceContract.CustomerServiceView {
    @BindView(R.id.softinput_root)
    SoftInputRelativeLayout rootView;
    @BindView(R.id.rv_file_image)
    RecyclerView mRecyclerView;
    private PersonDocumentsAdapter adapter;
    private List<PersonDocumentsBean> documents;
    @BindView(R.id.ri_taxcard)
    RoundedImageView riTaxcard;
    @BindView(R.id.rl_taxcard_display)
    RelativeLayout rlTaxcardDisplay;
    @BindView(R.id.taxcard_upload1)
    ImageView taxcardUpload1;
    @BindView(R.id.rl_taxcard_upload1)
    RelativeLayout rlTaxcardUpload1;
    @BindView(R.id.et_taxcard_number)
    EditText etTaxCardNumber;
    @BindView(R.id.et_need_money)
    EditText etNeedMoney;
    @BindView(R.id.et_also_money)
    EditText etAlsoMoney;
    @BindView(R.id.et_doing_what)
    EditText etDoingWhat;
    @BindView(R.id.tv_cs_two_wrong)
    TextView tvCsTwoWrong;
    private BasePopupWindow popupWindow;
    private TextView photographTextView;
    private TextView selectPhotoTextView;
    private TextView cancelTextView;
    private File tempImageFile = null;
    private CustomerServicePresenter presenter;
    /**
     * The same number is also the index into localPaths and uploadedUrls, and grid item i maps to
     * index i + 1.
     */
    private int selectedIndex;   // 0 为税卡，1-9 为证件列表
    private boolean isEnabled = true;
    /**
     * These twenty path and URL fields are never assigned after this. initData only reads them to
     * seed localPaths and uploadedUrls with ten null slots, and every later write goes to the
     * lists.
     */
    private String localPath1 = null;   // 图片1本地路径
    private String localPath2 = null;   // 图片2本地路径
    private String localPath3 = null;   // 图片3本地路径
    private String localPath4 = null;   // 图片4本地路径
    private String localPath5 = null;   // 图片5本地路径
    private String localPath6 = null;   // 图片6本地路径
    private String localPath7 = null;   // 图片7本地路径
    private String localPath8 = null;   // 图片8本地路径
    private String localPath9 = null;   // 图片9本地路径
    private String localPath10 = null;  // 图片10本地路径
    private String uploadedUrl1 = null;     // 图片1上传链接
    private String uploadedUrl2 = null;     // 图片2上传链接
    private String uploadedUrl3 = null;     // 图片3上传链接
    private String uploadedUrl4 = null;     // 图片4上传链接
    private String uploadedUrl5 = null;     // 图片5上传链接
    private String uploadedUrl6 = null;     // 图片6上传链接
    private String uploadedUrl7 = null;     // 图片7上传链接
    private String uploadedUrl8 = null;     // 图片8上传链接
    private String uploadedUrl10 = null;     // 图片10上传链接
    private String uploadedUrl9 = null;     // 图片9上传链接
    /**
     * Slot index to the local file that was uploaded: the compressed copy, or the original image
     * when compression fails or runs out of memory.
     */
    private List<String> localPaths;
    /**
     * Slot index to the signed OSS URL. A slot stays null until an upload succeeds or
     * showResubmitInfo fills it, and submitInfo sends null as "".
     */
    private List<String> uploadedUrls;
    private CustomerServiceRequestBean requestBean;
    /**
     * 1 means resubmission: submitInfo calls resubmit instead of submit, initListeners fetches the
     * earlier data, and successful or failed uploads reset the item type.
     */
    private int isResubmit;
    private String[] docTitles;
    /**
     * Holds every upload chain so onDestroy can dispose them before their main-thread callbacks
     * touch views.
     */
    private final CompositeDisposable uploads = new CompositeDisposable();

    /**
     * Parallel to docTitles: buildDocumentList reads both with the same index i, so the two arrays
     * need the same length (nine) and order.
     */
    private int[] docIconIds = {
            R.mipmap.cus_insurance_card,
            R.mipmap.cus_family_book,
            R.mipmap.cus_bank_book,
            R.mipmap.cus_bussiness_card,
            R.mipmap.cus_driver_licence,
            R.mipmap.cus_dcard_of_vehicle,
            R.mipmap.cus_money_usage,
            R.mipmap.cus_credit_card,
            R.mipmap.cus_others
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service_twoatt;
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
        return "PAGE CUSTSERVICE2";
    }

    @Override
    protected void initData() {
        // Both lists get exactly ten entries (index 0 for the tax card, 1 to 9 for the grid), so
        // the set(position, …) calls later never grow them.
        localPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        localPaths.add(localPath1);
        localPaths.add(localPath2);
        localPaths.add(localPath3);
        localPaths.add(localPath4);
        localPaths.add(localPath5);
        localPaths.add(localPath6);
        localPaths.add(localPath7);
        localPaths.add(localPath8);
        localPaths.add(localPath10);
        localPaths.add(localPath9);
        uploadedUrls.add(uploadedUrl1);
        uploadedUrls.add(uploadedUrl2);
        uploadedUrls.add(uploadedUrl3);
        uploadedUrls.add(uploadedUrl4);
        uploadedUrls.add(uploadedUrl5);
        uploadedUrls.add(uploadedUrl6);
        uploadedUrls.add(uploadedUrl7);
        uploadedUrls.add(uploadedUrl8);
        uploadedUrls.add(uploadedUrl9);
        uploadedUrls.add(uploadedUrl10);
        // The bean from the intent is expected to be non-null, because submitInfo writes into it
        // directly. An EventBus post to onGetPreviousInfo can replace it later.
        requestBean = (CustomerServiceRequestBean) getIntent().getSerializableExtra("data");
        isResubmit = getIntent().getIntExtra("reSubmit", 0);
    }

    @Override
    protected void initListeners() {
        // Titles are built before initRecyclerView because buildDocumentList reads docTitles.
        docTitles = new String[]{
                getString(R.string.Policy),
                getString(R.string.account),
                getString(R.string.bank_card),
                getString(R.string.carte),
                getString(R.string.driver_license),
                getString(R.string.license_plate),
                getString(R.string.use_voucher),
                getString(R.string.credit_card),
                getString(R.string.other)
        };
        initPopupWindow();
        initRecyclerView();
        // The presenter is created after the grid exists, so a resubmit reply arriving in
        // showResubmitInfo finds the documents list already built.
        presenter = new CustomerServicePresenter();
        presenter.attachView(this);
        if (isResubmit == 1) {
            presenter.fetchPreviousInfo();
        }
    }

    private void buildDocumentList() {
        documents = new ArrayList<>();
        // Builds one bean per title, nine in all, with the matching icon from docIconIds.
        for (int i = 0; i < docTitles.length; i++) {
            PersonDocumentsBean bean = new PersonDocumentsBean();
            bean.setTitle(docTitles[i]);
            bean.setImgID(docIconIds[i]);
            documents.add(bean);
        }
    }

    private void initRecyclerView() {
        buildDocumentList();
        // Turned off so the grid scrolls with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three columns lay the nine documents out as a 3x3 grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new PersonDocumentsAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(documents);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseSingleItemAdapter adapter, View view, int position) {
                // Hides the keyboard first so it does not cover the bottom popup.
                KeyboardUtils.hide(CustomerServiceTwoAttActivity.this);
                if (popupWindow != null) {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    // The offset of 1 keeps index 0 free for the tax card, so grid position 2
                    // selects slot 3.
                    selectedIndex = position + 1;
                }
            }
        });
    }

    @OnClick({R.id.rl_taxcard_info, R.id.btn_custom_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_taxcard_info:
                KeyboardUtils.hide(this);
                if (popupWindow != null) {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
                selectedIndex = 0;
                break;
            case R.id.btn_custom_submit:
                // Spaces are ignored, so "12 .345" is checked as "12.345".
                String tax=etTaxCardNumber.getText().toString().replaceAll(" ","");
                Pattern pattern= Pattern.compile("(\\d{2})\\.(\\d{3})\\.(\\d{3})\\.(\\d)-(\\d{3})\\.(\\d{3})");
                // The tax number is optional: an empty field skips the pattern check and submits.
                if (tax.length()>=1) {
                    Matcher matcher=pattern.matcher(tax);
                    if (matcher.matches()){
                        submitInfo();
                    } else {
                        ToastUtils.show(R.string.taxcard_error);
                    }
                } else {
                    submitInfo();
                }
                break;
        }
    }

    private void submitInfo() {
        LoadingDialog.show(this, getString(R.string.one_moment_please),false);
        // Asks any recording listener to stop before the form is sent.
        EventBus.getDefault().post(new StopRecordAudioEvent());
        // 始终存放用户最新输入的业务信息
        if (!etNeedMoney.getText().toString().equals("")) {
            requestBean.setQuesAmount(etNeedMoney.getText().toString());
        } else {
            requestBean.setQuesAmount("");
        }
        // Appending "" turns the Editable into a String.
        requestBean.setQuesRepay(etAlsoMoney.getText()+"");
        requestBean.setQuesUsage(etDoingWhat.getText()+"");
        // 存放税卡号 Taxcard
        String input_tax_card = etTaxCardNumber.getText().toString().replaceAll(" ", "").replaceAll("-", "");
        String taxcard = input_tax_card.replaceAll("\\.", "");
        requestBean.setTax_card_number(taxcard);
        // 存放图片链接
        requestBean.setImg1(uploadedUrls.get(0) != null ? uploadedUrls.get(0) : "");
        requestBean.setImg2(uploadedUrls.get(1) != null ? uploadedUrls.get(1) : "");
        requestBean.setImg3(uploadedUrls.get(2) != null ? uploadedUrls.get(2) : "");
        requestBean.setImg4(uploadedUrls.get(3) != null ? uploadedUrls.get(3) : "");
        requestBean.setImg5(uploadedUrls.get(4) != null ? uploadedUrls.get(4) : "");
        requestBean.setImg6(uploadedUrls.get(5) != null ? uploadedUrls.get(5) : "");
        requestBean.setImg7(uploadedUrls.get(6) != null ? uploadedUrls.get(6) : "");
        requestBean.setImg8(uploadedUrls.get(7) != null ? uploadedUrls.get(7) : "");
        // Index 9 feeds img9 and index 8 feeds img10. showResubmitInfo uses the same pairing when
        // it refills uploadedUrls, so a round trip keeps each image in its slot.
        requestBean.setImg9(uploadedUrls.get(9) != null ? uploadedUrls.get(9) : "");
        requestBean.setImg10(uploadedUrls.get(8) != null ? uploadedUrls.get(8) : "");
        // No voice recording is sent from this step.
        requestBean.setVoice_src("");
        // 初次提交或重新提交
        if (isResubmit == 1) {
            presenter.resubmit(requestBean);
        } else {
            presenter.submit(requestBean);
        }
    }

    private void initPopupWindow() {
        popupWindow = new BasePopupWindow(this);
        View popwindow_layout = LayoutInflater.from(this).inflate(R.layout.popwindow_camera, null);
        photographTextView = popwindow_layout.findViewById(R.id.tv_photograph);
        selectPhotoTextView = popwindow_layout.findViewById(R.id.tv_select_photo);
        cancelTextView = popwindow_layout.findViewById(R.id.tv_cancel);
        popupWindow.setContentView(popwindow_layout);
        popupWindow.setAnimationStyle(R.style.popwind_anim_style);
        // The permission request starts before the popup closes. Either way the popup is
        // dismissed.
        photographTextView.setOnClickListener(view -> {
            requestCameraPermission();
            popupWindow.dismiss();
        });
        selectPhotoTextView.setOnClickListener(view -> {
            requestGalleryPermission();
            popupWindow.dismiss();
        });
        cancelTextView.setOnClickListener(view -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Request code 500 is the camera path and 600 the gallery path; the granted callback opens
     * whichever one asked.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 500) {
                openCamera();
            } else if (requestCode == 600) {
                openGallery();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Only permanently denied permissions show the settings dialog. A plain denial does
            // nothing, and the user can tap the slot again.
            if (AndPermission.hasAlwaysDeniedPermission(CustomerServiceTwoAttActivity.this, deniedPermissions)) {
                if (requestCode == 500) {
                    AndPermission.defaultSettingDialog(CustomerServiceTwoAttActivity.this, 500)
                            .show();
                } else if (requestCode == 600) {
                    AndPermission.defaultSettingDialog(CustomerServiceTwoAttActivity.this, 600)
                            .show();
                }
            }
        }
    };

    private void requestCameraPermission() {
        // Both permissions are checked together, and missing either one requests both. The photo
        // is written to external storage, so it needs write access.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openCamera();
        } else {
            AndPermission.with(this)
                    .requestCode(500)
                    .callback(permissionCallback)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale((requestCode, rationale) -> {
                        AndPermission.rationaleDialog(CustomerServiceTwoAttActivity.this, rationale).show();
                    })
                    .start();

        }
    }

    private void requestGalleryPermission() {
        // The gallery needs only read access and, unlike the camera, shows no rationale dialog.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery();
        } else {
            AndPermission.with(this)
                    .requestCode(600)
                    .callback(permissionCallback)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start();
        }
    }

    public void openCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Below Android N, a plain file Uri is passed only if some app can handle the capture
        // intent. From N on, a file Uri would throw FileUriExposedException, so a FileProvider
        // content Uri is used and the camera app is granted read access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempImageFile()));
                startActivityForResult(intent, 1);
            } else {
                ToastUtils.show(getString(R.string.setting_opencamera_fail));
            }
        } else {
            // The authority string has to match a FileProvider declared with that authority, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, "com.online.ayorupiah", getTempImageFile());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        }
    }

    public void openGallery() {
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                getString(R.string.setting_selectpic)), 2);
    }

    public File getTempImageFile() {
        // Created lazily with a timestamp name under DCIM/AppPhoto. Each path that finishes or
        // cancels sets it back to null, so the next photo gets a fresh file.
        if (tempImageFile == null) {
            tempImageFile = new File(FileUtils.createDir(Environment.getExternalStorageDirectory().getPath() + "/DCIM/AppPhoto/")
                    , System.currentTimeMillis() + ".jpg");
        }
        return tempImageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The camera wrote into tempImageFile; a cancelled capture drops the file
                // reference so the next request makes a new one.
                if (resultCode == RESULT_OK) {
                    if (null != tempImageFile) {
                        compressAndUpload();
                    }
                } else {
                    tempImageFile = null;
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content Uri. FileUtils.getPath turns it into a file
                    // path, and any exception there shows a toast and skips the upload.
                    Uri uri = data.getData();
                    String tempPath = null;
                    try {
                        tempPath = FileUtils.getPath(getApplicationContext(), uri);
                        tempImageFile = new File(tempPath);
                    } catch (Exception e) {
                        ToastUtils.show(R.string.getlocationpic_faile);
                        tempImageFile = null;
                        return;
                    }
                    compressAndUpload();
                }
                break;
            default:
                break;
        }
    }

    private void compressAndUpload() {
        // The slot is copied now, so tapping another slot while this upload runs does not redirect
        // its result.
        int position = selectedIndex;
        uploads.add(Observable.create(emitter ->
                {
                    try {
                        // Each of the three outcomes (compressed, compression error,
                        // OutOfMemoryError) stores a path in localPaths, emits one OSS key and
                        // clears tempImageFile. The emitter never completes.
                        ImageCompressor.with(this)
                                .load(tempImageFile)
                                .setCompressListener(new CompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        localPaths.set(position, file.getPath());
                                        // The key is "cdn/CUSTOMER_IMG", then position + 1, "_",
                                        // the stored custId (1 if none is stored) and the current
                                        // millis. For example slot 3, custId 42 and millis 987
                                        // give "cdn/CUSTOMER_IMG4_42987.jpg".
                                        String ossKey = "cdn/CUSTOMER_IMG" + (position + 1) + "_" + SpUtils.get("custId", 1) + System.currentTimeMillis() + ".jpg";
                                        emitter.onNext(ossKey);
                                        tempImageFile = null;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If compression fails, the original picked or captured
                                        // file is uploaded instead.
                                        localPaths.set(position, tempImageFile.getPath());
                                        String ossKey = "cdn/CUSTOMER_IMG" + (position + 1) + "_" + SpUtils.get("custId", 1) + System.currentTimeMillis() + ".jpg";
                                        emitter.onNext(ossKey);
                                        tempImageFile = null;
                                    }
                                })
                                .launch();
                    } catch (OutOfMemoryError oom) {
                        localPaths.set(position, tempImageFile.getPath());
                        String ossKey = "cdn/CUSTOMER_IMG" + (position + 1) + "_" + SpUtils.get("custId", 1) + System.currentTimeMillis() + ".jpg";
                        emitter.onNext(ossKey);
                        tempImageFile = null;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ossKey -> {
                    Observable<String> observable;
                    try {
                        // Runs on the io scheduler: putObject blocks until the upload finishes,
                        // then a public URL for the same key is built.
                        PutObjectRequest put = new PutObjectRequest("ayorupiah", (String) ossKey, localPaths.get(position));
                        AppState.ossClient.putObject(put);
                        LogUtils.d(getClass().getSimpleName(), " uploadPic onSuccess");
                        observable = Observable.just(AppState.ossClient.presignPublicObjectURL("ayorupiah", (String) ossKey));
                    } catch (Exception e) {
                        // Any upload exception becomes "", which the subscriber treats as failure
                        // instead of an error event.
                        observable = Observable.just("");
                    }
                    return observable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // On failure, the slot shows the failure icon and uploadedUrls keeps its
                    // earlier value (null, or a URL from an earlier upload or from resubmit data).
                    if (url.equals("")) {
                        if (position != 0) {
                            if (isResubmit == 1) {
                                // In resubmit mode the item goes back from type 1, set in
                                // showResubmitInfo, to type 0.
                                documents.get(position - 1).setType(0);
                            }
                            documents.get(position - 1).setDefaultImg(R.mipmap.cus_upload_faliure);
                            adapter.notifyItemChanged(position - 1);
                        } else {
                            riTaxcard.setImageResource(R.mipmap.cus_upload_faliure);
                        }
                    } else {
                        // Only a successful upload changes the URL that submitInfo will send for
                        // this slot.
                        uploadedUrls.set(position, url);
                        if (position != 0) {
                            if (isResubmit == 1) {
                                documents.get(position - 1).setType(0);
                            }
                            // Grid items get the local path and redraw only their own cell, at
                            // position - 1.
                            documents.get(position - 1).setBitmap(localPaths.get(position));
                            adapter.notifyItemChanged(position - 1);
                        } else {
                            // decodeRotatedBitmap can return null, and setImageBitmap(null) leaves
                            // the tax card view blank.
                            riTaxcard.setImageBitmap(decodeRotatedBitmap(localPaths.get(position), 0));
                        }
                    }
                }));
    }

    @Override
    public void onGoToInAtt() {
        startActivityNow(CustomerServiceInAttActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResubmitInfo(CustomerServiceResubmitInfoResponseBean bean) {
        etNeedMoney.setText(bean.getQuestion_amount());
        etDoingWhat.setText(bean.getQuestion_usage());
        // All nine grid items switch to type 1 before their image URLs are set below.
        for (int i = 0; i < 9; i++) {
            documents.get(i).setType(1);
        }
        // The failure icon doubles as placeholder and error image, so a missing or broken tax card
        // URL shows it.
        RequestOptions
                requestOptions = new RequestOptions().centerCrop().dontAnimate()
                .placeholder(R.mipmap.cus_upload_faliure).error(R.mipmap.cus_upload_faliure);
        Glide.with(this).load(bean.getImg_1()).apply(requestOptions).into(riTaxcard);
        String taxcardNumber = bean.getTax_card_number();
        // Expects the 15-digit form that submitInfo sends. A value shorter than 12 characters
        // makes the later insert calls throw StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(taxcardNumber)) {
            StringBuilder builder = new StringBuilder(taxcardNumber);
            builder.insert(2, ".");
            builder.insert(6, ".");
            builder.insert(10, ".");
            builder.insert(12, "-");
            builder.insert(16, ".");
            etTaxCardNumber.setText(builder.toString().replaceAll(" ", ""));
        }

        // Grid item i shows img_(i + 2) up to item 6. Item 7 shows img_10 and item 8 shows img_9,
        // matching the index 8/9 pairing in submitInfo.
        documents.get(0).setImgUrl(bean.getImg_2());
        documents.get(1).setImgUrl(bean.getImg_3());
        documents.get(2).setImgUrl(bean.getImg_4());
        documents.get(3).setImgUrl(bean.getImg_5());
        documents.get(4).setImgUrl(bean.getImg_6());
        documents.get(5).setImgUrl(bean.getImg_7());
        documents.get(6).setImgUrl(bean.getImg_8());
        documents.get(7).setImgUrl(bean.getImg_10());
        documents.get(8).setImgUrl(bean.getImg_9());

        // Refilling uploadedUrls lets an unchanged resubmission send the earlier images without
        // uploading them again.
        uploadedUrls.set(0, bean.getImg_1());
        uploadedUrls.set(1, bean.getImg_2());
        uploadedUrls.set(2, bean.getImg_3());
        uploadedUrls.set(3, bean.getImg_4());
        uploadedUrls.set(4, bean.getImg_5());
        uploadedUrls.set(5, bean.getImg_6());
        uploadedUrls.set(6, bean.getImg_7());
        uploadedUrls.set(7, bean.getImg_8());
        uploadedUrls.set(8, bean.getImg_10());
        uploadedUrls.set(9, bean.getImg_9());

        synchronized (Thread.currentThread()) {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
        // Shows the reason returned with the earlier data above the form.
        tvCsTwoWrong.setVisibility(View.VISIBLE);
        tvCsTwoWrong.setText(bean.getBack_reason());
    }

    @Override
    public void onProgress(int currentStep) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Subscribe
    public void onGetPreviousInfo(CustomerServiceRequestBean event) {
        this.requestBean = event;
    }

    @Subscribe
    public void onQuitEvent(KillActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the uploads stops pending results from updating views of a destroyed activity.
        uploads.dispose();
        presenter.detachView();
    }

    /**
     * Decodes the image sampled toward 720x1280 and rotates it by the degree from readPictureDegree. On
     * OutOfMemoryError it retries once with a scaled bitmap. A second OOM or any other exception
     * returns null, so callers must accept null.
     */
    private Bitmap decodeRotatedBitmap(String path, int rotation) {
        // Samples the decode toward 720x1280 to limit memory before the rotation copy.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 720, 1280);
        int degree = BitmapUtils.readPictureDegree(path);
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        Bitmap rotatedBitmap = null;
        try {
            // Rotates by the read degree with filtering. A null decoded bitmap throws here, and
            // the generic catch below turns that into a null result.
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (OutOfMemoryError error) {
            try {
                Bitmap scaledBitmap = BitmapUtils.shrinkBitmap(bitmap);
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ne) {
                rotatedBitmap = null;
            }
        } catch (Exception e) {
        }
        return rotatedBitmap;
    }
}
