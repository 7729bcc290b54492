/*
 * Runs a search screen for spaces with a hot-search tag panel, a suggestion list filled as the
 * user types, and a two-column result grid that pages in more results on pull-up. Focus changes,
 * the search key, the clear button and server responses each show or hide the hot panel,
 * suggestion list, result grid and refresh layout, so they all share that visibility state. The
 * keyword field carries the last typed text into load-more, the city label text goes into
 * suggestion requests, and cityId goes to the filter screen. Hot tags and the city picker only
 * appear once their own requests answer.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.SpaceSearchAdapter;
import com.torritor.qlj.adapter.SpaceSearchCityAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.HomeCity;
import com.torritor.qlj.bean.HotSearchBean;
import com.torritor.qlj.bean.HotSearchEntity;
import com.torritor.qlj.bean.SearchSpacelistModel;
import com.torritor.qlj.bean.SuggestionModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.popup.CityPicker;
import com.torritor.qlj.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：空间搜索
 */
public class ActivitySpaceSearch extends BaseActivity implements CityPicker.CityPickerListener {

    @BindView(R.id.iv_space_back)
    ImageView ivSpaceBack;
    @BindView(R.id.tv_space_serch_unfold)
    TextView tvSpaceSerchUnfold;
    @BindView(R.id.iv_space_serch_edit)
    EditText ivSpaceSerchEdit;
    @BindView(R.id.im_edit_clear)
    ImageView imEditClear;
    @BindView(R.id.tv_space_serch_flow)
    TagFlowLayout tvSpaceSerchFlow;
    @BindView(R.id.rl_space_serch_hot)
    LinearLayout rlSpaceSerchHot;
    @BindView(R.id.tv_space_serch_time)
    TextView tvSpaceSerchTime;
    @BindView(R.id.tv_space_serch_loction)
    TextView tvSpaceSerchLoction;
    @BindView(R.id.tv_space_serch_sort)
    TextView tvSpaceSerchSort;
    @BindView(R.id.rl_space_serch_list)
    RecyclerView rlSpaceSerchList;
    /**
     * Filled by the hot-search response and read by both the tag adapter and the tag click
     * handler, so a tag's position indexes the same entry in this list.
     */
    public List<HotSearchBean> hotSearchList = new ArrayList<>();
    @BindView(R.id.rl_space_serch_city_list)
    RecyclerView rlSpaceSerchCityList;
    @BindView(R.id.sr_space_serch_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_lienar)
    LinearLayout noLienar;
    @BindView(R.id.tv_space_serch_line)
    TextView spaceLine;
    @BindView(R.id.rl_title)
    RelativeLayout title;


    /**
     * Stays null until the hot-search response arrives; the tag click handler uses it to mark the
     * tapped tag.
     */
    private TagAdapter hotSearchAdapter;
    private LayoutInflater inflater;

    private SpaceSearchAdapter spaceAdapter;
    private SpaceSearchCityAdapter cityAdapter;
    /**
     * Last text taken from the box by the search action or a text change; load-more reuses it
     * without reading the box again.
     */
    private String keyword;
    /**
     * Created only for a first-page search; both response paths dismiss it and set it to null so a
     * later callback does not dismiss it again.
     */
    private LoadingDialog loadingDialog;
    private boolean searchPending;
    /**
     * Null until the city list loads; showUnfoldPopup returns without showing anything while it is
     * null.
     */
    private CityPicker cityPicker;
    /**
     * Set only by onCitySelected; until a city is chosen it is null and is passed as null to the
     * filter screen.
     */
    private String cityId;

