/*
 * Runs the screen for creating a circle. The user picks a cover image, types a name and an
 * introduction, chooses a category and ticks a consent box before the confirm button turns on. The
 * text watchers, the checkbox listener and the upload callback all call updateConfirmState, which
 * re-reads every condition, so the button reflects the latest state whichever input changed last.
 * A cover image goes through a camera-permission check, a bottom popup offering camera or gallery,
 * a cropped square pick and a Base64 upload whose returned URL is kept in imageUrl. Confirming
 * posts all values through CircleApi and then shows a dialog that closes the screen.
 */
package com.torritor.qlj.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UploadImgModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.ScrollInterceptScrollView;
import com.torritor.qlj.utils.dialog.CommonDialog;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.view.AvatarPopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * 创建圈子
 */

public class ActivityCreateCircle extends BaseActivity {
    /**
     * The fields below are filled by ButterKnife.bind in initParams and must not be used before
     * that call.
     */
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;

    @BindView(R.id.ri_create_circle_head)
    RoundedImageView riCreateCircleHead;
    @BindView(R.id.tx_login_hint_one)
    TextView txLoginHintOne;
    @BindView(R.id.et_create_circle_name)
    EditText etCreateCircleName;
    @BindView(R.id.tv_create_circle_name_num)
    TextView tvCreateCircleNameNum;
    @BindView(R.id.et_create_circle_content)
    EditText etCreateCircleContent;
    @BindView(R.id.tv_create_circle_content_num)
    TextView tvCreateCircleContentNum;
    @BindView(R.id.rl_create_circle_selector)
    RelativeLayout rlCreateCircleSelector;
    @BindView(R.id.cb_create_circle_consent)
    CheckBox cbCreateCircleConsent;
    @BindView(R.id.tv_create_circle_confirm)
    TextView tvCreateCircleConfirm;
    @BindView(R.id.tv_create_circle_selector_name)
    TextView tvCreateCircleSelectorName;
    @BindView(R.id.sl_create_circle_layout)
    ScrollInterceptScrollView slCreateCircleLayout;
    @BindView(R.id.tv_create_circle_hint)
    TextView tvCreateCircleHint;
    private RequestOptions glideOptions;

    /**
     * The popup most recently shown by togglePhotoPopup, used to dismiss it again.
     */
    private AvatarPopupWindow popupWindow;
    /**
     * True when no photo popup is showing. showPhotoPopup sets it to false, and dismissing through
     * togglePhotoPopup or a picture result sets it back to true.
     */
    private boolean canShowPopup = true;
    /**
     * Shared by the camera-permission request, the category picker and the picture selector.
     * onActivityResult tells the last two apart by result code only.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * The result code the category picker must return for onActivityResult to read className and
     * coterieClassId from its data.
     */
    private static final int RESULT_CLASS_SELECTED = 2;

