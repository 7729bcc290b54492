/*
 * Collects a space's sharing type, space class, bed list, room and guest counts and deposit, then
 * submits them through ApiClient. The BaseActivity hooks bind the views and read the intent
 * extras, build two option pickers, and start fetching the class tree that fills the space type
 * picker. When status is not "show", the saved values are also fetched and written back into the
 * form. Bed entries arrive one at a time from ActivitySpaceDedClass through onActivityResult and
 * are kept in bedTypeList, which the adapter mirrors. On confirm the form is checked, bedTypeList
 * is sent as JSON, and a successful reply opens ActivitySpaceName and finishes this screen.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.SpaceTypeListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.BedTypeInfoModel;
import com.torritor.qlj.bean.SpaceAddressModel;
import com.torritor.qlj.bean.spaceClassListModel;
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
 * 填写空间信息
 */

public class ActivitySpaceInfo extends BaseActivity {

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
    @BindView(R.id.tv_space_sharing_type)
    TextView tvSpaceSharingType;
    @BindView(R.id.rl_space_sharing_type)
    RelativeLayout rlSpaceSharingType;
    @BindView(R.id.tv_space_space_type)
    TextView tvSpaceSpaceType;
    @BindView(R.id.rl_space_space_type)
    RelativeLayout rlSpaceSpaceType;
    @BindView(R.id.tv_myself_newaddress_particularlocation)
    TextView tvMyselfNewaddressParticularlocation;
    @BindView(R.id.et_myself_newaddress_particularlocation)
    ImageView etMyselfNewaddressParticularlocation;
    @BindView(R.id.tv_number_minus)
    ImageView tvNumberMinus;
    @BindView(R.id.tv_number_amount)
    TextView tvNumberAmount;
    @BindView(R.id.tv_number_plus)
    ImageView tvNumberPlus;
    @BindView(R.id.tx_new_address_cnfrim)
    TextView txNewAddressCnfrim;
    @BindView(R.id.rl_bed_class_new)
    RelativeLayout rlBedClassNew;
    @BindView(R.id.tv_room_minus)
    ImageView tvRoomMinus;
    @BindView(R.id.tv_room_amount)
    TextView tvRoomAmount;
    @BindView(R.id.tv_room_plus)
    ImageView tvRoomPlus;
    @BindView(R.id.rl_space_room_num)
    RelativeLayout rlSpaceRoomNum;
    @BindView(R.id.et_number_cash_pledge)
    EditText etNumberCashPledge;
    @BindView(R.id.tv_number_sanitation_fee)
    TextView tvNumberSanitationFee;
    @BindView(R.id.ll_new_address_cnfrim)
    LinearLayout llNewAddressCnfrim;
    @BindView(R.id.rl_space_bed_type_list)
    RecyclerView rlSpaceSpaceTypeList;

