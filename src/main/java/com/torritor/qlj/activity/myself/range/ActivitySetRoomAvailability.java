/*
 * Shows and edits per-day room settings (price, quantity, open or closed) for one space on a
 * range-selecting calendar. initView reads spaceId from the intent, and initData loads the
 * calendar through loadCalendar, which fills the header views and passes the day list to
 * applyStatusList to build per-day calendar maps and the selectable date range. Selecting a range
 * sets hasSelection and the close-button label. Clicking one of three action areas records
 * selectType and opens showTagDialog, whose confirm click returns to onClickEvent and then
 * submitStatus. submitStatus posts the selected dates as a JSON list and reloads the calendar on
 * success. dialog, editInput, selectType and isCloseAction are shared across these steps, so a
 * confirm click relies on showTagDialog having run first.
 */
package com.torritor.qlj.activity.myself.range;

import retrofit2.Call;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.CalendarModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySetRoomAvailability extends BaseActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener,
                CalendarView.OnMonthChangeListener{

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
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.img_room_availability_image)
    RoundedImageView imgRoomAvailabilityImage;
    @BindView(R.id.tv_space_share_title)
    TextView tvSpaceShareTitle;
    @BindView(R.id.tv_room_availability_amount)
    TextView tvRoomAvailabilityAmount;
    @BindView(R.id.rl_layout_item)
    RelativeLayout rlLayoutItem;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right_amount)
    LinearLayout llRightAmount;
    @BindView(R.id.ll_left_price)
    LinearLayout llLeftPrice;
    @BindView(R.id.rl_close_space)
    RelativeLayout rlCloseSpace;
    @BindView(R.id.tv_close_space)
    TextView tvCloseSpace;
    @BindView(R.id.iv_close_space)
    ImageView ivCloseSpace;
    //解析日期字符串时使用的月、日
    private int month,day;
    //status列表
    private List<CalendarModel.ResdataBean.SpaceStatusBean.ListBean> statusList=new ArrayList<>();
    /**
     * spaceId comes from the "spaceId" intent extra; selectType is one of "status", "price" or
     * "amount", set by the action clicks and sent as the type in submitStatus.
     */
    private String spaceId,selectType;
    //是否有日期被选中
    private boolean hasSelection=false;
    private RequestOptions requestOptions;
    //是否为设置房态（关房、可售）操作
    private boolean isCloseAction=false;
    //提交状态时服务端所需的日期格式（存放list）
    private List<String> selectedDates = new ArrayList<>();
    private String dateText,monthText;
    /**
     * Filled by range callbacks whose flag is false; submitStatus uses them to build a single date
     * when the calendar reports no selected range.
     */
    private int selectedDay,selectedYear,selectedMonth;
    private String datesJson;
    /**
     * Replaced each time showTagDialog builds a new dialog, so onClickEvent always reads the input
     * of the most recent dialog.
     */
    private TextView contentView,hintView,cancelView,confirmView;
    private EditText editInput;
    private AlertDialog dialog;
    private String pendingDate;
    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the content view.
        setContentView(R.layout.activity_set_room_availability);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {
        tvBaseTitle.setVisibility(View.VISIBLE);
        tvBaseTitle.setText("设置房态");
        ivBaseBack.setOnClickListener(this);
        llRightAmount.setOnClickListener(this);
        llLeftPrice.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        rlCloseSpace.setOnClickListener(this);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setSelectRange(1, -1);
        spaceId = getIntent().getStringExtra("spaceId");
        Log.i("qaz", "spaceId: "+spaceId);
        requestOptions =new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.img_portrait)
                .error(R.mipmap.img_portrait);
        // Shows the current year and month before any paging; onMonthChange and range selection
        // keep this header updated afterwards.
        tvTitle.setText(mCalendarView.getCurYear()+"年"+ mCalendarView.getCurMonth() +"月");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Relies on spaceId having been read from the intent in initView.
        loadCalendar(spaceId);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Both the activity's own views and the dialog's confirm and cancel buttons arrive here,
        // because showTagDialog registers this activity as their click listener.
        switch (view.getId()){
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_confrim:
                CommonUtils.hideKeyboard(this);
                // For the open/close action the value comes from the button label: "设置关房" sends
                // "0", any other label sends "1"; onCalendarRangeSelect sets that label from the
                // selected day's status.
                if(isCloseAction){
                    if(tvCloseSpace.getText().toString().equals("设置关房")){
                        submitStatus("0", selectType);
                    }else {
                        submitStatus("1", selectType);
                    }
                }else {
                    // Empty input shows a toast and breaks out before the dismiss below, so the
                    // dialog stays open for another try.
                    if(CommonUtils.isEmpty(editInput.getText().toString())){
                        CommonUtils.showToast("请输入数量或价格");
                        break;
                    } else {
                        submitStatus(editInput.getText().toString(),selectType);
                    }
                }
                // The dialog closes as soon as the request has been started, not when the response
                // arrives.
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }

                break;
            case R.id.iv_clear:
                // Resetting the flag makes the action areas show the no-selection toast until a
                // new range is picked.
                mCalendarView.clearSelectRange();
                hasSelection=false;
                break;
            case R.id.rl_close_space:
                // The three action cases differ only in the selectType they record and in whether
                // they mark a close action.
                selectType ="status";
                isCloseAction=true;
                if(hasSelection){
                    showTagDialog(selectType);
                }else {
                    CommonUtils.showToast("未选中日期");
                }
                break;
            case R.id.ll_left_price:
                selectType ="price";
                isCloseAction=false;
                if(hasSelection){
                    showTagDialog(selectType);
                }else {
                    CommonUtils.showToast("未选中日期");
                }
                break;
            case R.id.ll_right_amount:
                selectType ="amount";
                isCloseAction=false;
                if(hasSelection){
                    showTagDialog(selectType);
                }else {
                    CommonUtils.showToast("未选中日期");
                }
                break;
            case R.id.tv_cancel:
                CommonUtils.hideKeyboard(this);
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
        }

    }
    /**
     * 获取房态列表
     */
    private void loadCalendar(String spaceId) {
        LoadingDialog.show(this);
        CircleApi.getSpaceCalendar(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Returns before touching any view once the activity has been destroyed.
                if (isDestroyed()) {
                    return;
                }
                CalendarModel series = (CalendarModel) response.body();
                LoadingDialog.dismiss();
                // A null body, as Retrofit gives for an unsuccessful HTTP response, dismisses the
                // loading dialog without any message.
                if(series!=null){
                    if(series.getRescode()==0){
                        com.bumptech.glide.Glide.with(mContext)
                                .load(series.getResdata().getSpaceImage())
                                .apply(requestOptions)
                                .into(imgRoomAvailabilityImage);
                        tvSpaceShareTitle.setText(series.getResdata().getSpaceName());
                        tvRoomAvailabilityAmount.setText(series.getResdata().getSpaceAmount()+"套");
                        statusList = series.getResdata().getSpaceStatus().getList();
                        // monthAmount is the number of months beyond the current one that
                        // applyStatusList opens for selection.
                        applyStatusList(series.getResdata().getSpaceStatus().getList(),series.getResdata().getSpaceStatus().getMonthAmount());
                    }else {
                        CommonUtils.showToast(series.getResmsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                CommonUtils.showToast("网络请求失败");
            }
        });

    }

    /**
     * 适配状态列表的数据
     * @param listBeans
     */
    private void applyStatusList(List<CalendarModel.ResdataBean.SpaceStatusBean.ListBean> listBeans,int monthAmount) {
        // Each map is keyed by the toString of its Calendar, so there is one entry per day per
        // map, and a repeated date in listBeans replaces the earlier entry.
        Map<String, com.haibin.calendarview.Calendar> priceMap = new HashMap<>();
        Map<String, com.haibin.calendarview.Calendar> amountMap = new HashMap<>();
        Map<String, com.haibin.calendarview.Calendar> closeMap = new HashMap<>();
        Map<String, com.haibin.calendarview.Calendar> holidayMap = new HashMap<>();
        for(CalendarModel.ResdataBean.SpaceStatusBean.ListBean statusBean:listBeans){
            // Each date is split on hyphens into year, month and day parts; a string with fewer
            // than three parts throws ArrayIndexOutOfBoundsException.
            String[] dateArr = statusBean.getDate().split("-");

           // A leading zero is dropped by keeping only the last character, so "07" becomes 7.
           if(dateArr[1].startsWith("0")){
               month=Integer.parseInt(dateArr[1].substring(dateArr[1].length()-1));
           }else {
               month=Integer.parseInt(dateArr[1]);
           }
            if(dateArr[2].startsWith("0")){
                day=Integer.parseInt(dateArr[2].substring(dateArr[2].length()-1));

            }else {
                day=Integer.parseInt(dateArr[2]);
            }
            // priceMap receives amount schemes and amountMap receives price schemes; the pairing
            // is crossed again below, so setPriceDate gets prices and setQuantityDate gets
            // amounts. Each create call runs twice, once for the key and once for the value.
            priceMap.put(
                    createAmountScheme(Integer.parseInt(dateArr[0]), month, day, 0xFF40DB25,statusBean.getAmount()).toString(),
                    createAmountScheme(Integer.parseInt(dateArr[0]), month, day, 0xFF40DB25,statusBean.getAmount()));
            amountMap.put(
                    createPriceScheme(Integer.parseInt(dateArr[0]), month, day, 0xFF40DB25,statusBean.getPrice()).toString(),
                    createPriceScheme(Integer.parseInt(dateArr[0]), month, day, 0xFF40DB25,statusBean.getPrice()));
            closeMap.put(
                    createStatusScheme(Integer.parseInt(dateArr[0]),month,day, String.valueOf(statusBean.getStatus())).toString(),
                    createStatusScheme(Integer.parseInt(dateArr[0]),month,day, String.valueOf(statusBean.getStatus())));
            holidayMap.put(
                    createHolidayScheme(Integer.parseInt(dateArr[0]),month,day, String.valueOf(statusBean.getHoliday())).toString(),
                    createHolidayScheme(Integer.parseInt(dateArr[0]),month,day, String.valueOf(statusBean.getHoliday())));
        }
        mCalendarView.setPriceDate(amountMap);
        mCalendarView.setQuantityDate(priceMap);
        mCalendarView.setStatusDate(closeMap);
        mCalendarView.setSchemeDate(holidayMap);
        // End arguments are the current month plus monthAmount, carried into the following year
        // past December, and day 31. For example, current month 3 with monthAmount 2 passes 5.
        int endMonth=mCalendarView.getCurMonth()+monthAmount;
        int endYear=mCalendarView.getCurYear()+(endMonth-1)/12;
        // With current month 11 and monthAmount 3, endMonth 14 gives endYear plus 1 and endMonth
        // 2. Day 31 is passed whatever the end month is.
        endMonth=(endMonth-1)%12+1;
        mCalendarView.setRange(mCalendarView.getCurYear(),mCalendarView.getCurMonth(),mCalendarView.getCurDay(),endYear,endMonth,31);
    }

    /**
     * Builds one day's Calendar carrying the price, a blank Scheme and two price schemes in a
     * fixed color; the color argument only reaches setSchemeColor.
     */
    private com.haibin.calendarview.Calendar createPriceScheme(int year, int month, int day, int color,String price) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setPrice(price);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addPriceScheme(0xFF008800,price);
        calendar.addPriceScheme(0xFF008800,price);
        return calendar;
    }

    /**
     * Same construction as createPriceScheme, but it carries the amount in quantity schemes.
     */
    private com.haibin.calendarview.Calendar createAmountScheme(int year, int month, int day, int color,String amount) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setAmount(amount);
        calendar.addScheme(new com.haibin.calendarview.Calendar.QuantityScheme());
        calendar.addQuantityScheme(0xFF008800,amount);
        calendar.addQuantityScheme(0xFF008800,amount);
        return calendar;
    }

    /**
     * status is the server's integer status as text. The selection callback compares getStatus() with "1"
     * to choose the status button label.
     */
    private com.haibin.calendarview.Calendar createStatusScheme(int year, int month, int day, String status) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setStatus(status);
        return calendar;
    }
    /**
     * Carries only the date and the holiday value as text; the resulting map is passed to
     * setSchemeDate.
     */
    private com.haibin.calendarview.Calendar createHolidayScheme(int year, int month, int day, String holiday) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setHoliday(holiday);
        return calendar;
    }
    @Override
    public void onMonthChange(int year, int month) {
        tvTitle.setText(year+"年"+ month +"月");
    }


    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        // isEnd true selects the below-minimum wording; otherwise the message reports that the
        // maximum range was exceeded.
        Toast.makeText(this, calendar.toString()+(isEnd ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        tvTitle.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
        // A status of "1" offers closing the room, and any other value offers opening it for sale.
        if(calendar.getStatus().equals("1")){
            tvCloseSpace.setText("设置关房");
            ivCloseSpace.setImageResource(R.mipmap.close_space);
        }else {
            tvCloseSpace.setText("设为可售");
            ivCloseSpace.setImageResource(R.mipmap.open_space);
        }
            // Every callback marks a selection, whatever the flag value.
            hasSelection=true;
        // Only callbacks with a false flag update the stored date used by the submitStatus
        // fallback.
        if (!isClick) {
            selectedMonth=calendar.getMonth();
            selectedDay=calendar.getDay();
            selectedYear=calendar.getYear();
        }
    }

    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {

        // Returning false intercepts no day, so every date inside the set range stays selectable.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        Toast.makeText(this, calendar.toString() + (isClick ? "拦截不可点击" : "拦截滚动到无效日期"), Toast.LENGTH_SHORT).show();
    }

    /**
     *
     * 输入（修改价格、数量）dialog
     */
    public void showTagDialog(String type) {
        // A new dialog is built on each call: "price" and "amount" show the input with a matching
        // hint, and any other type hides the input and shows the hint text, so a status confirm
        // never reads editInput.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_room_availability_tag, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        editInput = (EditText) dialogView.findViewById(R.id.et_edit);
        contentView = (TextView) dialogView.findViewById(R.id.tv_content);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confrim);
        hintView = (TextView) dialogView.findViewById(R.id.tv_hint);
        if(type.equals("price")){

            contentView.setText("请输入房价");
            editInput.setHint("请输入房价");
            hintView.setVisibility(View.GONE);

        }else if(type.equals("amount")){
            contentView.setText("请输入房源数量");
            editInput.setHint("请输入房源数量");
            hintView.setVisibility(View.GONE);
        }else {
            contentView.setText("提示");
            hintView.setText("这里是提示信息");
            hintView.setVisibility(View.VISIBLE);
            editInput.setVisibility(View.GONE);

        }
        // Routing these buttons through the activity is what lets onClickEvent handle them by the
        // tv_confrim and tv_cancel ids.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dialog.show();
    }



    /**
     * 提交状态修改(选中的日期)
     */
    private void submitStatus(final String value, String type) {
        LoadingDialog.show(this);
        // Clearing first keeps the dates of a previous submission out of this request.
        selectedDates.clear();
        List<com.haibin.calendarview.Calendar> calendarObject=mCalendarView.getSelectCalendarRange();
        //如果是多选，将选中的列表数据提取出的日期存入,然后将ArrayList转为字符串发给服务端
        if(calendarObject!=null&&calendarObject.size()!=0){
            for(com.haibin.calendarview.Calendar calendar :calendarObject){
                try {
                    // calendar.toString is parsed as yyyyMMdd and rewritten as yyyy-MM-dd; when
                    // parsing fails, dateText keeps its previous value and that value is added.
                    dateText=DateUtils2.formatDate(calendar.toString(), "yyyyMMdd", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                selectedDates.add(dateText);
            }

        }else {
            // The month is padded to two digits before formatting, so month 3 becomes "03".
            if(selectedMonth<10){
                monthText="0"+String.valueOf(selectedMonth);
            }else {
                monthText=String.valueOf(selectedMonth);
            }
            try {
               dateText= DateUtils2.formatDate(String.valueOf(selectedYear) +monthText+String.valueOf(selectedDay), "yyyyMMdd", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDates.add(dateText);
        }
        // Gson turns the list into a JSON array string of the formatted dates, which is sent as
        // one parameter.
        datesJson = new com.google.gson.Gson().toJson(selectedDates);

        CircleApi.setSpaceStatus(spaceId, type,datesJson, value, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg = (Msg) response.body();
                LoadingDialog.dismiss();
                if (msg != null) {
                    // The list is cleared on any non-null response, whether or not the server
                    // accepted the change.
                    selectedDates.clear();
                    // Code "0" means success; a close action then flips the label to match the
                    // value just sent, where "1" now offers closing, and the calendar is reloaded
                    // to redraw all days.
                    if (msg.getCode().equals("0")) {
                        if(isCloseAction){
                            if(value.equals("1")){
                                tvCloseSpace.setText("设置关房");
                                ivCloseSpace.setImageResource(R.mipmap.close_space);
                            }else {
                                tvCloseSpace.setText("设为可售");
                                ivCloseSpace.setImageResource(R.mipmap.open_space);
                            }

                        }
                        CommonUtils.showToast("修改成功");
                        loadCalendar(spaceId);
                    }else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.dismiss();
                CommonUtils.showToast("网络请求失败");
            }
        });

    }

}
