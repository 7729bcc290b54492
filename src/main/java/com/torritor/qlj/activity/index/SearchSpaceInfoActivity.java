/*
 * Runs a search screen for places that can be booked. The keyword and city come from the launching
 * intent, with a fixed fallback city. Three filter tabs sit above a two-column result grid: a date
 * range, a two-level area picker and a sort order. While the text field has focus, a suggestion
 * list replaces the results. Every filter change, keyword search, suggestion tap or city switch
 * calls searchSpace. It sends the current keyword, dates, city, serialized location, filter, sort,
 * user and category fields, so these fields act as state shared by all searches. Area data, the
 * city list and suggestions are each loaded by their own asynchronous request, and each fills its
 * adapter when it succeeds.
 */
package com.torritor.qlj.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.range.SearchSpaceMonthView;
import com.torritor.qlj.adapter.LoctionSearchSpaceAdapter;
import com.torritor.qlj.adapter.SearchSpaceInfoAdapter;
import com.torritor.qlj.adapter.SpaceSearchAdapter;
import com.torritor.qlj.adapter.SpaceSearchCityAdapter;
import com.torritor.qlj.adapter.SortOptionAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.LocitonModel;
import com.torritor.qlj.bean.SearchSpacelistModel;
import com.torritor.qlj.bean.SuggestionModel;
import com.torritor.qlj.bean.sendLocationModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.DateUtils2;
import com.torritor.qlj.utils.popup.CityPicker;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.menu.DropDownMenu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives calendar range and month events from the date tab, and city picks from the city popup.
 * initListener uses cityAdapter, which initView creates, so initView must run before initListener.
 */
