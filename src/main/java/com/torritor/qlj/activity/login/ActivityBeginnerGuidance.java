/*
 * Lets a new user choose an avatar, a gender and a nickname, then sends them through
 * ApiClient.updateInfo. When the server message equals 成功, it moves on to
 * ActivitySelfIntroduction. Tapping the avatar checks the camera permission and toggles a bottom
 * popup whose camera and gallery choices launch PictureSelector with request code 188.
 * onActivityResult shows the picked image, Base64-encodes it and uploads it through
 * ApiClient.deleteRecord. The returned URL lands in avatarUrl, which submitProfile requires before
 * it sends anything. The canShowPopup flag and the window alpha are shared by showPopup,
 * initNetworkTip and the popup's dismiss listener.
 */
package com.torritor.qlj.activity.login;

import retrofit2.Call;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.UploadheadingModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.AvatarPopupWindow;
import com.torritor.qlj.view.CircleCropTransform;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.List;

/**
 * 新手引导
 */

public class ActivityBeginnerGuidance extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_apply_head)
    XCRoundImageView tvApplyHead;
    @BindView(R.id.et_apply_moblie)
    EditText etApplyMoblie;
    @BindView(R.id.cb_apply_have)
    CheckBox cbApplyHave;
    @BindView(R.id.cb_apply_no)
    CheckBox cbApplyNo;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.ll_beg_layout)
    LinearLayout llBrglayout;
    /**
     * Holds "1" while the have box is checked, "2" while the no box is checked, and "" after
     * either is unchecked. It is null before any box is touched, and the confirm check treats null
     * as no choice.
     */
    private String gender;//性别
    private String nickname;//昵称
    /**
     * Cleared when an image is picked. It is set to the returned image URL only when the upload
     * reports rescode 0.
     */
    private String avatarUrl;//头像
    /**
     * The popup opened by the last toggle in initNetworkTip, which dismisses it on the next
     * toggle.
     */
    private AvatarPopupWindow avatarPopup;
    private RequestOptions avatarOptions;
    private OptionsPickerView pickerView;

    /**
     * True when the next avatar tap should open the popup. showPopup sets it to false, and either
     * the dismiss listener or the else branch of initNetworkTip sets it back.
     */
    private boolean canShowPopup = true;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_beginner_guidance);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);
        tvApplyHead.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Used by the Glide load in onActivityResult. head_portrait_icon is shown while loading
        // and on error, and CircleCropTransform is applied after the center crop.
        avatarOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait_icon)
                .error(R.mipmap.head_portrait_icon)
                .transform(new CircleCropTransform());

        cbApplyHave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The uncheck must come before the assignment, because setChecked(false) fires
                    // the other box's listener, which sets gender to "". In the reverse order the
                    // new value would be overwritten with "".
                    cbApplyNo.setChecked(false);
                    gender = "1";
                } else {
                    gender = "";

                }
            }
        });
        cbApplyNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbApplyHave.setChecked(false);
                    gender = "2";
                } else {
                    gender = "";

                }
            }
        });
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_apply_head://点击头像
                reserved();
                break;
            case R.id.tv_space_description_cnfrim:
                // The nickname is read from the etApplyMoblie field. Gender is checked first, then
                // the nickname, and the avatar last inside submitProfile.
                nickname = etApplyMoblie.getText().toString();
                if (gender == null || gender.isEmpty()) {
                    showToast("请选择性别");
                } else if (CommonUtils.isEmpty(nickname)) {
                    showToast("请输入昵称");
                } else {
                    submitProfile(nickname, gender);
                }
                break;

            //保存更新头像
            case R.id.btn_take_photo://点击拍照
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .compress(true)
                        .enableCrop(true)//是否裁剪
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(true)
                        .forResult(188);
                break;
            // Same options as the camera case, except that the image comes from the gallery.
            case R.id.btn_pick_photo://点击相册
                CommonUtils.hideKeyboard(this);
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .compress(true)
                        .enableCrop(true)//是否裁剪
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(true)
                        .forResult(188);
                break;
        }
    }

    private void submitProfile(String mNickName, String mGender) {
        // avatarUrl is non-empty only after an upload reported rescode 0. Confirming while an
        // upload is pending, or after it failed, shows the upload-failed toast and sends nothing.
        if (CommonUtils.isEmpty(avatarUrl)) {
            CommonUtils.showToast("头像上传失败");
        } else {
            ApiClient.updateInfo(mNickName, avatarUrl, mGender, "", new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Msg checkupdata_bean = (Msg) response.body();
                    if (checkupdata_bean != null) {
                        // The server message is shown for every parsed reply. Only the exact text
                        // 成功 closes this screen and opens ActivitySelfIntroduction.
                        CommonUtils.showToast(checkupdata_bean.getMsg());
                        if (checkupdata_bean.getMsg().equals("成功")) {
                            finish();
                            Intent intent = new Intent(ActivityBeginnerGuidance.this, ActivitySelfIntroduction.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Sends the data-URI string built in onActivityResult. On rescode 0 it also clears
     * PictureSelector's cache files. Any other rescode shows resmsg, a transport failure shows the
     * upload-failed toast, and a null body does nothing.
     */
    private void uploadAvatar(String image) {
        ApiClient.deleteRecord(image, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadheadingModel checkupdata_bean = (UploadheadingModel) response.body();
                if (checkupdata_bean != null) {
                    if (checkupdata_bean.getRescode() == 0) {
                        PictureFileUtils.deleteCacheDirFile(ActivityBeginnerGuidance.this);
                        avatarUrl = checkupdata_bean.getResdata().getImgurl();
                    } else {
                        CommonUtils.showToast(checkupdata_bean.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("头像上传失败");
            }
        });
    }

    /**
     * 显示popupwindow
     */
    public AvatarPopupWindow showPopup(Context context, View.OnClickListener listener, View root) {
        // The flag is cleared here, so the next avatar tap dismisses this popup instead of opening
        // another.
        canShowPopup = false;
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        AvatarPopupWindow popup = new AvatarPopupWindow(context, listener);
        // The popup is anchored at the bottom centre of root with no offset. The window behind
        // stays at 0.5 alpha until the dismiss listener restores it.
        popup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popup;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The attributes have to be written back through setAttributes for the alpha change to
        // take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results under code 188, the code both PictureSelector launches use, are
        // handled. A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // selectionMode(1) asks for a single image, so only the first entry is read.
                    LocalMedia media = images.get(0);
                    // Nothing happens unless the compressed file decodes, so an unreadable image
                    // neither replaces the shown avatar nor starts an upload.
                    if (CommonUtils.decodeImage(media.getCompressPath()) != null) {
                        com.bumptech.glide.Glide.with(this).load(media.getCompressPath()).apply(avatarOptions).into(tvApplyHead);
                        String encoded;
                        if (!CommonUtils.isEmpty(media.getCompressPath())) {
                            encoded = Base64Utils.encodeImage(media.getCompressPath());
                        } else {
                            encoded = "";
                        }
                        // Clearing the stored URL first stops submitProfile from sending the
                        // previous avatar while the new one is uploading or after its upload
                        // fails. For example, encoded text E is sent as data:image/jpeg;base64,E.
                        avatarUrl = "";
                        uploadAvatar("data:image/jpeg;base64," + encoded);
                    }
                    break;
            }
        }
    }

    public void reserved() {
        // Both the camera and the gallery choice sit behind the camera permission. Without it, the
        // request with code 1 is answered in onRequestPermissionsResult, which opens the popup
        // only if the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没权限申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            initNetworkTip();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array means the request was interrupted, so it falls into
                // the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNetworkTip();
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍照 or 图库
     */
    private void initNetworkTip() {
        CommonUtils.hideKeyboard(this);
        // The first tap opens a popup, and a tap while the flag is false dismisses the open one.
        if (canShowPopup) {
            avatarPopup = showPopup(this, this, llBrglayout);
        } else {
            avatarPopup.dismiss();
            canShowPopup = true;
        }

        // Restores full opacity and allows reopening however the popup closes.
        avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                canShowPopup = true;
                setBackgroundAlpha(1f);
            }
        });
    }
}