    /**
     * Request code for the bed class screen; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_CODE_CLASS = 1;
    /**
     * Built in reserved(); the sharing type row calls show() on it, so it must exist before any
     * click.
     */
    private OptionsPickerView sharingTypePicker;
    /**
     * Built in initNetworkTip(); its options are only set when the loadSpaceClasses response
     * arrives.
     */
    private OptionsPickerView spaceTypePicker;
    /**
     * Second picker level: entry i holds the child class names of spaceClassNames[i], in the same
     * order as childIds[i].
     */
    private ArrayList<ArrayList<String>> childNames = new ArrayList<>();
    /**
     * Parallel to childNames, so one (options1, options2) pair picks both a label and its id.
     */
    private ArrayList<ArrayList<String>> childIds = new ArrayList<>();
    /**
     * Sharing labels in picker order; index 0 is the label that later maps to sharingFlag "0".
     */
    private ArrayList<String> sharingTypeNames = new ArrayList<>();
    private ArrayList<String> classIds = new ArrayList<>();
    private SpaceTypeListAdapter spaceTypeAdapter;
    /**
     * Starts at 1; the minus button never takes it below 1, and loadSpaceInfo may overwrite it
     * with the saved count.
     */
    private int personCount = 1;
    /**
     * Same rules as personCount, but for rooms.
     */
    private int roomCount = 1;
    /**
     * Top-level class names, index-aligned with classIds, childNames and childIds.
     */
    private ArrayList<String> spaceClassNames = new ArrayList<>();
    private ArrayList<String> pendingNames;
    /**
     * amount, typeId, titleName and bedClass hold the extras of the last bed class result before
     * they become a list entry.
     */
    private String amount;
    private String typeId;
    private String spaceId;
    /**
     * "0" for the first sharing label and "1" for anything else, as written in onClickEvent.
     */
    private String sharingFlag;
    private LinearLayout linearLayout;
    private String titleName;
    private String bedClass;
    /**
     * The bed list that is submitted; every add or delete changes both this list and the adapter,
     * so positions stay aligned.
     */
    private List<BedTypeInfoModel> bedTypeList = new ArrayList<>();
    private String bedsJson;
    /**
     * Child class id sent as classSid; set by the space type picker or restored by loadSpaceInfo.
     */
    private String spaceTypeId;
    /**
     * Intent extra; "show" skips the prefill request and selects the upload branch after a
     * successful submit.
     */
    private String status;
    private String tag;
    private String type;
    private String cashPledge;

    @Override
    public void initParams(Bundle params) {
        // ButterKnife.bind must follow setContentView, because the bindings look up views in the
        // inflated content.
        setContentView(R.layout.activity_space_info);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // initData reads status and tag, so these extras must be read here before initData runs.
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
        status = intent.getStringExtra("status");
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");

        // The activity itself is the listener for each of these views; their ids are the cases in
        // onClickEvent.
        ivBaseBack.setOnClickListener(this);
        rlSpaceSharingType.setOnClickListener(this);
        rlSpaceSpaceType.setOnClickListener(this);
        tvNumberPlus.setOnClickListener(this);
        tvNumberMinus.setOnClickListener(this);
        txNewAddressCnfrim.setOnClickListener(this);
        rlBedClassNew.setOnClickListener(this);
        tvRoomMinus.setOnClickListener(this);
        tvRoomPlus.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // Order matters: the picker returns an index into this list, and the text of index 0
        // decides sharingFlag.
        sharingTypeNames.add("独立房间");
        sharingTypeNames.add("整套分享");
        // Only sends the request; its callback calls spaceTypePicker.setPicker, and that picker is
        // created by initNetworkTip below, so the callback must not run before initView returns.
        loadSpaceClasses();
        reserved();
        initNetworkTip();
    }

    @Override
    public void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSpaceTypeList.setLayoutManager(mLinearLayoutManager);

        // Starts with no items; addBedType later passes in the full list.
        spaceTypeAdapter = new SpaceTypeListAdapter(this, null);
        rlSpaceSpaceTypeList.setAdapter(spaceTypeAdapter);

        // Any status other than "show", for example "3", fetches the saved values to fill the
        // form.
        if (!status.equals("show")) {
            loadSpaceInfo(spaceId, status);
        }
        // Replaces the "type" extra read earlier: tag "tag" gives type "1", while any other tag,
        // for example "2", is copied as is. The back button sends type as the "tag" extra.
        if (tag.equals("tag")) {
            type = "1";
        } else {
            type = tag;
        }

