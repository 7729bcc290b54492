/*
 * Collects a stay request for a space (room count, guest count, a date range and a reason) and
 * sends it through ApiClient.updateBatch. initParams reads the space id, per-room-night hygiene
 * fee, deposit and token price from the launching intent and shows the deposit and fee rate.
 * Tapping the date row opens RangeActivity for a result. onActivityResult stores the returned
 * dates and night count, reformats the dates, and fills the price and hygiene-fee views using the
 * room count entered at that moment. The confirm button checks the fields in order and submits the
 * reformatted dates, which stay null until a range has come back.
 */
package com.torritor.qlj.activity.myself;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.range.RangeActivity;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;
import java.text.ParseException;

public class ActivityCheckIn extends BaseActivity{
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
    //房间数量
    @BindView(R.id.et_check_in_room_amount)
    EditText etCheckInRoomAmount;
    //住宿人数
    @BindView(R.id.et_check_in_room_people)
    EditText etCheckInRoomPeople;
    @BindView(R.id.tv_check_in_room_title)
    TextView tvCheckInRoomTitle;
    @BindView(R.id.tv_check_in_room_people)
    TextView tvCheckInRoomPeople;
    @BindView(R.id.tv_check_in_time)
    TextView tvCheckInTime;
    @BindView(R.id.tv_check_out_time)
    TextView tvCheckOutTime;
    @BindView(R.id.et_check_in_room_price)
    TextView etCheckInRoomPrice;
    @BindView(R.id.tv_check_in_sanitation_fee_title)
    TextView tvCheckInSanitationFeeTitle;
    @BindView(R.id.tv_check_in_sanitation_fee)
    TextView tvCheckInSanitationFee;
    //预计可用
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.et_check_in_text)
    EditText etCheckInText;
    @BindView(R.id.ll_check_in_text_cnfrim)
    LinearLayout llCheckInTextCnfrim;

    @BindView(R.id.tv_check_in_cash_pledge_title)
    TextView tvCheckInCashPledgeTitle;
    @BindView(R.id.tv_check_in_cash_pledge)
    TextView tvCheckInCashPledge;
    @BindView(R.id.tv_check_in_fei)
    TextView Tvcheckinfei;
    //传入的数据
    private String spaceId;
    /**
     * Per-room-night hygiene fee from the intent; onActivityResult parses it with
     * Integer.parseInt, so it must hold a whole number for the fee total to be computed.
     */
    private String hygieneCost;
    private String deposit;
    /**
     * Unit price per room-night, parsed as a BigDecimal so that fractional prices keep their exact
     * digits when multiplied.
     */
    private String tokenPrice;

    //入住时长
    private int  nights;
    /**
     * Raw dates from the range screen in yyyyMMdd form; the -Text fields below hold the same dates
     * as yyyy-MM-dd, and those are what the date row and the request use.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Request code for the range screen; onActivityResult acts on it only when RangeActivity
     * returns result code 1.
     */
    private static final int REQUEST_CODE_RANGE = 1;
    private String checkInDateText;
    private String checkOutDateText;
    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
        Intent intent=getIntent();
        spaceId=intent.getStringExtra("spaceId");//空间id
        hygieneCost=intent.getStringExtra("hygieneCost");
        deposit=intent.getStringExtra("deposit");//保证金
        tokenPrice=intent.getStringExtra("tokenPrice");//token
        // No range has been picked yet; onActivityResult overwrites this with the picker's night
        // count.
        nights=0;
            if(deposit!=null){
                tvCheckInCashPledge.setText(deposit);
            }
        if(hygieneCost!=null){
            // Only the rate is shown here; the total for the stay is computed in onActivityResult
            // once the night count is known.
            Tvcheckinfei.setText(hygieneCost+"元/间夜");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Registers the activity as click listener on the three views that onClickEvent has cases
        // for.
        ivBaseBack.setOnClickListener(this);
        llCheckInTextCnfrim.setOnClickListener(this);
        tvCheckOutTime.setOnClickListener(this);
    }

    @Override
    public void initData() {
        etCheckInRoomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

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
            case R.id.ll_check_in_text_cnfrim://申请入住
                if (CommonUtils.isEmpty(etCheckInRoomAmount.getText().toString())) {
                    CommonUtils.showToast("请输入需要房间数量");
                    return;
                }
                if (etCheckInRoomAmount.getText().toString().equals("0")) {
                    CommonUtils.showToast("房屋数量不能为零");
                    return;
                }
                if (CommonUtils.isEmpty(etCheckInRoomPeople.getText().toString())) {
                    CommonUtils.showToast("请入住人数");
                    return;
                }
                // The date row is filled only in onActivityResult, so an empty row means no range
                // has been returned yet.
                if (CommonUtils.isEmpty(tvCheckOutTime.getText().toString())) {
                    CommonUtils.showToast("请选择时间");
                    return;
                }
                if (CommonUtils.isEmpty(etCheckInText.getText().toString())) {
                    CommonUtils.showToast("请输入入住理由");
                    return;
                }
                // Arguments follow updateBatch's order: space id, guest count, check-in date,
                // check-out date, reason, then room count last.
                submitCheckIn(spaceId, etCheckInRoomPeople.getText().toString(), checkInDateText, checkOutDateText, etCheckInText.getText().toString(), etCheckInRoomAmount.getText().toString());
                break;
            case R.id.tv_check_out_time:
                // The room count is required before the picker opens because onActivityResult
                // multiplies by it when the range comes back.
                if (CommonUtils.isEmpty(etCheckInRoomAmount.getText().toString())) {
                    CommonUtils.showToast("请输入需要房间数量");
                    return;
                }
                if (etCheckInRoomAmount.getText().toString().equals("0")) {
                    CommonUtils.showToast("房屋数量不能为零");
                    return;
                }
                Intent rangeIntent=new Intent(this,RangeActivity.class);
                startActivityForResult(rangeIntent,REQUEST_CODE_RANGE);
                break;
            default:
                break;
        }
    }
    /**
     * On code "0" it shows success and closes the screen. Any other code shows the server's
     * message. A null body shows nothing; a request failure shows a toast.
     */
    private void submitCheckIn(String  id, String aliving, String checkIn, String checkOut, String reason, String num) {
        // The raw Callback leaves the response body untyped, so it is cast to Msg before its code
        // is read.
        ApiClient.updateBatch(id, aliving, checkIn, checkOut, reason, num, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                if (msg != null) {
                    if (msg.getCode().equals("0")) {
                        CommonUtils.showToast("申请入住成功");
                        finish();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("网络请求失败");
            }
        });
    }

    //接受返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the earlier dates, night count and totals as they were.
        if (resultCode == 1) {
            switch (requestCode) {
                case REQUEST_CODE_RANGE:
                    if (data != null) {
                        checkInDate = data.getStringExtra("checkintime");
                        checkOutDate = data.getStringExtra("checkouttime");
                        // Defaults to 0 when the extra is absent, which makes both totals below 0.
                        nights = data.getIntExtra("timeamout",0);
                        try {
                            // On a ParseException the stack trace is printed and any date not yet
                            // reformatted keeps its previous value, or stays null on the first
                            // pick; the totals below are still computed.
                            checkInDateText = DateUtils2.formatDate(checkInDate,"yyyyMMdd","yyyy-MM-dd");
                             checkOutDateText =DateUtils2.formatDate(checkOutDate,"yyyyMMdd","yyyy-MM-dd");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Price is nights times rooms times the token price, e.g. 3 × 2 × 150 =
                        // 900. The hygiene fee is the per-room-night fee times nights and rooms,
                        // e.g. 50 × 3 × 2 = 300元. Both use the room count at the time the range
                        // returns; later edits do not recompute them.
                        if (tokenPrice != null) {
                            // toPlainString prints the product without exponent notation, so a
                            // product such as 1E+3 shows as 1000.
                            etCheckInRoomPrice.setText(new BigDecimal(tokenPrice).multiply(BigDecimal.valueOf(nights*Integer.parseInt(etCheckInRoomAmount.getText().toString()))).toPlainString());
                        }
                        tvCheckOutTime.setText(checkInDateText+" 至 "+checkOutDateText);
                        if (hygieneCost != null) {
                            tvCheckInSanitationFee.setText(Integer.parseInt(hygieneCost)*nights*Integer.parseInt(etCheckInRoomAmount.getText().toString())+ "元");
                        }
                    }
                    break;
            }
        }
    }
}
