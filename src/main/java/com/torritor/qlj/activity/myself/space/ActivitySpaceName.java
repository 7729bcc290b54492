/*
 * Lets the user enter or edit a space's name and subtitle, then submits them and opens
 * ActivitySpaceDescription. The starting Intent supplies spaceId, status and tag, and initListener
 * stores them. initData uses status to decide whether loadSpaceInfo prefills the two EditTexts,
 * and it derives type from tag. The confirm button checks both fields and calls submitSpaceName,
 * whose callback chooses the next screen's extras from status and tag. The back button returns to
 * ActivitySpaceInfo carrying type. Both network calls show server messages or failures as toasts.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.spaceShowModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivitySpaceName extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in initParams. Only ivBaseBack, tvBaseTitle, the two EditTexts
     * and tvSpaceNameCnfrim are used here.
     */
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
    @BindView(R.id.tv_space_name)
    TextView tvSpaceName;
    @BindView(R.id.et_space_name)
    EditText etSpaceName;
    @BindView(R.id.tv_space_title)
    TextView tvSpaceTitle;
    @BindView(R.id.et_space_title)
    EditText etSpaceTitle;
    @BindView(R.id.tv_space_name_cnfrim)
    TextView tvSpaceNameCnfrim;

    /**
     * Read from the Intent. The value "show" skips prefilling and selects the upload branch after
     * a successful submit.
     */
    private String status;//状态
    /**
     * Read from the Intent but overwritten in initData from tag, then sent back to
     * ActivitySpaceInfo as its tag extra.
     */
    private String type;//标识
    private String spaceId;
    /**
     * Read from the Intent. "tag" maps type to "2", and "3" makes a successful edit forward status
     * "show".
     */
    private String tag;//标识

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initParams(Bundle parms) {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_space_name);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {


        // Reads status and tag, which initListener fills from the Intent, so it depends on that
        // having run first. A missing extra makes equals throw NullPointerException.
        if (!status.equals("show")) {
            loadSpaceInfo(spaceId, status);
        }


        // Example: tag "tag" gives type "2", and tag "3" gives type "3".
        if (tag.equals("tag")) {
            type = "2";
        } else {
            type = tag;
        }
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        // Replaced by initData's mapping from tag.
        type = intent.getStringExtra("type");
        tvBaseTitle.setText("");
        ivBaseBack.setOnClickListener(this);
        tvSpaceNameCnfrim.setOnClickListener(this);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                Intent intent1 = new Intent(ActivitySpaceName.this, ActivitySpaceInfo.class);
                intent1.putExtra("spaceId", spaceId);
                // Status is always "2" on the way back, whatever status this screen was opened
                // with.
                intent1.putExtra("status", "2");
                intent1.putExtra("tag", type);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_space_name_cnfrim:
                // The name is checked before the subtitle, so only the first missing field is
                // reported, and nothing is sent until CommonUtils.isEmpty passes for both.
                if (CommonUtils.isEmpty(etSpaceName.getText().toString())) {
                    showToast("请输入名称");
                } else if (CommonUtils.isEmpty(etSpaceTitle.getText().toString())) {
                    showToast("请输入副标题");
                } else {
                    submitSpaceName(spaceId, etSpaceName.getText().toString(), etSpaceTitle.getText().toString());
                }
                break;
        }
    }


    /**
     * Sends spaceId, name and subtitle through ApiClient.removeItem. The callback casts the body
     * to SpaceAddressModel and navigates only when rescode is the string "0".
     */
    private void submitSpaceName(String spaceId, String spaceName, String spaceTitle) {
        ApiClient.removeItem(spaceId, spaceName, spaceTitle, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // A null body, as Retrofit gives for a non-success HTTP status, falls through with
                // no toast.
                SpaceAddressModel addressModel = (SpaceAddressModel) response.body();
                if (addressModel != null) {
                    if (addressModel.getRescode().equals("0")) {
                        if (!status.equals("show")){
                            CommonUtils.showToast("空间名称修改成功");
                            Intent intent1 = new Intent(ActivitySpaceName.this, ActivitySpaceDescription.class);
                            // The next screen gets the spaceId returned by the server, not the one
                            // this screen received.
                            intent1.putExtra("spaceId", addressModel.getResdata().getSpaceId());
                            Log.i("qaz", "onResponse:===3== " + tag);
                            // Example: tag "3" forwards status "show" and tag "tag", while tag "1"
                            // forwards status "4" and tag "1".
                            if (tag.equals("3")) {
                                intent1.putExtra("status", "show");
                                intent1.putExtra("tag", "tag");
                            } else {
                                intent1.putExtra("status", "4");
                                intent1.putExtra("tag", tag);
                            }
                            intent1.putExtra("type", "type");
                            startActivity(intent1);
                            // finish removes this form, so pressing back from the next screen does
                            // not return to it.
                            finish();
                        }else{
                            CommonUtils.showToast("空间名称上传成功");
                            Intent intent = new Intent(ActivitySpaceName.this, ActivitySpaceDescription.class);
                            intent.putExtra("spaceId", addressModel.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        CommonUtils.showToast(addressModel.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Fetches the stored name and subtitle through ApiClient.updatePair and writes them into the
     * EditTexts so the user edits existing values. status is passed on unchanged.
     */
    private void loadSpaceInfo(String spaceId, String status) {
        Log.i("qaz", "spaceId: " + spaceId);
        Log.i("qaz", "status: " + status);
        ApiClient.updatePair(spaceId, status, new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel showModel = (spaceShowModel) response.body();
                if (showModel != null) {
                    // Unlike the submit response, rescode here is compared as a number.
                    if (showModel.getRescode() == 0) {
                        etSpaceName.setText(showModel.getResdata().getSpaceName());
                        etSpaceTitle.setText(showModel.getResdata().getSpaceTitle());
                    } else {
                        CommonUtils.showToast(showModel.getResmsg());
                    }
                }
            }


            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

}