public class SearchSpaceInfoActivity extends BaseActivity implements CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener , CityPicker.CityPickerListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_space_serch_edit)
    EditText ivSpaceSerchEdit;
    @BindView(R.id.im_edit_clear)
    ImageView imEditClear;
    @BindView(R.id.tv_space_serch_unfold)
    TextView tvSpaceSerchUnfold;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rl_space_serch_city_list)
    RecyclerView rlSpaceSerchCityList;
    private TextView leftDateView;
    private TextView rightWeekView;
    private TextView leftSelectedDateView;
    private TextView rightDateView;
    private TextView calendarTitleView;
    private TextView emptyHintView;
    private RecyclerView spaceListView;

    /**
     * Tab titles; their order must match the order of views added to tabViews (date, area, sort).
     */
    private String[] timeOptions = {"时间", "位置", "默认排序"};
    /**
     * A list position maps to sortType: the entry equal to "默认排序" sends "0", and any other entry
     * sends "1".
     */
    private String[] sortOptions ={"默认排序","距离排序"};
    private SpaceSearchCityAdapter cityAdapter;
    private SpaceSearchAdapter spaceSearchAdapter;
    private SortOptionAdapter sortAdapter;
    private LoctionSearchSpaceAdapter locationAdapter;
    private SearchSpaceInfoAdapter spaceInfoAdapter;

    /**
     * Holds one content view per drop-down tab, in the same order as timeOptions.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * Copy of the last successful area response. The area listener indexes it with the position
     * tapped in locationAdapter, so it must hold the same list that adapter shows.
     */
    private List<sendLocationModel.ResdataBean> areaList = new ArrayList<>();
    /**
     * This instance is shared by all searches; a city switch starts a fresh one and only an area
     * pick sets its coordinates.
     */
    private LocitonModel location = new LocitonModel();
    /**
     * Serializes location into the JSON string that every search sends.
     */
    private Gson gson;
    /**
     * Stays null until loadCityList succeeds; showCityPopup does nothing while it is null.
     */
    private CityPicker cityPopup;
    private static final int REQUEST_CODE = 1;

    private String keyword; //搜索关键字
    private String startDate; //开始时间
    private String endDate; //结束时间
    private String cityId;//城市ID
    private String userId;//用户ID
    private String categoryId;//场地所在商圈ID
    /**
     * Changed by the sort tab; "0" is the default order and "1" is the other option.
     */
    private String sortType="0";//场地排序
    private String filter = "" ;
    private String cityName;//城市Name


    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_space_info);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        keyword =intent.getStringExtra("key");
        cityName = intent.getStringExtra("IntentcityName");
        cityId = intent.getStringExtra("IntentcityId");
        userId = intent.getStringExtra("userId");
        gson = new Gson();

        // A city is only taken from the intent when both its name and its id are non-empty.
        // Otherwise a fixed city id and label are used, and that city's areas are loaded.
        if (!CommonUtils.isEmpty(cityName)&& !CommonUtils.isEmpty(cityId)){
            tvSpaceSerchUnfold.setText(cityName);//城市Name
            sendLocation(cityId);//城市id
        }else {
            cityId ="110100";
            tvSpaceSerchUnfold.setText("北京");
            sendLocation("110100");
        }
        // Asynchronous; the city popup cannot be opened until this request has returned
        // successfully.
        loadCityList();
        // This first search sends null dates and an empty location, because no filter has been
        // chosen yet. The setText call also fires the text watcher once it is registered.
        if (!CommonUtils.isEmpty(keyword)||!CommonUtils.isEmpty(filter)){ //关键字
            ivSpaceSerchEdit.setText(keyword);
            searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
        }
        ivBaseBack.setOnClickListener(this);
        tvSpaceSerchUnfold.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchCityList.setLayoutManager(layoutManager);
        // Starts empty; loadSuggestions fills it.
        cityAdapter = new SpaceSearchCityAdapter(this,null);
        rlSpaceSerchCityList.setAdapter(cityAdapter);
        View dateView = getLayoutInflater().inflate(R.layout.activity_search_time,null);
        TextView commitView = ButterKnife.findById(dateView,R.id.tv_commit);
        leftDateView = ButterKnife.findById(dateView,R.id.tv_left_date);
        rightWeekView = ButterKnife.findById(dateView,R.id.tv_right_week);
        leftSelectedDateView = ButterKnife.findById(dateView,R.id.tv_left_date);
        rightDateView = ButterKnife.findById(dateView,R.id.tv_right_date);
        calendarTitleView = ButterKnife.findById(dateView,R.id.tv_title);
        ImageView clearView  = ButterKnife.findById(dateView,R.id.iv_clear);
        CalendarView calendarView = ButterKnife.findById(dateView,R.id.calendarView);
        calendarView.setMonthView(SearchSpaceMonthView.class);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setSelectRange(-1,-1);
        // Only days from today to 31 December of the year two years ahead can be picked.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(),
                calendarView.getCurYear() + 2, 12, 31);
        calendarTitleView.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // Resets the date tab and nulls both dates, so later searches send no date bounds. It
        // closes the menu without searching again.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.setTabText("不限");
                startDate = null;
                endDate = null;
                calendarView.clearSelectRange();
                leftDateView.setText("开始日期");
                rightWeekView.setText("结束日期");
                leftSelectedDateView.setText("");
                rightDateView.setText("");
                mDropDownMenu.closeMenu();
            }
        });
        // Needs at least two days selected and uses the first and last of the range. For example,
        // month 3 day 5 to month 3 day 8 gives the tab text "3.5-3.8". The calendar strings are
        // then reparsed from yyyyMMdd into yyyy-MM-dd.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Calendar> calendars = calendarView.getSelectCalendarRange();
                if (calendars != null&&calendars.size()>=2){
                    mDropDownMenu.setTabText(calendars.get(0).getMonth()+"."+calendars.get(0).getDay()+"-"+
                            calendars.get(calendars.size()-1).getMonth()+"."+calendars.get(calendars.size()-1).getDay());
                    try {
                        startDate= DateUtils2.formatDate(calendars.get(0).toString(),"yyyyMMdd","yyyy-MM-dd");
                        endDate= DateUtils2.formatDate(calendars.get(calendars.size()-1).toString(),"yyyyMMdd","yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
                    mDropDownMenu.closeMenu();
                }else {
                    CommonUtils.showToast("请选择离店时间");
                }
            }
        });
        // The first list shows the city's areas and the second shows the entries of the area
        // selected in the first.
        View areaView = getLayoutInflater().inflate(R.layout.search_space_layout,null);
        RecyclerView firstView = ButterKnife.findById(areaView,R.id.rl_ded_class_list_one);
        RecyclerView secondView = ButterKnife.findById(areaView,R.id.rl_ded_class_list_two);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        firstView.setLayoutManager(layoutManager1);
        locationAdapter = new LoctionSearchSpaceAdapter(this,null);
        firstView.setAdapter(locationAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        secondView.setLayoutManager(layoutManager2);
        spaceInfoAdapter = new SearchSpaceInfoAdapter(this,null);
        secondView.setAdapter(spaceInfoAdapter);

        ListView sortView = new ListView(this);
        sortView.setDividerHeight(0);
        sortAdapter = new SortOptionAdapter(this, Arrays.asList(sortOptions));
        sortView.setAdapter(sortAdapter);

        tabViews.add(dateView);
        tabViews.add(areaView);
        tabViews.add(sortView);
        // Only refills the second list from areaList at the same position; no search runs until an
        // entry in the second list is picked.
        locationAdapter.setOnAreaSelectListener(new LoctionSearchSpaceAdapter.OnAreaSelectListener() {
            @Override
            public void onAreaSelected(View view, int position) {
                locationAdapter.setSelectedPosition(position) ;
                spaceInfoAdapter.clearSpaces();
                spaceInfoAdapter.replaceSpaces(areaList.get(position).getList());

            }
        });
        // Writes the entry's coordinates into the shared location object and keeps its id as
        // categoryId. Later date and sort searches therefore keep this area until a city switch
        // replaces them.
        spaceInfoAdapter.setSpaceClickListener(new SearchSpaceInfoAdapter.SpaceSelectListener() {
            @Override
            public void onSpaceSelected(View view, int position, String name, String lat, String lng, String spaceId) {
                location.setLat(lat);
                location.setLng(lng);
                categoryId = spaceId;
                searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,spaceId);
                spaceInfoAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(name);
                mDropDownMenu.closeMenu();
            }
        });
        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sort choice is kept in sortType, so later searches from other tabs reuse it.
                if (sortOptions[position].equals("默认排序")){
                    sortType ="0";
                }else {
                    sortType ="1";
                }
                searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
                sortAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(sortOptions[position]);
                mDropDownMenu.closeMenu();
            }
        });

        // Content shown below the tabs: the result grid, plus a hint that replaces it when a
        // search returns no rows.
        View spaceView = getLayoutInflater().inflate(R.layout.activity_search_space,null);
        spaceListView = ButterKnife.findById(spaceView,R.id.rl_space_search_list);
        emptyHintView = ButterKnife.findById(spaceView,R.id.tv_space_search_hint);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this,2);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        spaceListView.setLayoutManager(layoutManager3);
        spaceSearchAdapter = new SpaceSearchAdapter(this,null);
        spaceListView.setAdapter(spaceSearchAdapter);
        // Opens the detail screen, passing both the id and the tod value given by the adapter.
        spaceSearchAdapter.setOnSpaceClickListener(new SpaceSearchAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String spaceId, String tod) {
                Intent intent = new Intent(SearchSpaceInfoActivity.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId",spaceId);
                intent.putExtra("tod",tod);
                startActivity(intent);
            }
        });
        spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // Titles and tab views must have equal length and order; each holds three entries here.
        mDropDownMenu.setDropDownMenu(Arrays.asList(timeOptions), tabViews, spaceView);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void initListener() {
        ivSpaceSerchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action, and consumes it even when the field
                // is empty and only a toast is shown.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (mDropDownMenu.isShowing()){
                        mDropDownMenu.closeMenu();
                    }
                    // keyword is overwritten before the empty check, so an empty field also clears
                    // it.
                    keyword = ivSpaceSerchEdit.getText().toString();
                    if (TextUtils.isEmpty(ivSpaceSerchEdit.getText().toString())){
                       CommonUtils.showToast("请输入关键字");
                    }else {
                        // Swaps the suggestion list back for the results and clears userId, so a
                        // user picked earlier from the suggestions no longer narrows the search.
                        mDropDownMenu.setVisibility(View.VISIBLE);
                        rlSpaceSerchCityList.setVisibility(View.GONE);
                        filter = "";
                        userId="";//清除用户id
                        CommonUtils.hideKeyboard(SearchSpaceInfoActivity.this);
                        searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
                    }
                    return true;
                }
                return false;
            }
        });
        ivSpaceSerchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled. The results come back on a keyboard search or a
                // suggestion tap, not on losing focus.
                if (hasFocus){
                    if (mDropDownMenu.isShowing()){
                        mDropDownMenu.closeMenu();
                    }
                    mDropDownMenu.setVisibility(View.GONE);
                    rlSpaceSerchCityList.setVisibility(View.VISIBLE);
                }
            }
        });
        ivSpaceSerchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each non-empty edit updates keyword and requests suggestions. This includes
            // programmatic setText calls, such as the one searchSpace makes with the server's
            // keyword.
            @Override
            public void afterTextChanged(Editable s) {
                if (!ivSpaceSerchEdit.getText().toString().equals("")){
                    keyword = ivSpaceSerchEdit.getText().toString();
                    loadSuggestions(keyword,cityId);
                }
            }
        });
        // Tapping a suggestion puts its name into the field, and the text watcher then copies it
        // into keyword. Type "1" opens the detail screen directly. Type "5" searches with the id
        // as userId. Any other type clears userId and searches by name.
        cityAdapter.setOnCityItemListener(new SpaceSearchCityAdapter.OnCityItemListener() { //关键字跳转
            @Override
            public void onCityItemClick(int position, String name, String type, String id) {
                ivSpaceSerchEdit.setText(name);
                mDropDownMenu.setVisibility(View.VISIBLE);
                rlSpaceSerchCityList.setVisibility(View.GONE);
               if (type.equals("1")){//场地
                   Intent intent = new Intent(SearchSpaceInfoActivity.this, ActivitySpaceDetails.class);
                   intent.putExtra("spaceId",id);
                   startActivity(intent);
               }else if (type.equals("5")){
                   userId=id;//用户id
                   searchSpace(name,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
               }else {
                   userId="";//清除用户id
                   searchSpace(name,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
               }
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * The back icon finishes the screen. The city label closes any open tab and hides the keyboard
     * before showing the city popup.
     */
    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                CommonUtils.hideKeyboard(SearchSpaceInfoActivity.this);
                break;
            case R.id.tv_space_serch_unfold: //城市选择
                if (mDropDownMenu.isShowing()){
                    mDropDownMenu.closeMenu();
                }
                CommonUtils.hideKeyboard(SearchSpaceInfoActivity.this);
                showCityPopup();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When a tab is open, the first back press only closes it.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }
    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isEnd) {
        // isEnd chooses which of the two messages follows the date text.
        Toast.makeText(this,
                calendar.toString() + (isEnd ? "小于最小选择范围" : "超过最大选择范围"),
                Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The title follows the last tapped day. Tapping a start day clears the end label, so an
        // end date from an earlier range is not shown.
        calendarTitleView.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if (!isEnd) {
            leftSelectedDateView.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
            rightDateView.setText("");
        } else {
            rightDateView.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        }
    }
    @Override
    public void onMonthChange(int year, int month) {
        calendarTitleView.setText(year + "年" + month + "月");
    }

    /**
     * The parameters shadow the fields of the same names. Callers pass the fields, except where a
     * suggestion name or a picked id replaces one. The location is serialized again on each call,
     * so changes to the shared object are picked up.
     */
    private void searchSpace(String name, String startDate, String cityId, LocitonModel location, String filter, String endDate, String sortType, String userId, String categoryId) {
        String json = gson.toJson(location);
        LoadingDialog.show(this);//等待动画
        CircleApi.searchSpaceList(name, startDate, cityId, json, filter, endDate, sortType, userId,categoryId ,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SearchSpacelistModel searchSpacelistModel = (SearchSpacelistModel) response.body();
                // The loading dialog is dismissed on both response and failure, so it cannot stay
                // up after a request ends.
                LoadingDialog.dismiss();
                // A null body or a nonzero rescode leaves the previous results on screen
                // unchanged.
                if (searchSpacelistModel != null && searchSpacelistModel.getRescode() == 0) {
                   if (searchSpacelistModel.getResdata().getList() != null && searchSpacelistModel.getResdata().getList().size() > 0){
                       // Replaces the field text with the keyword the server echoes, which fires
                       // the text watcher and so starts another suggestion request.
                       ivSpaceSerchEdit.setText(searchSpacelistModel.getResdata().getKeyword());//搜索词
                       emptyHintView.setVisibility(View.GONE);
                       spaceListView.setVisibility(View.VISIBLE);
                       spaceSearchAdapter.clearItems();
                       spaceSearchAdapter.appendItems(searchSpacelistModel.getResdata().getList());
                   }else {
                       emptyHintView.setVisibility(View.VISIBLE);
                       spaceListView.setVisibility(View.GONE);
                   }

                }
            }
            @Override
            public void onFailure(Call call, Throwable arg1) {
                LoadingDialog.dismiss();
            }

        });

    }
    /**
     * Loads the areas of the given city into areaList and the first area list. A failed request or
     * a nonzero rescode keeps the previous areas.
     */
    private void sendLocation(String id) {
        CircleApi.sendLocation(id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendLocationModel sendLocationModel = (sendLocationModel) response.body();
                if (sendLocationModel != null && sendLocationModel.getRescode() == 0){
                    areaList.clear();
                    areaList.addAll(sendLocationModel.getResdata());
                    locationAdapter.setData(sendLocationModel.getResdata());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    private void showCityPopup() {
        //旋转箭头
        final RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        rotateAnimation.setDuration(300L);
        rotateAnimation.setFillAfter(true);
        // The window is dimmed to 0.4 while the popup shows, and its dismiss listener, set again
        // on each show, restores full opacity.
        if (cityPopup != null) {
            cityPopup.showAtLocation(rlTitle, Gravity.CENTER,0,0);
            setBackgroundAlpha(0.4f);
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole activity window; 1 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the popup from outliving the activity's window; clearing the
        // reference ends use of it after destroy.
        if (cityPopup!=null&&cityPopup != null) {
            cityPopup.dismiss();
            cityPopup = null;
        }

    }
    /**
     * On success, builds the city popup with this activity as its listener. On failure cityPopup
     * stays null and the city label does nothing.
     */
    private void loadCityList() {
        CircleApi.getHomeCity(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HomeCity homeCity = (HomeCity) response.body();
                if (homeCity != null && homeCity.getRescode() == 0 && homeCity.getResdata() != null) {
                    cityPopup = new CityPicker(homeCity.getResdata(), SearchSpaceInfoActivity.this, SearchSpaceInfoActivity.this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**
     * Clears categoryId and replaces location with a fresh instance, so an area from the old city
     * is not sent with the new one. The new city's areas and suggestions are then reloaded.
     */
    @Override
    public void onCitySelected(int position, String name, String id) {
        tvSpaceSerchUnfold.setText(name);
        cityId = id;
        categoryId ="";
        location = new LocitonModel();
        searchSpace(keyword,startDate,cityId,location,filter,endDate,sortType,userId,categoryId);
        sendLocation(cityId);//城市id
        loadSuggestions(keyword,cityId);
    }

    /**
     * Only a successful, non-empty result replaces the list; an empty result leaves the earlier
     * suggestions showing.
     */
    private void loadSuggestions(String keyword, String cityId) {
        CircleApi.getSuggestions(keyword, cityId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SuggestionModel suggestionModel = (SuggestionModel) response.body();
                if (suggestionModel != null && suggestionModel.getRescode() == 0
                        && suggestionModel.getResdata() != null&&suggestionModel.getResdata().size()>0) {
                    cityAdapter.clearItems();
                    cityAdapter.replaceItems(suggestionModel.getResdata());
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }
}
