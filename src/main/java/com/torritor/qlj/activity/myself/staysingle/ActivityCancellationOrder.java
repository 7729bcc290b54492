/*
 * Lets the user cancel an order by choosing a reason from a picker and confirming. The picker's
 * options come from reasonList, and the chosen text is shown in tvAcncelaitonSelect. The confirm
 * handler turns that text into a reason type code and sends it to the server, together with the
 * request number from the intent. A reply with code "0" closes the screen.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 取消订单
 */

public class ActivityCancellationOrder extends BaseActivity {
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
    @BindView(R.id.tv_acncelaiton_select)
    TextView tvAcncelaitonSelect;
    @BindView(R.id.tv_myself_orderform_seeall)
    RelativeLayout tvMyselfOrderformSeeall;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_ded_class_confrim)
    TextView tvDedClassConfrim;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    /**
     * Built by reserved during initData; clicking the reason row shows it, so it must exist before
     * that click is handled.
     */
    private OptionsPickerView reasonPicker;
    /**
     * The two entries added in initView are the only reasons. An entry's position in this list is
     * the index the picker reports back.
     */
    private ArrayList<String> reasonList = new ArrayList<>();
    /**
     * Set on each confirm: "1" for the text "无理由拒绝", "2" for any other non-empty text.
     */
    private String reasonType;
    private String requestNo;
    private String orderNo;


    @Override
    public void initParams(Bundle parms) {
        setContentView(R.layout.activity_cancellation_order);
        ButterKnife.bind(this);
        setStatusBarVisible(true);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvBaseSave.setVisibility(View.VISIBLE);
        tvBaseSave.setText("");

    }

    @Override
    public void initListener() {
        // The request number comes from the "requestno" intent extra; if the extra is absent, it
        // stays null and is passed on to cancelOrder as null.
        requestNo = getIntent().getStringExtra("requestno");
        ivBaseBack.setOnClickListener(this);
        tvMyselfOrderformSeeall.setOnClickListener(this);
        tvBaseSave.setOnClickListener(this);
        tvSpaceDescriptionCnfrim.setOnClickListener(this);
    }

    @Override
    public void initView() {
        reasonList.add("无理由拒绝");
        reasonList.add("时间不合适");

    }

    @Override
    public void initData() {
        reserved();
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {

            case R.id.tv_space_description_cnfrim:
                // An empty selection shows a toast and sends nothing, so a request is sent only
                // once some reason text is present.
                if (TextUtils.isEmpty(tvAcncelaitonSelect.getText().toString())) {
                    CommonUtils.showToast("请选择退货原图");
                    return;
                }
                // Example: picking "时间不合适" fails this comparison, so reasonType becomes "2", and
                // the request carries "2" plus the text "时间不合适" as its name.
                if (tvAcncelaitonSelect.getText().toString().equals("无理由拒绝")) {
                    reasonType = "1";
                } else {
                    reasonType = "2";
                }
                cancelOrder(requestNo, reasonType, tvAcncelaitonSelect.getText().toString());

                break;
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_myself_orderform_seeall:
                reasonPicker.show();
                break;
            default:
                break;
        }
    }

    private void reserved() {
        // The select listener maps the first wheel index back into reasonList and copies that text
        // into the display view.
        reasonPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String msg = reasonList.get(options1);
                tvAcncelaitonSelect.setText(msg);
            }
        }).setLayoutRes(R.layout.activity_dialog_sockout, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own finish view. Its handler calls returnData to
                // hand the current selection to the select listener above, then dismiss closes the
                // picker.
                TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reasonPicker.returnData();
                        reasonPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        // setPicker is given a single list, so there is one wheel and only options1 matters in the
        // listener.
        reasonPicker.setPicker(reasonList);
    }

    //取消订单
    private void cancelOrder(String requestNo, String reasonType, String name) {
        // If the reply code is "0", the screen closes. Any other code shows the server message. A
        // null body leaves the screen unchanged; a failed call shows a toast.
        ApiClient.searchRecords(requestNo, reasonType, name, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("取消订单失败，请检查网络后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Msg wallet = (Msg) response.body();
                if (wallet != null) {
                    if (wallet.getCode().equals("0")) {
                        finish();
                    } else {
                        CommonUtils.showToast(wallet.getMsg());
                    }
                }
            }
        });
    }
}
