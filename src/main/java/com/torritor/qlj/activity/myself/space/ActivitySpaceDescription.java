/*
 * Edits a space's description: story text, feature tags (the add button stops offering the dialog
 * once three exist), selected requirements, a remark and a contact phone. The launch extras pick
 * how the screen starts. When status is "show", the requirement list and one feature tag come from
 * ApiClient.deleteEntry. Otherwise the saved values come from ApiClient.updatePair and are rebuilt
 * into requireBeans. Tags typed in a dialog go to featureTagList and appear as inflated rows. On
 * confirm, the checked requirements and the tags are turned into JSON with Gson and sent through
 * ApiClient.submitBatch, then the photo-upload screen opens and this one finishes.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.SpaceDescriptionAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.spaceRequireModel;
import com.torritor.qlj.bean.spaceShowModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's selection listener, but which requirements are selected is read from
 * each RequireBean's isselector flag when confirm is tapped, not tracked through the callback.
 */
public class ActivitySpaceDescription extends BaseActivity implements SpaceDescriptionAdapter.OnRequireSelectedListener {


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
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.tet_commodity_evaluation_text)
    EditText tetCommodityEvaluationText;
    @BindView(R.id.tv_space_characteristics)
    TextView tvSpaceCharacteristics;
    @BindView(R.id.tv_space_characteristics_amount)
    TextView tvSpaceCharacteristicsAmount;
    @BindView(R.id.tv_space_lable)
    TextView tvSpaceLable;
    @BindView(R.id.ll_space_characteristics)
    LinearLayout llSpaceCharacteristics;
    @BindView(R.id.tv_space_button)
    TextView tvSpaceButton;
    @BindView(R.id.rl_space_require)
    RecyclerView rlSpaceRequire;
    @BindView(R.id.tv_space_remark)
    TextView tvSpaceRemark;
    @BindView(R.id.et_space_remark)
    EditText etSpaceRemark;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.myself_info_phone)
    EditText myselfInfoPhone;
    private LayoutInflater inflater;
    private LinearLayout view;
    /**
     * A new dialog is built by each reserved() call; the cancel and confirm cases dismiss it only
     * when it is non-null and showing.
     */
    private AlertDialog tagDialog;
    /**
     * Points at the edit field of the most recent dialog; the confirm case reads it, and that case
     * can only fire after reserved() has set it.
     */
    private EditText tagNameEdit;
    private TextView tagContentView;
    private TextView tagCancelView;
    private TextView tagConfirmView;
    private SpaceDescriptionAdapter adapter;
    /**
     * Rows the confirm handler scans for checked items. On the show path it is replaced by the
     * server list; on the edit path rows are appended to it in place.
     */
    private List<spaceRequireModel.ResdataBean.RequireBean> requireBeans = new ArrayList<>();
    private String spaceId;
    /**
     * Tags added so far, shown as count/3. Each addFeatureTag call raises it by one, and the add
     * button checks it before opening the dialog.
     */
    private int tagCount = 0;
    /**
     * Cleared and refilled on every confirm tap, so repeated taps never pile up duplicate ids.
     */
    private ArrayList<String> selectedRequireIds = new ArrayList<>();
    /**
     * Grows only through addFeatureTag, in step with tagCount and the rows in
     * llSpaceCharacteristics.
     */
    private ArrayList<String> featureTagList = new ArrayList<String>();
    private String requireIds;
    private String featureTags;
    private String status;
    private List<spaceRequireModel.ResdataBean.RequireBean> requireBeanItems;
    /**
     * tag comes from the intent; type is overwritten in initData from tag and later sent back as
     * the tag extra when navigating back.
     */
    private String tag, type;
    private List<spaceRequireModel.ResdataBean.RequireBean> requireCache = new ArrayList<>();


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_space_description);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // initData calls equals on status and tag, so callers must supply both extras; spaceId is
        // passed on to every request.
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        ivBaseBack.setOnClickListener(this);
        tvSpaceButton.setOnClickListener(this);
        llSpaceDescriptionCnfrim.setOnClickListener(this);
        tetCommodityEvaluationText.clearFocus();
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up a vertical requirement list with an empty adapter, then chooses the loading path by
     * status.
     */
    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceRequire.setLayoutManager(layoutManager);
        // The adapter starts with null data; setData in the network callbacks supplies the rows
        // later.
        adapter = new SpaceDescriptionAdapter(this, null);
        rlSpaceRequire.setAdapter(adapter);
        adapter.setOnRequireSelectedListener(this);
        // Any status other than "show" means an existing description is being edited, so saved
        // values are fetched with that status passed along. "show" fetches only the requirement
        // list and a feature tag.
        if (!status.equals("show")) {
            loadSpaceInfo(spaceId, status);
        } else {
            loadRequires(spaceId);
        }

        // For example, tag "tag" gives type "3", while tag "4" gives type "4".
        if (tag.equals("tag")) {
            type = "3";
        } else {
            type = tag;
        }
    }


    @Override
    public void onNetworkRestored() {

    }

    /**
     * One handler serves the page buttons and the dialog's cancel and confirm views, because
     * reserved() registers this activity on both.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // Back reopens the name step with status "3" and the derived type as its tag, then
                // finishes this screen.
                Intent intent1 = new Intent(this, ActivitySpaceName.class);
                intent1.putExtra("spaceId", spaceId);
                intent1.putExtra("status", "3");
                intent1.putExtra("tag", type);
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_space_button:
                // With three tags already added the dialog is not opened and a toast is shown;
                // with 0 to 2 it opens.
                if (tagCount > 2) {
                    CommonUtils.showToast("最多添加三个标签");
                    return;
                }
                reserved();
                break;
            case R.id.ll_space_description_cnfrim:
                // Rebuilds the ids from the isselector flags on every tap. For example, checked
                // rows with ids 5 and 9 become ["5","9"] after Gson.
                selectedRequireIds.clear();
                for (int i = 0; i < requireBeans.size(); i++) {
                    if (requireBeans.get(i).isselector()) {
                        selectedRequireIds.add(String.valueOf(requireBeans.get(i).getId()));
                    }
                }
                // selected requirement ids and feature tags are sent as JSON arrays
                Gson gson = new Gson();
                requireIds = gson.toJson(selectedRequireIds);
                featureTags = gson.toJson(featureTagList);
                // The story text and the phone are required and checked in that order; the remark
                // may be empty.
                if (CommonUtils.isEmpty(tetCommodityEvaluationText.getText().toString())) {
                    CommonUtils.showToast("请输入我的空间故事");
                } else {
                    if (CommonUtils.isEmpty(myselfInfoPhone.getText().toString())) {
                        CommonUtils.showToast("请输入客服电话");
                    } else {
                        submitSpace(spaceId, tetCommodityEvaluationText.getText().toString(), requireIds, featureTags,
                                etSpaceRemark.getText().toString(), myselfInfoPhone.getText().toString());
                    }
                }
                break;
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                // An empty name keeps the dialog open and shows a toast. Otherwise the tag is
                // added and the dialog is closed.
                if (CommonUtils.isEmpty(tagNameEdit.getText().toString())) {
                    CommonUtils.showToast("请输入标签名称");
                } else {
                    addFeatureTag(tagNameEdit.getText().toString());
                    if (tagDialog != null && tagDialog.isShowing()) {
                        tagDialog.dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if (tagDialog != null && tagDialog.isShowing()) {
                    tagDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Show-path loader. On rescode "0" it adds the response's feature string as one tag, and
     * points both the adapter and requireBeans at the same require list, so the confirm scan reads
     * the list the adapter was given.
     */
    private void loadRequires(String spaceId) {
        ApiClient.deleteEntry(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceRequireModel result = (spaceRequireModel) response.body();
                // A null body is ignored without any message; a non-zero rescode shows the
                // server's message.
                if (null != result) {
                    if (result.getRescode().equals("0")) {
                        addFeatureTag(result.getResdata().getFeature());
                        adapter.setData(result.getResdata().getRequire());
                        requireBeans = result.getResdata().getRequire();
                    } else {
                        CommonUtils.showToast(result.getResmsg());
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("请求失败，请检查网络");
            }
        });


    }

    @Override
    public void onRequireSelected(int i, spaceRequireModel.ResdataBean.RequireBean requireBean) {

    }

    /**
     * Records the tag, raises the counter and appends a newly inflated row. For example, a second
     * tag changes the label to "2/3".
     */
    private void addFeatureTag(String str) {
        featureTagList.add(str);
        tagCount += 1;
        tvSpaceCharacteristicsAmount.setText(String.valueOf(tagCount) + "/3");
        view = (LinearLayout) inflater.inflate(R.layout.add_space_characteristics_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_space_lable);
        textView.setText(str);
        llSpaceCharacteristics.addView(view);
    }

    /**
     * Builds and shows a new tag dialog on each call. Its confirm and cancel views send clicks
     * back to onClickEvent through the tv_confrim and tv_cancel cases.
     */
    public void reserved() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_space_tag, null);
        builder.setView(view);
        builder.setCancelable(true);
        tagNameEdit = (EditText) view.findViewById(R.id.et_edit);
        tagContentView = (TextView) view.findViewById(R.id.tv_content);
        tagCancelView = (TextView) view.findViewById(R.id.tv_cancel);
        tagConfirmView = (TextView) view.findViewById(R.id.tv_confrim);
        tagConfirmView.setOnClickListener(this);
        tagCancelView.setOnClickListener(this);
        tagDialog = builder.create();
        // Replaces the dialog window's default background with the transparent color resource.
        tagDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        tagDialog.show();
    }

    /**
     * submitBatch takes features before requireId, the reverse of this method's parameter order.
     */
    private void submitSpace(String spaceId, String spaceDesc, String requireId, String features, String requireMore,
                             String mobile) {
        ApiClient.submitBatch(spaceId, spaceDesc, features, requireId, requireMore, mobile, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SpaceAddressModel result = (SpaceAddressModel) response.body();
                if (null != result) {
                    if (result.getRescode().equals("0")) {
                        // On success the next screen is always the photo upload. On the edit path,
                        // tag "4" continues with status "show" and tag "tag", and any other tag
                        // continues with status "5" and the same tag. The show path always passes
                        // "show" and "tag". Each branch finishes this screen.
                        if (!status.equals("show")) {
                            CommonUtils.showToast("空间描述修改成功");
                            Intent intent = new Intent(ActivitySpaceDescription.this, ActivitySpaceUploadPhoto.class);
                            // The spaceId for the next screen is taken from the response, not from
                            // the field.
                            intent.putExtra("spaceId", result.getResdata().getSpaceId());
                            Log.i("qaz", "onResponse:===4== " + tag);
                            if (tag.equals("4")) {
                                intent.putExtra("status", "show");
                                intent.putExtra("tag", "tag");
                            } else {
                                intent.putExtra("status", "5");
                                intent.putExtra("tag", tag);
                            }
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showToast("空间描述上传成功");
                            Intent intent = new Intent(ActivitySpaceDescription.this, ActivitySpaceUploadPhoto.class);
                            intent.putExtra("spaceId", result.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type", "type");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        CommonUtils.showToast(result.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("请求失败，请检查网络");
            }
        });
    }

    /**
     * Edit-path loader. It fills the story, phone and remark, then adds each saved feature as a
     * tag. Each RequireIdBean becomes a RequireBean, checked when its flag is "1", appended to
     * requireBeans before the whole list is handed to the adapter.
     */
    private void loadSpaceInfo(String spaceId, String status) {
        ApiClient.updatePair(spaceId, status, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                spaceShowModel result = (spaceShowModel) response.body();
                if (result != null) {

                    // This model's rescode is compared as a number, unlike the string "0" used by
                    // the other two responses.
                    if (result.getRescode() == 0) {
                        tetCommodityEvaluationText.setText(result.getResdata().getSpaceDesc());
                        myselfInfoPhone.setText(result.getResdata().getMobile());
                        etSpaceRemark.setText(result.getResdata().getRequireMore());
                        for (String feature : result.getResdata().getFeature()) {
                            addFeatureTag(feature);
                        }
                        for (spaceShowModel.ResdataBean.RequireIdBean requireIdBean : result.getResdata().getRequireId()) {
                            spaceRequireModel.ResdataBean.RequireBean resdataBean = new spaceRequireModel.ResdataBean.RequireBean();

                            if (requireIdBean.getFlag().equals("1")) {
                                resdataBean.setIsselector(true);
                            } else {
                                resdataBean.setIsselector(false);

                            }
                            resdataBean.setName(requireIdBean.getName());
                            resdataBean.setId(requireIdBean.getId());
                            requireBeans.add(resdataBean);

                        }
                        adapter.setData(requireBeans);


                    } else {
                        CommonUtils.showToast(result.getResmsg());
                    }
                }
            }

            // A failed load shows a toast and also closes the screen, whereas the other two
            // requests only show the toast.
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("请求失败，请检查网络");
                finish();
            }
        });
    }
}