    @Override
    public void initParams(Bundle params) {
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // view in it and fails on a missing required view.
        setContentView(R.layout.activity_shopsearch);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // Used by the hot-search tag adapter to inflate one TextView per tag.
        inflater = LayoutInflater.from(this);

    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The activity itself listens to these six views; onClickEvent tells them apart by view
        // id.
        tvSpaceSerchTime.setOnClickListener(this);
        tvSpaceSerchLoction.setOnClickListener(this);
        tvSpaceSerchSort.setOnClickListener(this);
        imEditClear.setOnClickListener(this);
        ivSpaceBack.setOnClickListener(this);
        tvSpaceSerchUnfold.setOnClickListener(this);

        // Both requests are asynchronous, so the tag area stays empty and the city popup will not
        // open until they answer.
        initNetworkTip();//热搜
        loadHomeCity();//城市

        ivSpaceSerchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus swaps the hot panel and result grid for the suggestion list;
                // losing focus changes nothing here, and only the clear button brings the hot
                // panel back.
                if (hasFocus) {
                    rlSpaceSerchHot.setVisibility(View.GONE);
                    imEditClear.setVisibility(View.VISIBLE);
                    rlSpaceSerchList.setVisibility(View.GONE);
                    rlSpaceSerchCityList.setVisibility(View.VISIBLE);
                    spaceLine.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });

//        editText搜索键的监听事件
        ivSpaceSerchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed (returns true); any other action returns false
                // so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = ivSpaceSerchEdit.getText().toString();
                    // Empty text only shows a toast and sends no request.
                    if (TextUtils.isEmpty(keyword)) {
                        CommonUtils.showToast("请输入你要搜索的商品");
                    } else {
                        rlSpaceSerchList.setVisibility(View.VISIBLE);
                        rlSpaceSerchCityList.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        CommonUtils.hideKeyboard(ActivitySpaceSearch.this);
                        // true marks a first page: it shows the loading dialog and lets a
                        // non-empty response clear the old results before adding new ones.
                        searchSpaces(keyword, true);
                    }
                    return true;
                }
                return false;
            }
        });

        ivSpaceSerchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the text: shown for one or more characters, hidden for
                // none.
                if (s != null && s.length() > 0) {
                    imEditClear.setVisibility(View.VISIBLE);
                } else {
                    imEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change asks for suggestions with the current city label,
                // including text set by a tag tap or a suggestion tap; clearing to empty sends
                // nothing and leaves the old suggestions in the list.
                if (!ivSpaceSerchEdit.getText().toString().equals("")) {
                    keyword = ivSpaceSerchEdit.getText().toString();
                    loadSuggestions(keyword, tvSpaceSerchUnfold.getText().toString());
                }
            }
        });
        ivSpaceSerchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores focusability that the clear button removes; returning false lets the
                // EditText still handle the touch itself, so the cursor and keyboard work.
                ivSpaceSerchEdit.setFocusable(true);
                ivSpaceSerchEdit.setFocusableInTouchMode(true);
                ivSpaceSerchEdit.requestFocus();
                return false;
            }
        });
        // Attaches the hot-tag click handler.
        reserved();

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay, if the adapter reports no more data the footer is put
                // into its no-more-data state with a toast; otherwise another batch is requested
                // and appended. finishLoadMore runs on both branches.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (spaceAdapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                            refreshLayout.setNoMoreData(true);
                        } else {
                            searchSpaces(keyword, false);
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        //空间搜索
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchList.setLayoutManager(mLayoutManager);

        // Both adapters start with no items; search and suggestion responses fill them.
        spaceAdapter = new SpaceSearchAdapter(this, null);
        rlSpaceSerchList.setAdapter(spaceAdapter);

        //城市搜索
        LinearLayoutManager mCityLayoutManager = new LinearLayoutManager(this);
        mCityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchCityList.setLayoutManager(mCityLayoutManager);

        cityAdapter = new SpaceSearchCityAdapter(this, null);
        rlSpaceSerchCityList.setAdapter(cityAdapter);

        spaceAdapter.setOnSpaceClickListener(new SpaceSearchAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String item, String tod) {
                // The clicked item is sent as spaceId and tod as tod to the details screen.
                Intent intent = new Intent(ActivitySpaceSearch.this, ActivitySpaceDetails.class);
                intent.putExtra("spaceId", item);
                intent.putExtra("tod", tod);
                startActivity(intent);
            }
        });

        cityAdapter.setOnCityClickListener(new SpaceSearchCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position, String str) {
                // Setting the text fires afterTextChanged, so a suggestion tap sends another
                // suggestion request; it also shows the result grid without running a search.
                ivSpaceSerchEdit.setText(str);
                rlSpaceSerchList.setVisibility(View.VISIBLE);
                rlSpaceSerchCityList.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onNetworkRestored() {

    }

    /**
     * 热门搜索点击监听
     */
    private void reserved() {
        tvSpaceSerchFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //填充编辑框
                ivSpaceSerchEdit.setText(hotSearchList.get(position).getTitle());
                // Moves the cursor to the end of the inserted title.
                ivSpaceSerchEdit.setSelection(ivSpaceSerchEdit.getText().toString().length());
                // Marks only the tapped tag as selected.
                hotSearchAdapter.setSelectedList(new int[]{position});
                return true;
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_space_back:
                finish();
                break;
            case R.id.tv_space_serch_unfold:
                showUnfoldPopup();
                break;
            case R.id.im_edit_clear:
                // Setting empty text hides the clear icon through onTextChanged and sends no
                // suggestion request. setFocusable(false) keeps the box from taking focus back
                // until the touch listener restores it.
                ivSpaceSerchEdit.setText("");
                ivSpaceSerchEdit.setFocusable(false);
                ivSpaceSerchEdit.clearFocus();
                rlSpaceSerchHot.setVisibility(View.VISIBLE);
                rlSpaceSerchList.setVisibility(View.GONE);
                rlSpaceSerchCityList.setVisibility(View.GONE);
                spaceLine.setVisibility(View.VISIBLE);
                CommonUtils.hideKeyboard(ActivitySpaceSearch.this);
                break;
            case R.id.tv_space_serch_time:
            case R.id.tv_space_serch_loction:
            case R.id.tv_space_serch_sort:
                // All three filter tabs open the same screen with the current box text, the city
                // label and cityId.
                startActivity(new Intent(this, SearchSpaceInfoActivity.class).putExtra("key", ivSpaceSerchEdit.getText().toString())
                        .putExtra("IntentcityName", tvSpaceSerchUnfold.getText().toString()).putExtra("IntentcityId", cityId));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 空间搜索
     */
    private void searchSpaces(String keyword, final boolean isRefresh) {
        // A first page creates a new loading dialog.
        if (isRefresh) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        // Only the keyword is sent; the other four arguments are empty strings.
        ApiClient.searchSpaceList(keyword, "", "", "", "", new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SearchSpacelistModel vo = (SearchSpacelistModel) response.body();
                // The dialog is dismissed before the body is checked, so an error body or a null
                // body still closes it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (vo != null) {
                    // A nonzero rescode or null data returns early and leaves the current views as
                    // they are.
                    if (vo.getRescode() != 0 || vo.getResdata() == null) {
                        return;

                    }
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    rlSpaceSerchList.setVisibility(View.VISIBLE);
                    if (vo.getResdata().getList() != null && vo.getResdata().getList().size() > 0) {
                        // Old results are cleared only on a first page, so load-more adds to the
                        // list.
                        if (isRefresh) {
                            spaceAdapter.clearItems();
                        }
                        // When the adapter reports no more data, the footer finishes and this
                        // batch is not appended.
                        if (spaceAdapter.isNoMoreData()) {
                            mSmartRefreshLayout.finishLoadMore(true);
                        } else {
                            spaceAdapter.appendItems(vo.getResdata().getList());
                        }
                    } else {
                        // An empty or null list hides the grid and refresh layout, on a first page
                        // and on load-more alike.
                        mSmartRefreshLayout.finishLoadMore(false);
                        mSmartRefreshLayout.closeHeaderOrFooter();
                        rlSpaceSerchList.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed request only closes the dialog; the views stay unchanged.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }


    /**
     * 获取热门搜索
     */
    private void initNetworkTip() {
        ApiClient.getHotSearch(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HotSearchEntity vo = (HotSearchEntity) response.body();
                // Each entry is copied into a HotSearchBean (amount, title, lat, lng) and appended
                // to hotSearchList.
                if (vo != null && vo.getRescode() == 0) {
                    for (HotSearchEntity.ResdataBean searchModel : vo.getResdata()) {
                        HotSearchBean searchBean = new HotSearchBean();
                        searchBean.setAmount(searchModel.getAmount());
                        searchBean.setTitle(searchModel.getTitle());
                        searchBean.setLat(searchModel.getLat());
                        searchBean.setLng(searchModel.getLng());
                        hotSearchList.add(searchBean);
                    }
                    // Each tag is inflated with attachToRoot false because the flow layout adds
                    // the view itself.
                    hotSearchAdapter = new TagAdapter(hotSearchList) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object item) {
                            TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy, tvSpaceSerchFlow, false);
                            tv.setText(hotSearchList.get(position).getTitle());
                            return tv;
                        }
                    };
                    tvSpaceSerchFlow.setAdapter(hotSearchAdapter);
                }
            }

            // On failure no adapter is set, so the tag area stays empty.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 获取城市列表
     */
    private void loadHomeCity() {
        ApiClient.getHomeCity(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HomeCity vo = (HomeCity) response.body();
                // Created only for rescode 0 with non-null data. This activity is passed as the
                // listener, so a chosen city arrives in onCitySelected.
                if (vo != null && vo.getRescode() == 0 && vo.getResdata() != null) {
                    cityPicker = new CityPicker(vo.getResdata(), ActivitySpaceSearch.this, ActivitySpaceSearch.this);
                }

            }

            // On failure cityPicker stays null, so tapping the city label does nothing.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 获取提示词
     */
    private void loadSuggestions(String keyword, String cityName) {
        // cityName is whatever the city label shows, which changes only when onCitySelected sets
        // it.
        ApiClient.getSuggestions(keyword, cityName, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                SuggestionModel vo = (SuggestionModel) response.body();
                // Only a successful, non-empty answer replaces the list; an empty answer keeps the
                // previous suggestions.
                if (vo != null && vo.getRescode() == 0 && vo.getResdata() != null && vo.getResdata().size() > 0) {
                    cityAdapter.clearItems();
                    cityAdapter.replaceItems(vo.getResdata());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    public void onCitySelected(int position, String cityName, String cityId) {
        // The label becomes the city name for the next suggestion request, and the id goes to
        // the filtered search; nothing is re-queried.
        tvSpaceSerchUnfold.setText(cityName);
        this.cityId = cityId;
    }


    /**
     * 显示城市选择弹窗
     */
    private void showUnfoldPopup() {
        final RotateAnimation animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4f);
        animation.setDuration(300);
        animation.setFillAfter(true);

        // Returns before showing anything while the city list has not loaded.
        if (cityPicker == null) {
            return;
        }
        // The popup is centred over the title view and the window is dimmed to 0.4; the dismiss
        // listener sets it back to 1.0.
        cityPicker.showAtLocation(title, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);

        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setWindowAlpha(float alpha) {
        // The window's layout attributes are read, changed and written back with setAttributes so
        // the new alpha takes effect on the whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


}
