/*
 * Builds the order-filling screen for booking a space: the launching Intent supplies the stay
 * dates, space id and night count, and CircleApi.getOrderFillInfo supplies prices, room and people
 * limits, cost details and room-ticket options. Every change of room count, dates or ticket choice
 * calls loadOrderDetail again, and each response overwrites the shared limits, totals and
 * ticketCount that the steppers and submit read. Guests come from ActivityFrequentContacts and
 * dates from RangeActivity, and both come back through onActivityResult. Submitting requires every
 * guest row to be filled and a mobile number, then posts the order and hands the returned request
 * number to ActivityOrderPayment.
 */
package com.torritor.qlj.activity.order;

import retrofit2.Call;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.friends.ActivityFrequentContacts;
import com.torritor.qlj.activity.myself.range.RangeActivity;
import com.torritor.qlj.adapter.OrderFillDailyDetailListAdapter;
import com.torritor.qlj.adapter.OrderFillPersonListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GuestListModel;
import com.torritor.qlj.bean.OrderFillModel;
import com.torritor.qlj.bean.OrderFillPersonListModel;
import com.torritor.qlj.bean.orderSubmitModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;
import com.torritor.qlj.utils.InputPanelUtil;
import com.torritor.qlj.utils.ScrollInterceptScrollView;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

// 订单填写页面
// 处理重要入住人选择、日期选择、房票选择等功能

public class ActivityOrderFill extends BaseActivity { // 继承自基础 Activity 类

