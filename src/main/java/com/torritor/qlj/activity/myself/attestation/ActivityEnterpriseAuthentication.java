/*
 * Collects enterprise verification: five text fields plus four photos, two of an ID card and two
 * of a business licence, each uploaded as soon as it is picked. Tapping a photo slot records its
 * number in imageType, reserved() checks camera permission, and initNetworkTip() shows a popup
 * whose gallery and camera buttons start PictureSelector. onActivityResult previews the chosen
 * file, wraps its Base64 text in a JPEG data URI and passes it to uploadImage, which stores the
 * returned URL for that slot. Confirm validates the fields and, once slots 1–3 hold URLs,
 * submitAuthentication posts everything and records the attestation in AppPreferences.
 */
package com.torritor.qlj.activity.myself.attestation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.AvatarPopupWindow;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * Each photo slot keeps its own uploaded-URL field, while the text fields are read only when
 * confirm is tapped.
 */
public class ActivityEnterpriseAuthentication extends BaseActivity {
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_real_name_username)
    TextView tvRealNameUsername;
    @BindView(R.id.et_real_name_username)
    EditText etRealNameUsername;
    @BindView(R.id.tv_real_name_identity)
    TextView tvRealNameIdentity;
    @BindView(R.id.et_real_name_identity)
    EditText etRealNameIdentity;
    @BindView(R.id.tv_real_name_position)
    TextView tvRealNamePosition;
    @BindView(R.id.et_real_name_iposition)
    EditText etRealNameIposition;
    @BindView(R.id.tx_real_name_identity_cnfrim)
    TextView txRealNameIdentityCnfrim;
    @BindView(R.id.ll_identity_cnfrim)
    LinearLayout llIdentityCnfrim;
    @BindView(R.id.et_real_name_company_name)
    EditText etRealNameCompanyName;
    @BindView(R.id.et_real_name_company_code)
    EditText etRealNameCompanyCode;
    @BindView(R.id.iv_real_name_identity_front)
    ImageView ivRealNameIdentityFront;
    @BindView(R.id.iv_real_name_identity_reverse)
    ImageView ivRealNameIdentityReverse;
    @BindView(R.id.tv_real_name_title)
    TextView tvRealNameTitle;
    @BindView(R.id.iv_real_name_company_front)
    ImageView ivRealNameCompanyFront;
    @BindView(R.id.iv_real_name_company_reverse)
    ImageView ivRealNameCompanyReverse;
    //拍照
    private AvatarPopupWindow popupWindow;
    //判断pop是否关闭
    private boolean popupReady = true;
    /**
     * Encoded payload shared by slots 2, 3 and 4; each new pick overwrites it before its upload is
     * sent, so it holds only the most recent of those images.
     */
    private String backImageBase64;
    private OptionsPickerView pickerView;
    /**
     * Assigned in initListener before any click listener is registered, so it is set by the time
     * submitAuthentication writes the attestation flags through it.
     */
    private AppPreferences userManager;
    /**
     * Set before the permission check, and read again when the picker result arrives.
     */
    private int imageType;//身份证正面是1，反面是2，营业执照是3、4
    /**
     * URL from the most recent successful upload of any slot; the per-slot fields below are what
     * submitAuthentication checks and sends.
     */
    private String uploadedImageUrl;
    /**
     * Filled by uploadImage for slot 1; submitAuthentication refuses to submit while this,
     * identityBackUrl or companyFrontUrl is empty.
     */
    private String identityFrontUrl;
    private String identityBackUrl;
    private String companyFrontUrl;
    private String companyBackUrl;
    /**
     * Encoded payload for slot 1 only, kept apart from backImageBase64, which the other three
     * slots share.
     */
    private String identityFrontBase64;
    /**
     * Default Glide options created in initListener and applied to every image load here,
     * placeholders and picked photos alike.
     */
    private RequestOptions requestOptions;

    /**
     * setContentView must run before ButterKnife.bind, because binding looks the annotated views
     * up in the inflated layout; reversed, the required lookups would find nothing.
     */
    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_enterprise_authentication);
        ButterKnife.bind(this);
        //状态栏
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Registers this activity as click listener for back, confirm and the four photo slots, then
     * loads a placeholder picture into each slot.
     */
    @Override
    public void initListener() {
        userManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        txRealNameIdentityCnfrim.setOnClickListener(this);
        ivRealNameIdentityFront.setOnClickListener(this);
        ivRealNameIdentityReverse.setOnClickListener(this);
        ivRealNameCompanyFront.setOnClickListener(this);
        ivRealNameCompanyReverse.setOnClickListener(this);
        requestOptions = new RequestOptions();
        Glide.with(this).load(R.mipmap.real_name_identity_reverse).apply(requestOptions).into(ivRealNameIdentityReverse);
        Glide.with(this).load(R.mipmap.real_name_identity_front).apply(requestOptions).into(ivRealNameIdentityFront);
        Glide.with(this).load(R.mipmap.real_name_company_front).apply(requestOptions).into(ivRealNameCompanyFront);
        // Slot 4 starts with the same placeholder drawable as slot 3.
        Glide.with(this).load(R.mipmap.real_name_company_front).apply(requestOptions).into(ivRealNameCompanyReverse);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * Dispatches by view id: the two button ids come from the picker popup, which receives this
     * activity as its click listener, and the rest from the views registered in initListener.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            // Gallery and camera both use single selection, no compression and the same
            // CHOOSE_REQUEST code, so onActivityResult treats them alike and reads imageType to
            // find the slot.
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityEnterpriseAuthentication.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_base_back:
                finish();
                break;
            // Checks run company name, company code, name, ID number, position; only the first
            // empty one gets a toast, and submission happens only when CommonUtils.isEmpty rejects
            // none of the five.
            case R.id.tx_real_name_identity_cnfrim:
                if (CommonUtils.isEmpty(etRealNameCompanyName.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u8425\u4e1a\u6267\u7167\u4e0a\u7684\u516c\u53f8\u540d\u79f0");
                } else if (CommonUtils.isEmpty(etRealNameCompanyCode.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u8425\u4e1a\u6267\u7167\u4e0a\u7684\u516c\u53f8\u4ee3\u7801");
                } else if (CommonUtils.isEmpty(etRealNameUsername.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u59d3\u540d");
                } else if (CommonUtils.isEmpty(etRealNameIdentity.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
                } else if (CommonUtils.isEmpty(etRealNameIposition.getText().toString())) {
                    CommonUtils.showToast("\u8bf7\u8f93\u5165\u804c\u52a1");
                } else {
                    // The argument order differs from the check order, following
                    // submitAuthentication's parameters: name and ID number come first.
                    submitAuthentication(etRealNameUsername.getText().toString(),
                            etRealNameIdentity.getText().toString(),
                            etRealNameCompanyName.getText().toString(),
                            etRealNameCompanyCode.getText().toString(),
                            etRealNameIposition.getText().toString());
                }
                break;
            // Each slot records its number before reserved() runs, because the permission callback
            // and picker result arrive later and read imageType then; e.g. tapping the licence
            // front sets 3, so the photo shows in ivRealNameCompanyFront and its URL ends up in
            // companyFrontUrl.
            case R.id.iv_real_name_identity_front:
                imageType = 1;
                reserved();
                break;
            case R.id.iv_real_name_identity_reverse:
                imageType = 2;
                reserved();
                break;
            case R.id.iv_real_name_company_front:
                imageType = 3;
                reserved();
                break;
            case R.id.iv_real_name_company_reverse:
                imageType = 4;
                reserved();
                break;
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityEnterpriseAuthentication.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Sends one data-URI image to ApiClient.queryRecord and, on rescode 0, stores
     * getResdata().getImgurl() in uploadedImageUrl and in the field for the captured slot.
     */
    private void uploadImage(String image) {

        // The slot is taken when the request is sent, so choosing another slot before the
        // response arrives does not move the URL. A failed call or a
        // non-zero rescode leaves the slot's URL as it was.
        final int slot = imageType;
        ApiClient.queryRecord(image, new Callback<UploadImgModel>() {
            @Override
            public void onResponse(Call<UploadImgModel> call, Response<UploadImgModel> response) {
                // Retrofit gives a null body for non-2xx responses; that case shows no toast and
                // changes no URL.
                UploadImgModel model = response.body();
                if (model != null && model.getRescode() == 0) {
                    uploadedImageUrl = model.getResdata().getImgurl();
                    // A slot outside 1–4, such as the int default 0 when no slot was tapped,
                    // updates only uploadedImageUrl.
                    if (slot == 1) {
                        identityFrontUrl = uploadedImageUrl;
                    } else if (slot == 2) {
                        identityBackUrl = uploadedImageUrl;
                    } else if (slot == 3) {
                        companyFrontUrl = uploadedImageUrl;
                    } else if (slot == 4) {
                        companyBackUrl = uploadedImageUrl;
                    }
                } else if (model != null) {
                    CommonUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Call<UploadImgModel> call, Throwable t) {
                // Network and conversion errors arrive here and get the same toast as a non-zero
                // rescode.
                CommonUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            }
        });
    }

    /**
     * Marks the popup as open, dims the window to half opacity and shows an AvatarPopupWindow at
     * the bottom centre of rootView; the caller keeps the returned window to dismiss it and attach
     * a dismiss listener.
     */
    public AvatarPopupWindow showPopupWindow(Context context, View.OnClickListener itemsOnClick, View rootView) {
        popupReady = false;
        //设置页面窗口透明度
        setWindowAlpha(0.5f);
        //初始化pop并且点击事件也在pop中
        AvatarPopupWindow pw = new AvatarPopupWindow(context, itemsOnClick);
        pw.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return pw;
    }

    /**
     * Alpha applies to the whole activity window: 0.5f dims it behind the popup, and 1f, set by
     * the dismiss listener from initNetworkTip, restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Acts only on successful CHOOSE_REQUEST results; a cancelled pick leaves the slot, its
     * preview and the popup as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果回调
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    // A file that CommonUtils.decodeImage cannot read gets no preview and no
                    // upload, and the popup stays open.
                    if (CommonUtils.decodeImage(media.getPath()) != null) {
                        // popupReady is reset along with the dismiss so the next slot tap shows a
                        // new popup instead of taking the dismiss branch in initNetworkTip.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupReady = true;
                        }
                        //图片路径显示图片img
                        if (imageType == 1) {
                            // imageType still holds the slot tapped before the picker opened; the
                            // four branches differ only in target view and Base64 field.
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameIdentityFront);
                            //使用Base64算法进行编码
                            if (!CommonUtils.isEmpty(media.getPath())) {
                                identityFrontBase64 = Base64Utils.encodeImage(media.getPath());
                            } else {
                                // An empty path gives an empty payload, so the upload below sends
                                // only the data-URI prefix.
                                identityFrontBase64 = "";
                            }
                            //上传身份证照片地址
                            String imagePrix = "data:image/jpeg;base64,";
                            // The prefix makes the Base64 text a JPEG data URI; e.g. encoded text
                            // ABC goes out as data:image/jpeg;base64,ABC.
                            uploadImage(imagePrix + identityFrontBase64);
                        } else if (imageType == 2) {
                            //使用Glide将图片放入ImageView中
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameIdentityReverse);
                            //使用Base64算法进行编码
                            if (!CommonUtils.isEmpty(media.getPath())) {
                                // Slots 2–4 all write backImageBase64, but uploadImage captures
                                // the slot at send time, so sharing the field does not change
                                // which URL field is filled.
                                backImageBase64 = Base64Utils.encodeImage(media.getPath());
                            } else {
                                backImageBase64 = "";
                            }
                            String imagePrix = "data:image/jpeg;base64,";
                            uploadImage(imagePrix + backImageBase64);
                        } else if (imageType == 3) {
                            //使用Glide将图片放入ImageView中
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameCompanyFront);
                            //使用Base64算法进行编码
                            if (!CommonUtils.isEmpty(media.getPath())) {
                                backImageBase64 = Base64Utils.encodeImage(media.getPath());
                            } else {
                                backImageBase64 = "";
                            }
                            String imagePrix = "data:image/jpeg;base64,";
                            uploadImage(imagePrix + backImageBase64);
                        } else if (imageType == 4) {
                            //使用Glide将图片放入ImageView中
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameCompanyReverse);
                            //使用Base64算法进行编码
                            if (!CommonUtils.isEmpty(media.getPath())) {
                                backImageBase64 = Base64Utils.encodeImage(media.getPath());
                            } else {
                                backImageBase64 = "";
                            }
                            String imagePrix = "data:image/jpeg;base64,";
                            uploadImage(imagePrix + backImageBase64);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 提交数据
     */
    private void submitAuthentication(String legalName, String legalIDCard, String companyName, String companyCode, String position) {
        // Submission is blocked while either side of the ID card, or the licence (slot 3), has not
        // been uploaded.
        if ((CommonUtils.isEmpty(identityFrontUrl) || CommonUtils.isEmpty(identityBackUrl)) || CommonUtils.isEmpty(companyFrontUrl)) {
            // Same toast as a failed upload, since a missing URL means that slot has no successful
            // upload.
            CommonUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
        } else {
            // Sends the text from onClickEvent plus the URLs of slots 1–3; the Base64 payloads are
            // not sent again.
            ApiClient.submitEnterpriseAuthentication(legalName, legalIDCard, identityFrontUrl, identityBackUrl, companyName, companyCode, companyFrontUrl, position, new Callback<Msg>() {
                @Override
                public void onResponse(Call<Msg> call, Response<Msg> response) {
                    Msg msg = response.body();
                    if (msg != null) {
                        // Code "0" is success: the attestation flag becomes true, isReal becomes
                        // "2" and the activity closes; any other code shows the server's message
                        // and leaves the form open for another try.
                        if (msg.getCode().equals("0")) {
                            CommonUtils.showToast("\u63d0\u4ea4\u6210\u529f");
                            //添加数据
                            userManager.setAttestation(true);
                            userManager.setIsReal("2");
                            finish();
                        } else {
                            // A null body ends without any message to the user.
                            CommonUtils.showToast(msg.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Msg> call, Throwable t) {
                    // The activity stays open with every field and uploaded URL intact, so confirm
                    // can be tapped again.
                    CommonUtils.showToast("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
                }
            });
        }
    }

    /**
     * 动态申请相机权限
     */
    public void reserved() {

        // Without camera permission the request goes out with code 1 and the popup opens later
        // from onRequestPermissionsResult; with it the popup opens at once. The check runs even if
        // the user then picks from the gallery.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            //有权限直接请求
            initNetworkTip();
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 is the one reserved() sends; an empty grantResults counts as denied, and other
        // codes are ignored.
        switch (requestCode) {
            case 1: {
                //有权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNetworkTip();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Toggles the picker popup: when popupReady is true a new one is shown and stored, otherwise
     * the stored one is dismissed and the flag reset. Either way the dismiss listener is attached
     * again, restoring full window opacity whenever that popup closes, including the dismiss in
     * onActivityResult.
     */
    private void initNetworkTip() {
        CommonUtils.hideKeyboard(this);
        //判断pop是否关闭
        if (popupReady) {
            popupWindow = showPopupWindow(this, this, activityMain);
        } else {
            popupWindow.dismiss();
            popupReady = true;
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }
}