        spaceTypeAdapter.setOnBedTypeClickListener(new SpaceTypeListAdapter.OnBedTypeClickListener() {
            @Override
            public void onBedTypeClick(int position) {
                // Removing from both lists at the same position keeps the submitted JSON in step
                // with the rows shown.
                bedTypeList.remove(position);
                spaceTypeAdapter.removeItem(position);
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
                // Back opens ActivityNewAddress with status "1" and the resolved type, then
                // finishes, instead of just returning to the previous screen.
                Intent intent = new Intent(this, ActivityNewAddress.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("tag", type);
                intent.putExtra("status", "1");
                startActivity(intent);
                finish();
                break;
            case R.id.tx_new_address_cnfrim:
                // Checks run in order: sharing type, then space type, then at least one bed. The
                // first one missing shows a toast and nothing is sent.
                if (CommonUtils.isEmpty(tvSpaceSharingType.getText().toString())) {
                    CommonUtils.showToast("请选择分享类型");
                } else if (CommonUtils.isEmpty(tvSpaceSpaceType.getText().toString())) {
                    CommonUtils.showToast("请选择空间类型");
                } else if (bedTypeList == null || bedTypeList.size() <= 0) {
                    CommonUtils.showToast("请选择床型");
                } else {
                    // An empty deposit field is sent as "0".
                    if (CommonUtils.isEmpty(etNumberCashPledge.getText().toString())) {
                        cashPledge = "0";
                    } else {
                        cashPledge = etNumberCashPledge.getText().toString();
                    }
                    // Gson turns the whole bedTypeList into one JSON array string, sent as a
                    // single parameter.
                    bedsJson = new Gson().toJson(bedTypeList);
                    Log.i("qaz", "onClickEvent: " + bedsJson);
                    // Based on the displayed text: the first sharing label gives "0", any other
                    // text, including prefilled text, gives "1".
                    if (tvSpaceSharingType.getText().toString().equals("独立房间")) {
                        sharingFlag = "0";
                    } else {
                        sharingFlag = "1";
                    }
                    // personCount is sent as peopleNumber, spaceTypeId as classSid, roomCount as
                    // roomNumber, and the deposit last.
                    submitSpace(spaceId, String.valueOf(personCount), spaceTypeId, bedsJson, sharingFlag, String.valueOf(roomCount), cashPledge);
                }
                break;
            case R.id.rl_space_sharing_type:
                sharingTypePicker.show();
                break;
            case R.id.rl_space_space_type:
                // Until the class list response has been processed, this picker has no options to
                // show.
                spaceTypePicker.show();
                break;
            case R.id.tv_room_minus:
                // At 1 the tap does nothing, so the count stays at 1 or more; the plus case below
                // has no upper limit.
                if (roomCount > 1) {
                    roomCount--;
                    tvRoomAmount.setText(roomCount + "间");
                }
                break;
            case R.id.tv_room_plus:
                roomCount++;
                tvRoomAmount.setText(roomCount + "间");
                break;
            case R.id.rl_bed_class_new:
                // The bed class screen must return result code 1 for onActivityResult to add an
                // entry.
                startActivityForResult(new Intent(ActivitySpaceInfo.this, ActivitySpaceDedClass.class), REQUEST_CODE_CLASS);
                break;
            case R.id.tv_number_minus:
                // Same floor of 1 as rooms, for the guest count.
                if (personCount > 1) {
                    personCount--;
                    tvNumberAmount.setText(personCount + "人");
                }
                break;
            case R.id.tv_number_plus:
                personCount++;
                tvNumberAmount.setText(personCount + "人");
                break;
        }
    }

    /**
     * 初始化分享类型选择器
     */
    private void reserved() {
        // The picker gives a position in sharingTypeNames, and the label at that position becomes
        // the displayed sharing type.
        sharingTypePicker = new OptionsPickerBuilder(ActivitySpaceInfo.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = sharingTypeNames.get(options1);
                tvSpaceSharingType.setText(tx);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_sharing_type, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // returnData() makes the picker report its current wheel positions to
                        // onOptionsSelect above; dismiss() then closes it. The same pattern is
                        // used for the space type picker.
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sharingTypePicker.returnData();
                                sharingTypePicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
        // A single-level picker: only options1 is meaningful.
        sharingTypePicker.setPicker(sharingTypeNames);
    }

    /**
     * 初始化空间类型选择器
     */
    private void initNetworkTip() {
        spaceTypePicker = new OptionsPickerBuilder(ActivitySpaceInfo.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label is parent name plus child name with no separator. For example,
                // options1 = 1 and options2 = 0 gives spaceClassNames[1] + childNames[1][0], with
                // id childIds[1][0].
                String ty = spaceClassNames.get(options1) + childNames.get(options1).get(options2);
                spaceTypeId = childIds.get(options1).get(options2);
                tvSpaceSpaceType.setText(ty);
            }
        })
                .setLayoutRes(R.layout.activity_dialog_space_type, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spaceTypePicker.returnData();
                                spaceTypePicker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .build();
    }

    /**
     * 加载空间类型下拉选项
     */
    private void loadSpaceClasses() {
        ApiClient.getSpaceClassList(new Callback<spaceClassListModel>() {
            @Override
            public void onResponse(Call<spaceClassListModel> call, Response<spaceClassListModel> response) {
                spaceClassListModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // The service price from the same response is shown in the sanitation fee
                        // field.
                        tvNumberSanitationFee.setText(model.getResdata().getServicePrice());
                        if (model.getResdata().getClassList() != null && model.getResdata().getClassList().size() > 0) {
                            // Each class appends one entry to each of the four parallel lists,
                            // which keeps index i aligned across all of them.
                            for (int i = 0; i < model.getResdata().getClassList().size(); i++) {
                                spaceClassNames.add(model.getResdata().getClassList().get(i).getClassName());
                                classIds.add(model.getResdata().getClassList().get(i).getId());

                                ArrayList<String> typeName = new ArrayList<>();
                                ArrayList<String> typeId = new ArrayList<>();
                                for (int j = 0; j < model.getResdata().getClassList().get(i).getChildlist().size(); j++) {
                                    String childName = model.getResdata().getClassList().get(i).getChildlist().get(j).getClassName();
                                    String childId = model.getResdata().getClassList().get(i).getChildlist().get(j).getId();
                                    typeName.add(childName);
                                    typeId.add(childId);
                                }
                                childNames.add(typeName);
                                childIds.add(typeId);
                                // Reset after every class with the growing lists, so after the
                                // loop the picker holds the full two-level tree.
                                spaceTypePicker.setPicker(spaceClassNames,childNames);
                            }

                        }
                    }
                }
            }

            // On failure nothing happens; the space type picker keeps whatever options it had.
            @Override
            public void onFailure(Call<spaceClassListModel> call, Throwable t) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, so the framework's RESULT_OK (-1) or RESULT_CANCELED (0)
        // add nothing.
        if (resultCode == 1) {
            switch (requestCode) {
                case REQUEST_CODE_CLASS:
                    if (data != null) {
                        amount = data.getStringExtra("amount");
                        typeId = data.getStringExtra("typeId");
                        titleName = data.getStringExtra("titleName");
                        bedClass = data.getStringExtra("bedClass");
                        // The row text joins bedClass, titleName, amount and "张". For example,
                        // bedClass "A", titleName "B" and amount "2" give "AB2张".
                        addBedType(amount, bedClass+titleName+amount+"张", typeId);
                    }
                    break;
            }
        }
    }

    /**
     * Used both for bed class results and for prefilled beds; each call appends one entry.
     */
    private void addBedType(String amount, String bed, String typeId) {
        BedTypeInfoModel bedModel = new BedTypeInfoModel();
        bedModel.setBed(bed);
        bedModel.setAmount(amount);
        bedModel.setTypeId(typeId);
        bedTypeList.add(bedModel);
        // The adapter receives the whole list again after every append.
        spaceTypeAdapter.replaceItems(bedTypeList);
    }

    /**
     * 提交空间信息
     *
     * @param spaceId    空间id
     * @param deposit    押金
     * @param sharingFlag    0独立房间1整套分享
     */
    private void submitSpace(String spaceId, String peopleNumber, String classSid, String bedsJson, String sharingFlag, String roomNumber, String deposit) {
        ApiClient.submitSpaceInfo(spaceId, peopleNumber, classSid, bedsJson, sharingFlag, roomNumber, deposit, new Callback<SpaceAddressModel>() {
            @Override
            public void onResponse(Call<SpaceAddressModel> call, Response<SpaceAddressModel> response) {
                SpaceAddressModel model = response.body();
                if (model != null) {
                    // This response's rescode is compared as the string "0", while the other two
                    // responses compare an int with 0.
                    if (model.getRescode().equals("0")) {
                        // For a non-"show" status, the next screen gets status "show" and tag
                        // "tag" when tag is "2", otherwise status "3" and the same tag. Both
                        // branches pass the returned spaceId and then finish.
                        if (!status.equals("show")) {
                            Log.i("qaz", "tag: "+tag);
                            CommonUtils.showToast("空间信息修改成功");
                            Intent intent = new Intent(ActivitySpaceInfo.this, ActivitySpaceName.class);
                            intent.putExtra("spaceId", model.getResdata().getSpaceId());
                            intent.putExtra("type","type");
                            if(tag.equals("2")){
                                intent.putExtra("status","show");
                                intent.putExtra("tag","tag");
                            }else{
                                intent.putExtra("status", "3");
                                intent.putExtra("tag",tag);
                            }

                            startActivity(intent);
                            finish();
                        } else {
                            CommonUtils.showToast("空间信息上传成功");
                            Intent intent = new Intent(ActivitySpaceInfo.this, ActivitySpaceName.class);
                            intent.putExtra("spaceId", model.getResdata().getSpaceId());
                            intent.putExtra("status", "show");
                            intent.putExtra("tag", "tag");
                            intent.putExtra("type","type");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // A non-zero code shows the server message and keeps the form so the user
                        // can retry.
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            // On network failure a toast is shown and the form stays as it is.
            @Override
            public void onFailure(Call<SpaceAddressModel> call, Throwable t) {
                CommonUtils.showToast("网络请求失败，请重试");

            }
        });
    }

    /**
     * 加载输入数据，回显
     */
    private void loadSpaceInfo(String spaceId, String status) {
        ApiClient.updatePair(spaceId, status, new Callback<spaceShowModel>() {
            @Override
            public void onResponse(Call<spaceShowModel> call, Response<spaceShowModel> response) {
                spaceShowModel model = response.body();
                if (model != null) {
                    if (model.getRescode() == 0) {
                        // A null isWhole leaves the sharing text unchanged; "0" selects the first
                        // label and any other value the second.
                        if (model.getResdata().getIsWhole() != null) {
                            if (model.getResdata().getIsWhole().equals("0")) {
                                tvSpaceSharingType.setText("独立房间");
                            } else {
                                tvSpaceSharingType.setText("整套分享");
                            }
                        }
                        etNumberCashPledge.setText(model.getResdata().getDeposit());
                        // Restoring the id lets confirm submit without opening the space type
                        // picker again.
                        spaceTypeId = model.getResdata().getClassSid();
                        tvSpaceSpaceType.setText(model.getResdata().getClassPname() + model.getResdata().getClassSname());
                        // The counters are updated as well as the labels, so the plus and minus
                        // buttons continue from the saved values.
                        roomCount = Integer.parseInt(model.getResdata().getRoomNumber());
                        personCount = Integer.parseInt(model.getResdata().getPeopleNumber());
                        tvRoomAmount.setText(model.getResdata().getRoomNumber() + "间");
                        tvNumberAmount.setText(model.getResdata().getPeopleNumber() + "人");
                        // Saved bed text is used as is, without the concatenation done in
                        // onActivityResult.
                        for (spaceShowModel.ResdataBean.BedTypeBean data : model.getResdata().getBedType()) {
                            addBedType(data.getAmount(), data.getBed(), data.getTypeId());
                        }
                    } else {
                        CommonUtils.showToast(model.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<spaceShowModel> call, Throwable t) {
                CommonUtils.showToast("网络请求失败，请重试");

            }
        });
    }
}
