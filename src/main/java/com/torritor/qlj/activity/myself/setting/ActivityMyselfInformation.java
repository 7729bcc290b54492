/*
 * Edits the signed-in user's profile. loadUserInfo fills the name, sex, description, phone,
 * verification label and avatar from ApiClient.getUserInfo, and the save button validates the form
 * and sends it through submitInfo. An avatar change runs from the popup to the camera or gallery
 * through PictureSelector with request code 188, then to onActivityResult, then to
 * uploadHeadImage, which stores the returned URL in headImgUrl. headImgUrl is the state that ties
 * these together: submitInfo refuses to send without it, so a save only works after loadUserInfo
 * or an upload has set it. Camera permission is checked before the avatar popup opens, and the sex
 * row uses an options picker built in initData.
 */
package com.torritor.qlj.activity.myself.setting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.MyinfoModel;
import com.torritor.qlj.bean.UploadheadingModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.Base64Utils;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.AvatarPopupWindow;
import com.torritor.qlj.view.CircleCropTransform;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivityMyselfInformation extends BaseActivity {

    private static final int REQUEST_NONE = 0;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_myself_info_headimg)
    XCRoundImageView ivMyselfInfoHeadimg;
    @BindView(R.id.tv_myself_info_name)
    TextView tvMyselfInfoName;
    @BindView(R.id.myself_info_name)
    EditText myselfInfoName;
    @BindView(R.id.tv_myself_info_sex)
    TextView tvMyselfInfoSex;
    @BindView(R.id.myself_info_sex)
    TextView myselfInfoSex;
    @BindView(R.id.tv_myself_info_presentation)
    TextView tvMyselfInfoPresentation;
    @BindView(R.id.et_myself_info_presentation)
    EditText etMyselfInfoPresentation;
    @BindView(R.id.tv_myself_info_phone)
    TextView tvMyselfInfoPhone;
    @BindView(R.id.myself_info_phone)
    TextView myselfInfoPhone;
    @BindView(R.id.tv_myself_info_attestation)
    TextView tvMyselfInfoAttestation;
    @BindView(R.id.myself_info_attestation)
    TextView myselfInfoAttestation;
    @BindView(R.id.rl_myself_info_headimg)
    RelativeLayout rlMyselfInfoHeadimg;
    @BindView(R.id.rl_myself_info_sex)
    RelativeLayout rlMyselfInfoSex;
    @BindView(R.id.rl_myself_info_attestation)
    RelativeLayout rlMyselfInfoAttestation;

    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    /**
     * Built by initNetworkTip from initData. A click on the sex row calls show() on it, so it must
     * exist before that row is tapped.
     */
    private OptionsPickerView pickerView;
    /**
     * Holds the two sex labels in picker order, so index 0 is "男" and index 1 is "女". The picker
     * callback maps its selected position back through this list.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private RequestOptions imageOptions;
    private AppPreferences apiClient;
    /**
     * Server code for the chosen sex, set only on save: "1" for "男" and "2" for anything else.
     */
    private String sexCode;
    /**
     * Base64 body of the last picked avatar, or empty when the compressed path is empty.
     * onActivityResult adds a data URI header in front of it before upload.
     */
    private String avatarBase64;
    /**
     * Avatar URL sent on save. loadUserInfo writes it, possibly as null, and uploadHeadImage
     * replaces it on rescode 0, so the value from whichever response lands last is the one sent.
     */
    private String headImgUrl;
    /**
     * Last popup returned by showPopupWindow. It stays null until the avatar row is first opened,
     * which is why onClickEvent checks it before dismissing.
     */
    private AvatarPopupWindow popupWindow;
    /**
     * True while no avatar popup is on screen. showPopupWindow clears it, and the dismiss listener
     * or the second toggle in showAvatarPopup sets it again.
     */
    private boolean popupDismissed = true;
    /**
     * Verification state from loadUserInfo, either "0", "1" or another value. It stays null until
     * that request succeeds.
     */
    private String realNameStatus;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_myself_info);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        getIntent();
        apiClient = AppPreferences.getInstance();
        tvBaseSave.setVisibility(View.VISIBLE);
        ivBaseBack.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rlMyselfInfoHeadimg.setOnClickListener(this);
        rlMyselfInfoSex.setOnClickListener(this);
        rlMyselfInfoSex.setOnClickListener(this);
        rlMyselfInfoAttestation.setOnClickListener(this);
        // Used for both the loaded avatar and a freshly picked one, so both get the same circle
        // crop and show head_portrait while loading or on error.
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new CircleCropTransform());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The request is asynchronous and its callback fills the views later, so the lines below
        // run before any profile data arrives.
        loadUserInfo();

        sexOptions.add("男");
        sexOptions.add("女");
        // Must run after the two labels are added, because the picker is given sexOptions inside
        // this method.
        initNetworkTip();

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Any click first closes an open avatar popup, so choosing take photo or pick photo also
        // hides it before the selector starts.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_save:
                // Sex is checked before name, so when both are empty only the sex toast shows and
                // nothing is sent.
                if (myselfInfoSex.getText().equals("")) {
                    CommonUtils.showToast("请选择性别");
                } else if (myselfInfoName.getText().toString().equals("")) {
                    CommonUtils.showToast("请输入用户名");
                } else {
                    // For example, the label "女" gives sexCode "2", and so does any label other
                    // than "男".
                    if (myselfInfoSex.getText().toString().equals("男")) {
                        sexCode = "1";
                    } else {
                        sexCode = "2";
                    }
                    CommonUtils.hideKeyboard(this);
                    submitInfo(myselfInfoName.getText().toString(), sexCode, etMyselfInfoPresentation.getText().toString());
                }
                break;
            case R.id.btn_take_photo:
                CommonUtils.hideKeyboard(this);
                // Request code 188 is matched in onActivityResult. Single selection mode means the
                // result list there is read only at index 0.
                PictureSelector.create(ActivityMyselfInformation.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .compress(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .previewImage(false)
                        .forResult(188);
                break;
            case R.id.rl_myself_info_headimg:
                reserved();
                break;
            case R.id.rl_myself_info_sex:
                CommonUtils.hideKeyboard(this);
                pickerView.show();
                break;
            case R.id.rl_myself_info_attestation:
                if (realNameStatus != null) {
                    if (realNameStatus.equals("0")) {
                        startActivity(new Intent(ActivityMyselfInformation.this, ActivitySelectId.class));
                    } else if (realNameStatus.equals("1")) {
                        CommonUtils.showToast("身份已认证");
                    } else {
                        CommonUtils.showToast("身份认证审核中");
                    }
                }
                break;
            case R.id.btn_pick_photo:
                CommonUtils.hideKeyboard(this);
                // Uses the same options and request code as the camera case, so onActivityResult
                // handles both sources alike.
                PictureSelector.create(ActivityMyselfInformation.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .previewImage(false)
                        .forResult(188);
                break;
            default:
                break;

        }
    }

    /**
     * 显示弹出窗口
     *
     * @param mContext
     * @param itemsOnClick
     * @param parent
     */
    public AvatarPopupWindow showPopupWindow(Context mContext, View.OnClickListener itemsOnClick, View parent) {
        // Cleared before showing, so the next toggle in showAvatarPopup dismisses this popup
        // instead of opening a second one. The window stays dimmed to half alpha until the dismiss
        // listener restores it.
        popupDismissed = false;
        setWindowAlpha(0.5f);
        AvatarPopupWindow popupWindow = new AvatarPopupWindow(mContext, itemsOnClick);
        // Anchored to the root layout at the bottom centre. The popup is built with this activity
        // as its click listener, so its btn_take_photo and btn_pick_photo clicks reach
        // onClickEvent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup is open and 1 after it
     * closes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving headImgUrl and the shown avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    // The image is shown and uploaded only when a file exists at the compressed
                    // path; otherwise nothing changes.
                    if (CommonUtils.getFile(media.getCompressPath()) != null) {
                        Glide.with(ActivityMyselfInformation.this).load(media.getCompressPath()).apply(imageOptions).into(ivMyselfInfoHeadimg);
                        if (!CommonUtils.isEmpty(media.getCompressPath())) {
                            avatarBase64 = Base64Utils.encodeImage(media.getCompressPath());
                        } else {
                            avatarBase64 = "";
                        }
                        // The header always says image/jpeg, whatever the picked format. The
                        // upload starts right away, so the avatar is sent before the user presses
                        // save.
                        uploadHeadImage("data:image/jpeg;base64," + avatarBase64);
                    }
                    break;
            }
        }
    }

    private void initNetworkTip() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String sex = sexOptions.get(options1);
                // options1 indexes sexOptions, so position 1 writes "女" into the sex label.
                // options2 and options3 are unused with a single list.
                myselfInfoSex.setText(sex);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_sex, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel position to the select
                                // listener above before the picker closes, so tapping tv_finish is
                                // what commits a choice.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // Gives the picker a single-level list, which is why only options1 carries a meaningful
        // position.
        pickerView.setPicker(sexOptions);
    }

    /**
     * Saving requires headImgUrl, taken from loadUserInfo or a successful upload. If it is empty,
     * a toast is shown and nothing is sent. The screen closes only when the server message text is
     * exactly "成功". A network failure shows a toast.
     */
    private void submitInfo(String name, String sex, String des) {
        if (CommonUtils.isEmpty(headImgUrl)) {
            CommonUtils.showToast("头像上传失败");
            return;
        }
        Log.i("qaz", "onResponse:==3=== " + headImgUrl);
        ApiClient.updateInfo(name, headImgUrl, sex, des, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    CommonUtils.showToast(msg.getMsg());
                    if (msg.getMsg().equals("成功")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("保存失败，请检查网络");
            }
        });
    }

    /**
     * On rescode 0, the returned URL replaces headImgUrl and PictureSelector's cache files are
     * deleted. On any other code or on failure, the old URL stays and a later save sends it; a
     * network failure shows a toast.
     */
    private void uploadHeadImage(String base64) {
        ApiClient.deleteRecord(base64, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                UploadheadingModel model = (UploadheadingModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        headImgUrl = model.getResdata().getImgurl();
                        PictureFileUtils.deleteCacheDirFile(ActivityMyselfInformation.this);
                        Log.i("qaz", "onResponse:==2=== " + headImgUrl);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("头像上传失败，请检查网络");
            }
        });
    }

    private void loadUserInfo() {
        ApiClient.getUserInfo(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response can arrive after the user has left the screen. Returning here stops
                // writes into the views of a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                MyinfoModel model = (MyinfoModel) response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // Any non-null sex value other than "1" is shown as "女".
                        if ("1".equals(model.getResdata().getSex())) {
                            myselfInfoSex.setText("男");
                        } else if (model.getResdata().getSex() != null) {
                            myselfInfoSex.setText("女");
                        }
                        if (model.getResdata().getNickname() != null) {
                            myselfInfoName.setText(model.getResdata().getNickname());
                        }
                        // Stored even when null, so the verification row does nothing until a
                        // later successful load.
                        realNameStatus = model.getResdata().getIsReal();
                        if (model.getResdata().getIsReal() != null) {
                            if (model.getResdata().getIsReal().equals("0")) {
                                myselfInfoAttestation.setText("未认证");
                            } else if (model.getResdata().getIsReal().equals("1")) {
                                myselfInfoAttestation.setText("已认证");
                            } else {
                                myselfInfoAttestation.setText("审核中");
                            }
                        }
                        if (model.getResdata().getMobile() != null) {
                            myselfInfoPhone.setText(model.getResdata().getMobile());
                        }

                        // Assigned before the null check, so a null head image clears headImgUrl
                        // and a later save is refused until an avatar is uploaded.
                        headImgUrl = model.getResdata().getHeadimg();
                        Log.i("qaz", "onResponse:==1=== " + headImgUrl);
                        if (model.getResdata().getHeadimg() != null) {
                            Glide.with(ActivityMyselfInformation.this).load(model.getResdata().getHeadimg()).apply(imageOptions).into(ivMyselfInfoHeadimg);
                        }
                        if (model.getResdata().getPersonaldesc() != null) {
                            etMyselfInfoPresentation.setText(model.getResdata().getPersonaldesc());
                        }
                    }
                }
            }

            // Failures show nothing. The fields stay empty and headImgUrl stays null unless an
            // upload sets it, so saving then shows the avatar toast.
            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    public void reserved() {
        // Request code 1 is matched in onRequestPermissionsResult, which opens the popup once the
        // camera permission is granted.
        if (ActivityCompat.checkSelfPermission(ActivityMyselfInformation.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityMyselfInformation.this
                    , new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            showAvatarPopup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, falls into the denied
                // branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAvatarPopup();
                } else {
                    Toast.makeText(ActivityMyselfInformation.this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void showAvatarPopup() {
        CommonUtils.hideKeyboard(ActivityMyselfInformation.this);
        // Works as a toggle: a call with no popup showing opens one, and a call while one is open
        // dismisses it.
        if (popupDismissed) {
            popupWindow = showPopupWindow(ActivityMyselfInformation.this, ActivityMyselfInformation.this, activityMain);
        } else {
            // Dismissing also fires the listener set below, which sets the same flag and restores
            // full alpha.
            popupWindow.dismiss();
            popupDismissed = true;
        }

        //弹窗消失时恢复窗口透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Keeps the toggle flag correct however the popup closes, including the dismiss at
                // the start of onClickEvent.
                popupDismissed = true;
                setWindowAlpha(1f);
            }
        });
    }

}