    private String className;
    private String imageUrl;
    /**
     * Starts as "show" and is sent both to the category picker and to submitCircle until a picker
     * result replaces it.
     */
    private String coterieClassId="show";
    private CommonDialog successDialog;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(R.layout.activity_create_circle);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("创建圈子");
        // The confirm button starts disabled, since no image, text, category or consent is set
        // yet. Only updateConfirmState turns it on.
        tvCreateCircleConfirm.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The same head icon serves as placeholder and error image, so a failed load still shows
        // the default head.
        glideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait_icon)
                .error(R.mipmap.head_portrait_icon);
        // The activity itself is registered as the listener for these four views, whose ids
        // onClickEvent switches on.
        rlCreateCircleSelector.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        riCreateCircleHead.setOnClickListener(this);
        tvCreateCircleConfirm.setOnClickListener(this);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void initListener() {
        // 同意协议
        cbCreateCircleConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking re-checks every condition rather than just enabling the button, because
                // the other fields may still be incomplete. Unticking is enough on its own to
                // disable it.
                if (b) {
                    updateConfirmState();
                } else {
                    tvCreateCircleConfirm.setEnabled(false);
                }
            }
        });

        // 编辑圈子名字
        etCreateCircleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Disabling before each edit means the button stays off until afterTextChanged
                // re-checks the new text.
                tvCreateCircleConfirm.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the name at 10 characters. For example, pasting 13 characters runs
                // delete(10, 13), leaving 10 and showing 0 remaining. Editing s here makes Android
                // call afterTextChanged again, and on that pass the length is already 10, so
                // nothing more is deleted.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
                int remainNums = 10 - s.length();
                tvCreateCircleNameNum.setText(String.valueOf(remainNums));
                updateConfirmState();
            }
        });

        // 编辑圈子内容
        etCreateCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvCreateCircleConfirm.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name with a 200-character cap. After typing 150 characters the
                // counter shows 200 - 150 = 50.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                int remainNums = 200 - s.length();
                tvCreateCircleContentNum.setText(String.valueOf(remainNums));
                updateConfirmState();
            }
        });
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Back, head, category and confirm come from this screen's views; the two photo ids come
        // from the popup.
        switch (v.getId()){
            case R.id.iv_base_back:
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                CommonUtils.hideKeyboard(ActivityCreateCircle.this);
                this.finish();
                break;
            case R.id.ri_create_circle_head:
                requestCameraPermission();
                break;
            case R.id.rl_create_circle_selector:
                // The current coterieClassId is passed in, and the picker's answer arrives in
                // onActivityResult under REQUEST_CODE with RESULT_CLASS_SELECTED.
                Intent intent = new Intent(this, ActivitySelectionSort.class);
                intent.putExtra("coterieClassId", coterieClassId);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_create_circle_confirm:
                // Reads the current texts, together with imageUrl and coterieClassId as they
                // stand. The button can only be clicked once updateConfirmState has enabled it.
                submitCircle(etCreateCircleName.getText().toString(), etCreateCircleContent.getText().toString(),
                        imageUrl, coterieClassId);
                break;
            // These ids are not bound in this activity. The activity is the click listener handed
            // to AvatarPopupWindow in showPhotoPopup.
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(ActivityCreateCircle.this);
                // Takes one image, compresses it and crops it to a 1:1 square, though free-style
                // crop lets the frame be resized. The result comes back as RESULT_OK under
                // REQUEST_CODE.
                PictureSelector.create(ActivityCreateCircle.this).openCamera(PictureMimeType.ofImage())
                        .selectionMode(1).compress(true)
                        .enableCrop(true).showCropFrame(true).showCropGrid(true)
                        .withAspectRatio(1, 1).freeStyleCropEnabled(true).circleDimmedLayer(false)
                        .previewImage(true).forResult(REQUEST_CODE);
                break;
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(ActivityCreateCircle.this);
                // Same options as the camera branch, but the image is picked from the gallery.
                PictureSelector.create(ActivityCreateCircle.this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(1).compress(true)
                        .enableCrop(true).showCropFrame(true).showCropGrid(true)
                        .withAspectRatio(1, 1).freeStyleCropEnabled(true).circleDimmedLayer(false)
                        .previewImage(true).forResult(REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the category picker and the picture selector answer under REQUEST_CODE, so the
        // branch is chosen by resultCode: RESULT_CLASS_SELECTED (2) for a category,
        // Activity.RESULT_OK for an image.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CLASS_SELECTED) {
                if (data != null) {
                    className = data.getStringExtra("className");
                    coterieClassId = data.getStringExtra("coterieClassId");

                    // Updates the label that updateConfirmState compares against its default
                    // prompt text.
                    tvCreateCircleSelectorName.setText(className);
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Closes a popup still on screen and resets the flag, so the next head click
                    // opens a fresh popup.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        canShowPopup = true;
                    }

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 图片选择结果回调
                    LocalMedia photoMedia = selectList.get(0);
                    boolean isEmpty = CommonUtils.isEmpty(photoMedia.getCompressPath());
                    // Without a compressed file path nothing is shown or uploaded, and imageUrl
                    // keeps its previous value.
                    if (!isEmpty) {
                        tvCreateCircleHint.setVisibility(View.GONE);
                        Glide.with(this).load(photoMedia.getCompressPath()).apply(glideOptions).into(riCreateCircleHead);

                        // The file is sent as a data URI with a JPEG prefix. imageUrl is set only
                        // when the upload succeeds, so the button stays off until then.
                        uploadImage("data:image/jpeg;base64," + Base64Utils.encodeImage(photoMedia.getCompressPath()));
                    }
                }
            }
        }
    }

    public void requestCameraPermission() {
        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult under the same REQUEST_CODE. The
            // popup opens only after a grant.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE);
        } else {
            togglePhotoPopup();
        }
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    togglePhotoPopup();
                } else {
                    Toast.makeText(ActivityCreateCircle.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void togglePhotoPopup() {
        CommonUtils.hideKeyboard(ActivityCreateCircle.this);

        // The same call either opens the popup or closes the one showing, depending on
        // canShowPopup.
        if (canShowPopup) {
            popupWindow = showPhotoPopup(this, this, slCreateCircleLayout);
        } else {
            popupWindow.dismiss();
            canShowPopup = true;
        }

        // Set on every call, so whichever popup ends up dismissed restores full window opacity
        // after showPhotoPopup dimmed it to 0.5.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void uploadImage(String imgBase64) {
        CircleApi.uploadImg(imgBase64, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed upload clears any earlier URL, so the confirm button turns off until a
                // new image uploads.
                imageUrl = null;
                updateConfirmState();
                CommonUtils.showToast("图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                UploadImgModel model = (UploadImgModel) response.body();
                if (model != null) {
                    // Only rescode 0 counts as success. It clears the picture selector's cache
                    // files, stores the returned URL and re-evaluates the button. A null body
                    // changes nothing.
                    if (model.getRescode() == 0){
                        PictureFileUtils.deleteCacheDirFile(ActivityCreateCircle.this);

                        imageUrl = model.getResdata().getUrl();
                        updateConfirmState();
                    }else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }
        });
    }

    /**
     * 图片选取弹窗
     */
    public AvatarPopupWindow showPhotoPopup(Context context, View.OnClickListener clickListener, View parent) {
        // 将标存的改变为false，是弹框不能弹出
        canShowPopup = false;
        // 此处为popWindow显示的时候屏幕的透明度
        setWindowAlpha(0.5f);
        // The activity is passed as clickListener, which routes the popup's buttons into
        // onClickEvent. The popup is anchored to the bottom centre of the parent's window.
        AvatarPopupWindow menuWindow = new AvatarPopupWindow(context, clickListener);
        // 显示窗口
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return menuWindow;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup, and 1 restores
        // it.
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void submitCircle(String name, String introduce, String coverImage, String coterieClassId){
        CircleApi.createCircle(name, introduce, coverImage, coterieClassId, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("创建圈子失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    // Success is the string "0". Any other code shows the server's message and
                    // leaves the screen open for another try.
                    if (msg.getCode().equals("0")) {
                        showCreateSuccessDialog();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
        });
    }

    private void updateConfirmState(){
        // The button is enabled only when all five hold: an uploaded image URL, a non-empty
        // introduction, a non-empty name, consent ticked and a category label other than the
        // default prompt. For example, with everything filled but the label still showing
        // "选择圈子分类", the button stays disabled.
        if (CommonUtils.isEmpty(imageUrl)||
                etCreateCircleContent.getText().toString().equals("") ||
                etCreateCircleName.getText().toString().equals("")||
                !cbCreateCircleConsent.isChecked() ||
                tvCreateCircleSelectorName.getText().toString().equals("选择圈子分类")) {
            tvCreateCircleConfirm.setEnabled(false);
        }else {
            tvCreateCircleConfirm.setEnabled(true);
        }
    }

    public void showCreateSuccessDialog(){
        // Kept in a field so the click handlers can dismiss the dialog. It is not cancelable, so
        // the user has to tap one of its two buttons, and both close the screen.
        successDialog = new CommonDialog.Builder(ActivityCreateCircle.this)
                .setContentView(R.layout.dialog_crete_circle_hint)
                .setCancelable(false)
                .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCreateCircle.this.finish();
                        successDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCreateCircle.this.finish();
                        successDialog.dismiss();
                    }
                })
                .show();
    }
}
