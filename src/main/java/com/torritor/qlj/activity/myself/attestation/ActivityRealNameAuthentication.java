/*
 * Collects a person's name, ID number and photos of both sides of an ID card, uploads each photo
 * as soon as it is picked, then submits the text and the two returned image URLs. Tapping a card
 * image records which side is wanted in identityImageType, checks the camera permission and
 * toggles a bottom popup. The popup's camera or gallery choice returns to onActivityResult, which
 * shows the image, Base64-encodes it and calls uploadImage. The confirm button validates the text
 * fields and calls submitIdentity, which needs both URLs set by earlier uploads. A successful
 * submission stores the verification status as "2" and closes the screen.
 */
package com.torritor.qlj.activity.myself.attestation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.AvatarPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * 确认实名制认证
 */

public class ActivityRealNameAuthentication extends BaseActivity{
    /**
     * Each view field below is assigned by ButterKnife.bind in initParams and stays null until
     * then, so nothing may touch these views before initParams runs.
     */
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_real_name_username)
    TextView tvRealNameUsername;
    @BindView(R.id.et_real_name_username)
    EditText etRealNameUsername;
    @BindView(R.id.tv_real_name_identity)
    TextView tvRealNameIdentity;
    @BindView(R.id.et_real_name_identity)
    EditText etRealNameIdentity;
    @BindView(R.id.iv_real_name_identity_front)
    ImageView ivRealNameIdentityFront;
    @BindView(R.id.iv_real_name_identity_reverse)
    ImageView ivRealNameIdentityReverse;
    @BindView(R.id.tx_login_hint_one)
    TextView txLoginHintOne;
    @BindView(R.id.tx_login_hint_two)
    TextView txLoginHintTwo;
    @BindView(R.id.tx_real_name_identity_cnfrim)
    TextView txRealNameIdentityCnfrim;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;

    private OptionsPickerView pickerView;
    private AvatarPopupWindow imagePopup;
    /**
     * True while no popup from showPickerPopup is open here. showPickerPopup sets it false, and
     * initNetworkTip or a successful pick sets it back to true, so the next card tap either opens
     * or closes the popup.
     */
    private boolean canShowPopup = true;
    private RequestOptions requestOptions;
    private String frontImageUrl;// 正面证件
    private String reverseImageUrl;// 反面证件
    private String spareText, spareTextTwo;

    /**
     * 1 means front, 2 means reverse. The value current when a pick result arrives decides which
     * image view is filled; an upload response fills the URL field for the value current when
     * that upload began.
     */
    private int identityImageType;
    /**
     * Preferences singleton, assigned in initListener; submitIdentity writes the verification
     * status through it.
     */
    private AppPreferences userManager;

    /**
     * Last image URL returned by a successful upload for either side; the per-side fields copy it.
     */
    private String uploadedImageUrl;

    /**
     * Base64 text of the latest picked image for each side, kept after it is sent to uploadImage.
     */
    private String frontImageBase64;
    private String reverseImageBase64;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_real_name_authentication);
        // Binding must happen right after setContentView, because the lines below already use
        // tvBaseTitle.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        // userManager is set here along with the click listeners, so it is in place before any
        // click can lead to submitIdentity.
        userManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        txRealNameIdentityCnfrim.setOnClickListener(this);
        ivRealNameIdentityFront.setOnClickListener(this);
        ivRealNameIdentityReverse.setOnClickListener(this);
        requestOptions = new RequestOptions();
        // Sample card images fill both views until a picked photo replaces one in
        // onActivityResult. The same requestOptions object is used for every image load in this
        // class.
        Glide.with(this)
                .load(R.mipmap.real_name_identity_reverse).apply(requestOptions).into(ivRealNameIdentityReverse);
        Glide.with(this)
                .load(R.mipmap.real_name_identity_front).apply(requestOptions).into(ivRealNameIdentityFront);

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

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()){
            case R.id.iv_base_back:
                finish();
                break;

            // Camera and gallery both request a single uncompressed image with CHOOSE_REQUEST, so
            // onActivityResult handles either the same way. These ids are not among this
            // activity's bound views; clicks reach here from the popup, which gets this activity
            // as its listener.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityRealNameAuthentication.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;

            // The side is recorded before the permission check, because the result of the later
            // pick is routed by identityImageType.
            case R.id.iv_real_name_identity_front:// 上传正面证件
                identityImageType = 1;
                reserved();
                break;

            case R.id.iv_real_name_identity_reverse:// 上传反面证件
                identityImageType = 2;
                reserved();
                break;

            case R.id.tx_real_name_identity_cnfrim:
                // The name is checked first, then the ID number. Only emptiness is checked, and an
                // empty field shows its own prompt and stops the submission.
                if(CommonUtils.isEmpty(etRealNameUsername.getText().toString())){
                    CommonUtils.showToast("请输入姓名");
                }else if(CommonUtils.isEmpty(etRealNameIdentity.getText().toString())){
                    CommonUtils.showToast("请输入身份证号");
                }else{
                    submitIdentity(etRealNameUsername.getText().toString(),etRealNameIdentity.getText().toString());
                }
                break;

            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(ActivityRealNameAuthentication.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .previewImage(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * On rescode 0 the returned URL is stored in the field chosen by identityImageType as it was
     * when the upload began. On any other code, a null body or a failure, no URL field changes and
     * the earlier URL for that side, if any, is kept; another code or a failure shows a toast.
     */
    private void uploadImage(String base64){
        // The side is captured when the call starts. If the front upload starts with 1 and the
        // user then taps the reverse card, setting the field to 2 before the response, the URL
        // still lands in frontImageUrl.
        final int imageType = identityImageType;
        ApiClient.queryRecord(base64, new Callback<UploadImgModel>() {
            @Override
            public void onResponse(Call<UploadImgModel> call, Response<UploadImgModel> response) {
                UploadImgModel body = response.body();
                if (body != null) {
                    if (body.getRescode()==0) {
                        // A rescode of 0 is the success case; its resdata image URL becomes the
                        // latest upload and then the per-side URL.
                        uploadedImageUrl = body.getResdata().getImgurl();
                        if(imageType==1){
                            frontImageUrl = uploadedImageUrl;
                        }else if(imageType == 2){
                            reverseImageUrl = uploadedImageUrl;
                        }
                    } else {
                        CommonUtils.showToast("图片上传失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadImgModel> call, Throwable t) {
                CommonUtils.showToast("图片上传失败");

            }
        });
    }

    // popup imagePopup
    public AvatarPopupWindow showPickerPopup(Context mContext, View.OnClickListener clickListener,
                                             View parentView) {
        // Marks the popup as open and dims the window to half opacity; initNetworkTip attaches the
        // dismiss listener that restores full opacity.
        canShowPopup = false;
        setWindowAlpha((float) 0.5);
        AvatarPopupWindow pop = new AvatarPopupWindow(mContext, clickListener);
        // The popup is anchored at the bottom, centered horizontally, with no offset, over the
        // activityMain view that initNetworkTip passes in.
        pop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return pop;
    }

    private void setWindowAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha through its layout params; setAttributes is
        // needed for the new value to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing, leaving the card image, the popup and the stored
        // URLs as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Selection mode is single, so the first entry is the one picked image.
                    LocalMedia media = selectList.get(0);
                    // Only a path that CommonUtils.getFile resolves goes on; otherwise the result
                    // is ignored and the popup stays open.
                    if (null != CommonUtils.getFile(media.getPath())) {
                        if (null != imagePopup) {
                            // Closing the popup here resets canShowPopup, so the next card tap
                            // opens a fresh popup instead of dismissing one.
                            imagePopup.dismiss();
                            canShowPopup = true;
                        }
                        Log.i("qaz", "onActivityResult: "+media.getPath());
                        // identityImageType, set by the last card tap, picks the view and the
                        // Base64 field; any other value shows and uploads nothing.
                        if(identityImageType==1){
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameIdentityFront);
                            if(!CommonUtils.isEmpty(media.getPath())){
                                frontImageBase64 = Base64Utils.encodeImage(media.getPath());
                            }else{
                                frontImageBase64 = "";
                            }

                            // The upload body is a data URI with a JPEG media type followed by the
                            // Base64 text.
                            uploadImage("data:image/jpeg;base64,"+frontImageBase64);
                        }else if(identityImageType == 2){
                            Glide.with(this).load(media.getPath()).apply(requestOptions).into(ivRealNameIdentityReverse);
                            if(!CommonUtils.isEmpty(media.getPath())){
                                reverseImageBase64 = Base64Utils.encodeImage(media.getPath());
                            }else{
                                reverseImageBase64 = "";
                            }

                            uploadImage("data:image/jpeg;base64,"+reverseImageBase64);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void submitIdentity(String username,String ID){
        // Submission goes ahead only when both sides of the ID card are uploaded.
        if(CommonUtils.isEmpty(frontImageUrl)||CommonUtils.isEmpty(reverseImageUrl)){
            CommonUtils.showToast("图片上传失败");
        }else{
            ApiClient.createItem(username, ID, frontImageUrl, reverseImageUrl, new Callback<Msg>() {
                @Override
                public void onResponse(Call<Msg> call, Response<Msg> response) {
                    Msg body = response.body();
                    if (body != null) {
                        // Success here is the string code "0", unlike the integer rescode that
                        // uploadImage checks.
                        if(body.getCode().equals("0")){
                            CommonUtils.showToast("提交成功");
                            // Status "2" is the value ActivitySelectId reads as under review when
                            // it loads the stored status.
                            userManager.setAttestation(true);
                            userManager.setIsReal("2");
                            finish();
                        }else{
                            // On a non-zero code the server's own message is shown; a null body
                            // shows nothing.
                            CommonUtils.showToast(body.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Msg> call, Throwable t) {
                    CommonUtils.showToast("提交失败");
                    
                }
            });
        }
    }

    public void reserved(){
        // Camera permission is required before the popup opens, even when the user will pick from
        // the gallery. Request code 1 is matched in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},
                            1);
                } else{
            initNetworkTip();
                }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                    @NonNull String[] permissions,
                    @NonNull int[] grantResults){
                        switch (requestCode){
            case 1:
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    initNetworkTip();
                } else{
                    Toast.makeText(this,"You denied the permission",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    private void initNetworkTip(){
        CommonUtils.hideKeyboard(this);
        // This toggles: it opens a popup when none is open here, and otherwise dismisses the
        // current one.
        if (canShowPopup){
            imagePopup = showPickerPopup(ActivityRealNameAuthentication.this,this,
                            activityMain);
        } else{
            imagePopup.dismiss();
            canShowPopup = true;
        }
        // The listener is set on whichever popup imagePopup now holds, so any later dismissal of
        // it restores full window opacity.
        imagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss(){
                setWindowAlpha((float) 1.0);
            }
        });
    }

}