    /**
     * Views bound by ButterKnife in initParams; each field keeps the layout id in its annotation,
     * so renaming an id in the layout needs the matching change here.
     */
    @BindView(R.id.ll_order_fil_time)
    LinearLayout llOrderFilTime;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_more)
    ImageView ivBaseMore;
    @BindView(R.id.iv_base_edit)
    ImageView ivBaseEdit;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.tv_hint_one)
    TextView tvHintOne;
    @BindView(R.id.tv_hint_two)
    TextView tvHintTwo;
    @BindView(R.id.tv_embody_usable)
    TextView tvEmbodyUsable;
    @BindView(R.id.rv_order_fil_image)
    RoundedImageView rvOrderFilImage;
    @BindView(R.id.tv_order_fil_title)
    TextView tvOrderFilTitle;
    @BindView(R.id.tv_order_fil_info)
    TextView tvOrderFilInfo;
    @BindView(R.id.tv_order_fil_price)
    TextView tvOrderFilPrice;
    @BindView(R.id.tv_order_fil_ticket)
    TextView tvOrderFilTicket;
    @BindView(R.id.tv_order_fil_check_in)
    TextView tvOrderFilCheckIn;
    @BindView(R.id.tv_order_fil_line)
    TextView tvOrderFilLine;
    @BindView(R.id.tv_order_fil_check_out)
    TextView tvOrderFilCheckOut;
    @BindView(R.id.tv_order_fil_time_amount)
    TextView tvOrderFilTimeAmount;
    @BindView(R.id.rl_order_fil_space_amount)
    RelativeLayout rlOrderFilSpaceAmount;
    @BindView(R.id.tv_order_fil_space_amount)
    TextView tvOrderFilSpaceAmount;
    @BindView(R.id.rl_order_fil_people_amount)
    RelativeLayout rlOrderFilPeopleAmount;
    @BindView(R.id.tv_order_fil_people_amount)
    TextView tvOrderFilPeopleAmount;
    @BindView(R.id.rl_order_fil_people_ticket)
    RelativeLayout rlOrderFilPeopleTicket;
    @BindView(R.id.tv_order_fil_people_ticket)
    TextView tvOrderFilPeopleTicket;
    @BindView(R.id.tv_order_fil_people_ticket_max)
    TextView tvOrderFilPeopleTicketMax;
    @BindView(R.id.tv_order_fil_people_ticket_min)
    TextView tvOrderFilPeopleTicketMin;
    @BindView(R.id.tv_order_fil_line_one)
    TextView tvOrderFilLineOne;
    @BindView(R.id.tv_order_fill_tickets)
    TextView tvOrderFillTickets;
    @BindView(R.id.iv_order_fil_people_minus)
    ImageView ivOrderFilPeopleMinus;
    @BindView(R.id.iv_order_fil_people_plus)
    ImageView ivOrderFilPeoplePlus;
    @BindView(R.id.iv_order_fil_space_minus)
    ImageView ivOrderFilSpaceMinus;
    @BindView(R.id.iv_order_fil_space_plus)
    ImageView ivOrderFilSpacePlus;
    @BindView(R.id.tv_sorder_fill_room_cash_pledge)
    TextView tvSorderFillRoomCashPledge;
    @BindView(R.id.tv_order_fill_room_invoice)
    TextView tvOrderFillRoomInvoice;
    @BindView(R.id.tv_order_fill_price)
    TextView tvOrderFillPrice;
    @BindView(R.id.rl_order_fill_info)
    RelativeLayout rlOrderFillInfo;
    @BindView(R.id.ll_order_fill_info)
    LinearLayout llOrderFillInfo;
    @BindView(R.id.rl_order_fill_menus)
    RelativeLayout rlOrderFillMenus;
    @BindView(R.id.tv_order_fill_amount)
    TextView tvOrderFillAmount;
    @BindView(R.id.tv_order_fill_tickets_amount)
    TextView tvOrderFillTicketsAmount;
    @BindView(R.id.tv_order_fill_person_mobile)
    EditText tvOrderFillPersonMobile;
    @BindView(R.id.tv_order_fill_person_delete)
    TextView tvOrderFillPersonDelete;
    @BindView(R.id.tv_order_fill_release)
    TextView tvOrderFillRelease;
    @BindView(R.id.sl_order_fil_layout)
    ScrollInterceptScrollView SlOrderFillLayout;
    @BindView(R.id.tv_right_week)
    TextView tvRightWeek;
    @BindView(R.id.tv_left_week)
    TextView tvLeftWeek;
    @BindView(R.id.tv_order_fil_line_two)
    TextView tvOrderFilLineTwo;
    @BindView(R.id.tv_right_week_info)
    TextView tvTvRightWeekInfo;
    @BindView(R.id.tv_left_week_info)
    TextView tvTvLeftWeekInfo;
    @BindView(R.id.rl_order_fill_check_notes)
    RecyclerView rlOrderFillCheckNotes;
    @BindView(R.id.tv_order_fil_info_more)
    TextView tvOrderFilInfoMore;
    @BindView(R.id.rl_order_fil_people_info)
    RecyclerView rlOrderFilPeopleInfo;
    @BindView(R.id.et_order_fill_text)
    EditText etOrderFillText;
    @BindView(R.id.ll_order_fil_layout)
    LinearLayout llOrderFillLayout;
    /**
     * Identifies the space being booked; passed unchanged to every detail fetch, to the date
     * picker and to the submitted order.
     */
    private String spaceId;
    /**
     * Check-in date in yyyy-MM-dd form, the form sent to the server and to the weekday lookup;
     * replaced when the date picker returns.
     */
    private String checkInDate;
    private String checkOutDate;
    private RequestOptions imageOptions;
    /**
     * Display forms of the two dates in MM月dd日 form; they stay null if parsing fails, and setText
     * then shows an empty label.
     */
    private String checkOutDisplay;
    private String checkInDisplay;
    /**
     * Number of nights; in this class it is only shown in the "共 n 晚" label and is not sent to the
     * server.
     */
    private int nightCount = 1;
    /**
     * Raw dates returned by the range screen in yyyyMMdd form, converted into both the display and
     * the request forms.
     */
    private String checkInTimeRaw;
    private String checkOutTimeRaw;
    /**
     * Limits as strings from the server, parsed with Integer.parseInt at each use; the default "1"
     * keeps both plus buttons capped until the first response arrives.
     */
    private String maxRoomNumber = "1";
    private String maxPeopleNumber = "1";
    /**
     * Both counts start at 1, matching the single placeholder guest added in initListener and the
     * room count "1" sent on the first fetch.
     */
    private int peopleCount = 1;
    private int roomCount = 1;
    /**
     * Sent as the tod argument on every fetch and on submit; starts as "-1", then is replaced by
     * the server's total ticket count on each response or by the value picked in the ticket
     * picker.
     */
    private String ticketCount = "-1";
    private String totalTicket;
    /**
     * Titles shown in the ticket picker; kept index-aligned with ticketValues, so the picker's
     * selected index reads both lists.
     */
    private ArrayList<String> ticketTitles = new ArrayList<String>();
    private OptionsPickerView ticketPicker;
    /**
     * Total price from the latest successful response; sent as accountAmount when the order is
     * submitted.
     */
    private String totalRmb;
    /**
     * Guest ids gathered on each submit; cleared first so a second tap does not repeat ids.
     */
    private List<String> personIds = new ArrayList<String>();
    /**
     * Tracks the toggle state of the cost-detail section flipped by taps on rl_order_fill_info.
     */
    private boolean detailsExpanded = true;
    /**
     * Request codes that onActivityResult uses to tell the date picker result from the guest
     * picker result.
     */
    private static final int REQUEST_CODE_DATE = 1;
    private static final int REQUEST_CODE_GUEST = 2;
    /**
     * One guest entry per booked room: the room plus and minus buttons add or drop the last entry,
     * and a shrinking room limit trims the list to match.
     */
    private List<OrderFillPersonListModel> personList = new ArrayList<>();
    private OrderFillPersonListAdapter personListAdapter;
    private OrderFillDailyDetailListAdapter dailyDetailAdapter;
    private OrderFillPersonListModel personModel;
    /**
     * Index in personList of the guest row waiting for a contact from ActivityFrequentContacts.
     */
    private int editPosition;
    private ArrayList<String> ticketValues = new ArrayList<String>();

    @Override
    public void onNetworkRestored() {
    }

    @Override
    public void initParams(Bundle savedInstanceState) { // 初始化视图
        // The layout must be set before ButterKnife.bind, otherwise the bound fields find no
        // views.
        setContentView(R.layout.activity_order_fill);
        ButterKnife.bind(this); // 使用 ButterKnife 绑定视图
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("订单填写");
    }

    @Override
    public void initView() { // 初始化数据
        // Extras from the launching screen; dates arrive in yyyy-MM-dd form and the night count
        // defaults to 1 when the "timeamout" extra is missing.
        Intent checkIntent = getIntent();
        checkInDate = checkIntent.getStringExtra("checkin");
        checkOutDate = checkIntent.getStringExtra("checkout");
        spaceId = checkIntent.getStringExtra("spaceId");
        nightCount = checkIntent.getIntExtra("timeamout", 1);
        // A ParseException is only logged, leaving the display strings null and the date labels
        // blank.
        try {
            checkInDisplay = DateUtils2.formatDate(checkInDate, "yyyy-MM-dd", "MM月dd日");
            checkOutDisplay = DateUtils2.formatDate(checkOutDate, "yyyy-MM-dd", "MM月dd日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvOrderFilCheckIn.setText(checkInDisplay);
        tvOrderFilCheckOut.setText(checkOutDisplay);
        tvOrderFilTimeAmount.setText("共 " + nightCount + " 晚");
        // Weekday labels are derived from the yyyy-MM-dd strings, not from the display forms.
        tvTvRightWeekInfo.setText(DateUtils2.getWeek(checkOutDate));
        tvTvLeftWeekInfo.setText(DateUtils2.getWeek(checkInDate));

        // The activity itself is the click listener for each of these views; their ids are the
        // cases handled in onClickEvent.
        ivBaseBack.setOnClickListener(this);
        tvOrderFillRelease.setOnClickListener(this);
        ivOrderFilPeoplePlus.setOnClickListener(this);
        ivOrderFilSpacePlus.setOnClickListener(this);
        ivOrderFilPeopleMinus.setOnClickListener(this);
        ivOrderFilSpaceMinus.setOnClickListener(this);
        rlOrderFillInfo.setOnClickListener(this);
        llOrderFilTime.setOnClickListener(this);
        rlOrderFilPeopleTicket.setOnClickListener(this);
        tvOrderFillPersonDelete.setOnClickListener(this);

        // Glide options for the space image: centre-cropped, with the same portrait image used
        // while loading and on error.
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public void initListener() { // 初始化监听器
        // Both lists start with null data; personListAdapter gets personList through setData and
        // the daily fee adapter is filled from each detail response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderFilPeopleInfo.setLayoutManager(linearLayoutManager);
        personListAdapter = new OrderFillPersonListAdapter(this, null);
        rlOrderFilPeopleInfo.setAdapter(personListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderFillCheckNotes.setLayoutManager(manager);
        dailyDetailAdapter = new OrderFillDailyDetailListAdapter(this, null);
        rlOrderFillCheckNotes.setAdapter(dailyDetailAdapter);
        // First fetch with one room and the initial ticketCount; the response sets the limits,
        // totals and ticket options.
        loadOrderDetail(spaceId, checkInDate, checkOutDate, "1", ticketCount);
        // Seeds one placeholder guest for the single starting room so personList matches
        // roomCount.
        addEmptyPerson(1);
        // The scroll adjustment runs only when the remark field gains focus, not when it loses it.
        etOrderFillText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputPanelUtil.adjustScroll(
                            ActivityOrderFill.this,
                            llOrderFillLayout,
                            SlOrderFillLayout);
                }
            }
        });
        personListAdapter.setOnPersonDeleteListener(new OrderFillPersonListAdapter.OnPersonDeleteListener() {
            @Override
            public void onPersonDelete(int position) {
            }
        });
        personListAdapter.setOnPersonSelectListener(new OrderFillPersonListAdapter.OnPersonSelectListener() {
            @Override
            public void onPersonSelect(int position) {
                // Remembers which row was tapped so the contact returned under REQUEST_CODE_GUEST
                // fills that row.
                editPosition = position;
                Intent intent = new Intent(ActivityOrderFill.this, ActivityFrequentContacts.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE_GUEST);
            }
        });
        // The mobile field gets the same focus-driven scroll adjustment as the remark field.
        tvOrderFillPersonMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputPanelUtil.adjustScroll(
                            ActivityOrderFill.this,
                            llOrderFillLayout,
                            SlOrderFillLayout);
                }
            }
        });
        // The detail response calls ticketPicker.setPicker, so the picker has to be built here for
        // responses to land on it.
        setupTicketPicker();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                this.finish();
                break;
            case R.id.ll_order_fil_time:
                Intent rangeIntent = new Intent(ActivityOrderFill.this, RangeActivity.class);
                rangeIntent.putExtra("spaceId", spaceId);
                startActivityForResult(rangeIntent, REQUEST_CODE_DATE);
                break;
            // Room minus works only above one room; reaching 1 greys the minus icon, and the plus
            // icon turns active again because the count is now below the limit.
            case R.id.iv_order_fil_space_minus:
                if (roomCount > 1) {
                    roomCount = roomCount - 1;
                    tvOrderFilSpaceAmount.setText(roomCount + "套");
                    ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon);
                    if (roomCount <= 1) {
                        ivOrderFilSpaceMinus.setImageResource(R.mipmap.minus_icon_cannot);
                    }
                    // This keeps the guest list one entry per room; the last entry goes.
                    personList.remove(personList.size() - 1);
                    personListAdapter.setData(personList);
                    // Refetches prices for the new room count with the current ticket choice.
                    loadOrderDetail(spaceId, checkInDate, checkOutDate, String.valueOf(roomCount), ticketCount);
                }
                break;
            case R.id.iv_order_fil_space_plus:
                // Room plus is capped by the server limit: with maxRoomNumber "3" and two rooms, a
                // tap makes three, greys the plus icon and refetches.
                if (roomCount < Integer.parseInt(maxRoomNumber)) {
                    roomCount = roomCount + 1;
                    ivOrderFilSpaceMinus.setImageResource(R.mipmap.minus_icon);
                    tvOrderFilSpaceAmount.setText(roomCount + "套");
                    if (roomCount >= Integer.parseInt(maxRoomNumber)) {
                        ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon_cannot);
                    }
                    loadOrderDetail(spaceId, checkInDate, checkOutDate, String.valueOf(roomCount), ticketCount);
                    // A placeholder guest is appended for the added room so the submit check
                    // forces a guest to be chosen for it.
                    addEmptyPerson(roomCount);
                }
                break;
            // People changes stay local, with no refetch; peopleCount is only sent at submit as
            // the renter count, and it is clamped when a response lowers maxPeopleNumber.
            case R.id.iv_order_fil_people_minus:
                if (peopleCount > 1) {
                    peopleCount = peopleCount - 1;
                    tvOrderFilPeopleAmount.setText(peopleCount + "人");
                    ivOrderFilPeoplePlus.setImageResource(R.mipmap.plus_icon);
                    if (peopleCount <= 1) {
                        ivOrderFilPeopleMinus.setImageResource(R.mipmap.minus_icon_cannot);
                    }
                }

                break;
            case R.id.iv_order_fil_people_plus:
                if (peopleCount < Integer.parseInt(maxPeopleNumber)) {
                    peopleCount = peopleCount + 1;
                    ivOrderFilPeopleMinus.setImageResource(R.mipmap.minus_icon);
                    tvOrderFilPeopleAmount.setText(peopleCount + "人");
                    if (peopleCount >= Integer.parseInt(maxPeopleNumber)) {
                        ivOrderFilPeoplePlus.setImageResource(R.mipmap.plus_icon_cannot);
                    }
                }
                break;
            // Clears the contact mobile field only; guest rows are not touched.
            case R.id.tv_order_fill_person_delete:
                tvOrderFillPersonMobile.setText("");
                break;
            case R.id.rl_order_fil_people_ticket:
                // The picker shows the options from the most recent detail response.
                ticketPicker.show();
                break;
            case R.id.rl_order_fill_info:
                // Each tap flips detailsExpanded: the branch taken when it was false hides
                // llOrderFillInfo and shows the up arrow, the other branch shows it with the down
                // arrow.
                if (!detailsExpanded) {
                    detailsExpanded = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOrderFilInfoMore.setCompoundDrawables(null, null, drawable, null);
                    llOrderFillInfo.setVisibility(View.GONE);
                } else {
                    detailsExpanded = false;
                    // 设置展开状态
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_up);
                    // 对图片进行布局
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置图片 在哪边
                    tvOrderFilInfoMore.setCompoundDrawables(null, null, drawable, null);
                    // 隐藏和展示布局
                    llOrderFillInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_order_fill_release:
                // Validation order: every guest row must hold a chosen guest (a name other than
                // the placeholder "请选择"), then the mobile must be non-empty; either failure shows
                // a toast and sends nothing.
                String contentMobile = tvOrderFillPersonMobile.getText().toString();
                personIds.clear();
                for (OrderFillPersonListModel model : personList) {
                    if (model.getName().equals("请选择")) {
                        CommonUtils.showToast("请填写入住人信息");
                        return;
                    }
                    personIds.add(model.getId());
                }
                // Gson turns the id list into a JSON array string, e.g. ids "7" and "9" become
                // ["7","9"], sent as a single form value.
                String guestIds = new Gson().toJson(personIds);
                if (CommonUtils.isEmpty(contentMobile)) {
                    showToast("请输入手机号");
                    return;
                }
                // Submits the last fetched total price and ticketCount, so they match the most
                // recent response, not necessarily the last on-screen change if a fetch is still
                // pending.
                submitOrder(spaceId, checkInDate, checkOutDate, String.valueOf(roomCount), String.valueOf(peopleCount), guestIds, contentMobile, totalRmb, ticketCount);
                break;
        }
    }

    private void loadOrderDetail(String spaceId, String checkInDate, String checkOutDate, String roomCount, String tod) {
        // The parameters shadow the fields of the same names; roomCount here is the String sent to
        // the server, while the clamping below reads the int field through ActivityOrderFill.this.
        CircleApi.getOrderFillInfo(
                spaceId,
                checkInDate,
                checkOutDate,
                roomCount,
                tod,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A response arriving after the activity is destroyed is dropped, because
                        // Glide.with on a destroyed activity throws and the views are no longer
                        // shown.
                        if (isDestroyed()) {
                            return;
                        }
                        // A null body, as Retrofit gives for non-2xx responses, is ignored with no
                        // message; a non-zero rescode shows the server's resmsg.
                        OrderFillModel data = (OrderFillModel) response.body();
                        if (data != null) {
                            if (data.getRescode() == 0) {
                                com.bumptech.glide.Glide.with(ActivityOrderFill.this)
                                        .load(data.getResdata().getSpaceImage())
                                        .apply(imageOptions)
                                        .into(rvOrderFilImage);
                                tvOrderFilTitle.setText(data.getResdata().getSpaceName());
                                tvOrderFilInfo.setText(data.getResdata().getSpaceSubtitle() + "");
                                tvOrderFilPrice.setText("¥" + data.getResdata().getPrice() + "/晚");
                                tvOrderFilTicket.setText(data.getResdata().getPriceTod() + "房票/晚");
                                // The limits are overwritten on every response, so the steppers
                                // always compare against the latest dates and ticket choice.
                                maxRoomNumber = data.getResdata().getMaxRoomNumber();
                                maxPeopleNumber = data.getResdata().getMaxPeopleNumber();
                                tvSorderFillRoomCashPledge.setText(data.getResdata().getCostDetail().getDeposit() + "");
                                tvOrderFillRoomInvoice.setText(data.getResdata().getCostDetail().getCleaningFee() + "");
                                // Totals feed both the price footer and the later submit.
                                totalRmb = data.getResdata().getTotalRmb();
                                totalTicket = data.getResdata().getTotalTod();
                                // The server's total ticket count replaces ticketCount, so a value
                                // chosen in the picker is superseded by what the server reports
                                // for it.
                                ticketCount = totalTicket;
                                tvOrderFillPrice.setText("¥" + data.getResdata().getTotalRmb() + "元");
                                tvOrderFillTickets.setText(data.getResdata().getTotalTod() + "房票");
                                // A total of "0" hides the ticket label; any other total shows it
                                // as "n张房票".
                                if (ticketCount.equals("0")) {
                                    tvOrderFilPeopleTicket.setVisibility(View.GONE);
                                    tvOrderFilPeopleTicket.setText("不使用房票");
                                } else {
                                    tvOrderFilPeopleTicket.setVisibility(View.VISIBLE);
                                    tvOrderFilPeopleTicket.setText(ticketCount + "张房票");
                                }
                                // 按尖括号拆分说明文字，其中的数值部分以绿色高亮显示
                                String[] redStrStart = data.getResdata().getTodInfoString().split("\\<|>");
                                tvOrderFilPeopleTicketMax.setText(
                                        Html.fromHtml(
                                                redStrStart[0] +
                                                        "<font color='#64A531'>" +
                                                        redStrStart[2] +
                                                        "</font>" +
                                                        redStrStart[4] +
                                                        "<font color='#64A531'>" +
                                                        redStrStart[6] +
                                                        "</font>" +
                                                        redStrStart[8]));
                                dailyDetailAdapter.setData(data.getResdata().getCostDetail().getDailyFeeList());
                                tvRightWeek.setText(data.getResdata().getCotime());
                                tvLeftWeek.setText(data.getResdata().getCitime());
                                // A limit of 0 means no rooms for these dates: the count shows
                                // "0套" and the submit button is disabled and greyed until a later
                                // response reports rooms.
                                if (Integer.parseInt(maxRoomNumber) == 0) {
                                    ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon_cannot);
                                    tvOrderFilSpaceAmount.setText("0套");
                                    tvOrderFillRelease.setText("当前时间无房可订");
                                    tvOrderFillRelease.setBackground(getResources().getDrawable(R.color.check_in_bg));
                                    tvOrderFillRelease.setEnabled(false);
                                    tvOrderFillRelease.setTextColor(getResources().getColor(R.color.address_edit_font));
                                } else {
                                    tvOrderFillRelease.setText("提交订单");
                                    tvOrderFillRelease.setBackground(getResources().getDrawable(R.color.essential_colour));
                                    tvOrderFillRelease.setEnabled(true);
                                    tvOrderFillRelease.setTextColor(getResources().getColor(R.color.white));
                                    // When rooms are available, the submit button is re-enabled
                                    // and the plus icon follows the limit: with a limit of 4 and a
                                    // requested count of "2" it stays active, and with a limit of
                                    // 1 or less it is greyed.
                                    if (1 >= Integer.parseInt(maxRoomNumber)) {
                                        ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon_cannot);
                                    } else {
                                        if (Integer.parseInt(roomCount) >= Integer.parseInt(maxRoomNumber)) {
                                            ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon_cannot);
                                        } else {
                                            ivOrderFilSpacePlus.setImageResource(R.mipmap.plus_icon);
                                        }
                                    }
                                }
                                // Both lists are cleared and rebuilt from the same loop so their
                                // indexes stay aligned for the picker callback.
                                ticketTitles.clear();
                                ticketValues.clear();
                                for (OrderFillModel.ResdataBean.SelectTodListBean model : data.getResdata().getSelectTodList()) {
                                    ticketTitles.add(model.getTitle());
                                    ticketValues.add(model.getValue());
                                }
                                ticketPicker.setPicker(ticketTitles);
                                // People are clamped only when the limit is positive, so a limit
                                // of 0 never forces the count to 0.
                                int maxPeople = Integer.parseInt(maxPeopleNumber);
                                if (maxPeople > 0 && peopleCount > maxPeople) {
                                    peopleCount = maxPeople;
                                    tvOrderFilPeopleAmount.setText(peopleCount + "人");
                                    ivOrderFilPeoplePlus.setImageResource(R.mipmap.plus_icon_cannot);
                                    if (peopleCount <= 1) {
                                        ivOrderFilPeopleMinus.setImageResource(R.mipmap.minus_icon_cannot);
                                    }
                                }
                                // When the new limit is below the current room count, the count
                                // and guest list are cut to the limit and prices are fetched
                                // again; that second response sees the count equal to the limit,
                                // so the refetching stops there.
                                int maxRooms = Integer.parseInt(maxRoomNumber);
                                if (maxRooms > 0 && ActivityOrderFill.this.roomCount > maxRooms) {
                                    ActivityOrderFill.this.roomCount = maxRooms;
                                    tvOrderFilSpaceAmount.setText(maxRooms + "套");
                                    if (maxRooms <= 1) {
                                        ivOrderFilSpaceMinus.setImageResource(R.mipmap.minus_icon_cannot);
                                    }
                                    while (personList.size() > maxRooms) {
                                        personList.remove(personList.size() - 1);
                                    }
                                    personListAdapter.setData(personList);
                                    loadOrderDetail(spaceId, checkInDate, checkOutDate, String.valueOf(maxRooms), ticketCount);
                                }
                            } else {
                                CommonUtils.showToast(data.getResmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Network failures only show a toast; the fields keep the values from the
                        // previous response.
                        CommonUtils.showToast("网络异常，请稍后重试");
                    }
                }
        );
    }

    private void addEmptyPerson(int roomCount) {
        // Placeholder guest row; every field holds "请选择", and submit rejects the order while any
        // row still has that name.
        OrderFillPersonListModel model = new OrderFillPersonListModel();
        model.setIdentity("请选择");
        model.setMobile("请选择");
        model.setName("请选择");
        model.setId("请选择");
        personList.add(model);
        personListAdapter.setData(personList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens must return result code 1; any other code, such as a cancelled pick,
        // changes nothing.
        if (resultCode == 1) {
            if (requestCode == REQUEST_CODE_GUEST) {
                if (data != null) {
                    GuestListModel.ResdataBean item = (GuestListModel.ResdataBean) data.getSerializableExtra("model");
                    if (item != null) {
                        // A contact whose guest id is already in any row is rejected, so the same
                        // guest cannot fill two rooms.
                        for (OrderFillPersonListModel iterator : personList) {
                            if (iterator.getId().equals(item.getGuestId())) {
                                CommonUtils.showToast("不可选择相同入住人");
                                return;
                            }
                        }
                        // Only the row remembered in editPosition is overwritten, and it keeps its
                        // place in personList.
                        personList.get(editPosition).setId(item.getGuestId());
                        personList.get(editPosition).setIdentity(item.getCardno());
                        personList.get(editPosition).setMobile(item.getPhone());
                        personList.get(editPosition).setName(item.getFullname());
                        // The row objects were changed in place, so notifyDataSetChanged is enough
                        // to redraw them.
                        personListAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_CODE_DATE) {
                if (data != null) {
                    // The range screen returns yyyyMMdd strings; each is converted into the MM月dd日
                    // display form and the yyyy-MM-dd request form.
                    checkInTimeRaw = data.getStringExtra("checkintime");
                    checkOutTimeRaw = data.getStringExtra("checkouttime");
                    nightCount = data.getIntExtra("timeamout", 1);
                    try {
                        checkInDisplay = DateUtils2.formatDate(checkInTimeRaw, "yyyyMMdd", "MM月dd日");
                        checkOutDisplay = DateUtils2.formatDate(checkOutTimeRaw, "yyyyMMdd", "MM月dd日");
                        checkInDate = DateUtils2.formatDate(checkInTimeRaw, "yyyyMMdd", "yyyy-MM-dd");
                        checkOutDate = DateUtils2.formatDate(checkOutTimeRaw, "yyyyMMdd", "yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvTvRightWeekInfo.setText(DateUtils2.getWeek(checkOutDate));
                    tvTvLeftWeekInfo.setText(DateUtils2.getWeek(checkInDate));
                    tvOrderFilCheckIn.setText(checkInDisplay);
                    tvOrderFilCheckOut.setText(checkOutDisplay);
                    tvOrderFilTimeAmount.setText("共 " + nightCount + " 晚");
                    // New dates change prices and limits, so the details are fetched again with
                    // the current room count and ticket choice.
                    loadOrderDetail(spaceId, checkInDate, checkOutDate, String.valueOf(roomCount), ticketCount);
                }
            }
        }
    }

    /**
     * accountAmount carries the last fetched total price and tod the current ticketCount; guestIds
     * is the JSON array built in onClickEvent.
     */
    private void submitOrder(String spaceId, String checkInDate, String checkOutDate, String roomCount, String renterCount, String guestIds, String telephone, String accountAmount, String tod) {
        CircleApi.submitOrder(
                spaceId,
                checkInDate,
                checkOutDate,
                roomCount,
                renterCount,
                guestIds,
                telephone,
                accountAmount,
                tod,
                new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        orderSubmitModel data = (orderSubmitModel) response.body();
                        if (data != null) {
                            // A rescode of 0 means the order was created; the server's request
                            // number goes to the payment screen.
                            if (data.getRescode() == 0) {
                                String requestNo = data.getResdata().getRequetNo();
                                Log.i("qaz", "onResponse: " + requestNo);
                                Intent intent = new Intent(ActivityOrderFill.this, ActivityOrderPayment.class);
                                intent.putExtra("requestNo", requestNo);
                                startActivity(intent);
                                // Finishing here keeps the back button on the payment screen from
                                // returning to this filled form.
                                finish();
                            } else {
                                CommonUtils.showToast(data.getResmsg());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        CommonUtils.showToast("网络异常，请稍后重试");
                    }
                }
        );
    }

    private void setupTicketPicker() {
        // options1 is the index chosen in the picker, valid for both ticketTitles and ticketValues
        // because they are rebuilt together.
        ticketPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String text = ticketTitles.get(options1);
                ticketCount = ticketValues.get(options1);
                tvOrderFilPeopleTicket.setText(text);
                Log.i("qaz", "value: " + ticketCount);
                // Refetches with the chosen ticket value; the response then replaces ticketCount
                // with the server's total.
                loadOrderDetail(spaceId, checkInDate, checkOutDate, String.valueOf(roomCount), ticketCount);
            }
        }).setLayoutRes(R.layout.activity_dialog_select_tickets, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ticketPicker.returnData();
                        ticketPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
    }
}
