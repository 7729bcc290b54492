/*
 * Search landing screen for circles: on start it asks CircleApi for hot words and the user's
 * search history and shows them as two tag clouds, and as the user types it asks for hint entries
 * and lists them in a RecyclerView. Tapping a hot or history tag, tapping a type "3" hint, or
 * pressing the keyboard's search action hands the keyword to ActivityCircleSearch and closes this
 * screen; hint types "1" and "2" open a circle or a user page instead. The hasHistory flag is set
 * by the home load and reset by clearHistory, and the text watcher and the clear button read it so
 * that emptying the box shows the history panel again only when entries exist. The views must be
 * bound in initParams before initData, initView and initListener touch them, and initView must
 * create hintAdapter before initListener registers its item click listener.
 */
package com.torritor.qlj.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityUserHomePage;
import com.torritor.qlj.adapter.CircleSearchHintAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommSearchOneModel;
import com.torritor.qlj.bean.sendcommSearchTwoModel;
import com.torritor.qlj.net.CircleApi;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityCircleSearchHome extends BaseActivity{
    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    @BindView(R.id.tf_circle_search_hot)
    TagFlowLayout tfCircleSearchHot;
    @BindView(R.id.rl_circle_search_hot)
    LinearLayout rlCircleSearchHot;
    @BindView(R.id.tv_circle_search_his_close)
    ImageView tvCircleSearchHisClose;
    @BindView(R.id.tf_circle_search_his)
    TagFlowLayout tfCircleSearchHis;
    @BindView(R.id.rl_circle_search_his)
    RelativeLayout rlCircleSearchHis;
    @BindView(R.id.rl_circle_search_list)
    RecyclerView rlCircleSearchList;
    @BindView(R.id.sr_circle_search_layout)
    SmartRefreshLayout srCircleSearchLayout;
    @BindView(R.id.ll_circle_search_hint)
    LinearLayout llCircleSearchHint;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;

    private TagAdapter hotTagAdapter;//热门标签适配器
    private TagAdapter historyTagAdapter;//历史标签适配器
    /**
     * Backing list of hotTagAdapter; a tag's click position indexes straight into it, so it must
     * keep the same order as the adapter built over it.
     */
    public List<String> hotWords = new ArrayList<>();//热词
    /**
     * Backing list of historyTagAdapter, filled only from a non-empty history response and indexed
     * by tag position in the same way.
     */
    public List<String> historyWords = new ArrayList<>();//历史记录
    private LayoutInflater inflater;//加载器
    /**
     * Becomes true once the server returns at least one history entry, false again once it is
     * cleared.
     */
    private boolean hasHistory=false;
    /**
     * Created in initView with no data and refilled by each successful, non-empty hint response in
     * loadSearchResults; its item clicks are routed by type in initListener.
     */
    private CircleSearchHintAdapter hintAdapter;
    private AppPreferences userSession;
    private String keyword;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it;
        // every other init method relies on those fields.
        setContentView(R.layout.activity_circle_search_home);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initData() {
        userSession=AppPreferences.getInstance();
        inflater = LayoutInflater.from(this);
        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);
        tvCircleSearchHisClose.setOnClickListener(this);
        // The request is asynchronous, so the hot and history tag clouds stay empty until its
        // callback builds their adapters.
        loadSearchHome();
    }

    @Override
    public void initView() {
       LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleSearchList.setLayoutManager(manager);
        hintAdapter=new CircleSearchHintAdapter(this,null);
        rlCircleSearchList.setAdapter(hintAdapter);
    }

    @Override
    public void initListener() {
        tfCircleSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setText fires the text watcher, which hides both panels and sends a hint request
                // for this word before startSearchResult closes the screen; setSelection then puts
                // the cursor after the inserted word.
                etCircleSearch.setText(hotWords.get(position));
                etCircleSearch.setSelection(etCircleSearch.getText().toString().length());
                // Marks only the tapped tag as selected, replacing any earlier selection.
                hotTagAdapter.setSelectedList(new int[]{position});
                //热门词条跳转搜索结果列表
                startSearchResult(hotWords.get(position));
                return true;
            }
        });
        tfCircleSearchHis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etCircleSearch.setText(historyWords.get(position));
                etCircleSearch.setSelection(etCircleSearch.getText().toString().length());
                historyTagAdapter.setSelectedList(new int[]{position});
                //历史词条跳转搜索结果列表
                startSearchResult(historyWords.get(position));
                return true;
            }
        });
        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text hides hot and history; empty text shows hot, shows history only if any
                // exists, and hides the hint list.
                // The list itself becomes visible only when a hint request returns entries.
                if (s.length()>0){
                    rlCircleSearchHot.setVisibility(View.GONE);
                    rlCircleSearchHis.setVisibility(View.GONE);
                  if(!etCircleSearch.getText().toString().equals("")){
                      // Every non-empty edit sends its own request with the whole current text, so
                      // typing "ab" asks once for "a" and once for "ab".
                      loadSearchResults(etCircleSearch.getText().toString());
                  }
                }else {
                    rlCircleSearchHot.setVisibility(View.VISIBLE);
                    rlCircleSearchHis.setVisibility(hasHistory?View.VISIBLE:View.GONE);
                    rlCircleSearchList.setVisibility(View.GONE);
                }
            }
        });
        hintAdapter.setOnItemClickListener(new CircleSearchHintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String id, String title, String userId, String type) {
                // Type "1" opens a circle page with id as the CoterieId extra and closes this
                // screen, "2" opens a user page, and "3" searches the hint's title; any other type
                // does nothing.
                if (type.equals("1")){//圈子
                    Intent intent=new Intent(ActivityCircleSearchHome.this, ActivityCirclrHomePage.class);
                    intent.putExtra("CoterieId",id);
                    startActivity(intent);
                    finish();
                }else if (type.equals("2")){//用户
                    // When id equals the logged-in user's id the user's own home page opens,
                    // otherwise the other user's page; both receive userId and, unlike type "1",
                    // leave this screen on the back stack.
                    if (id.equals(userSession.getUserId())){
                        Intent intent = new Intent(ActivityCircleSearchHome.this,ActivityMineHomePage.class);
                        intent.putExtra("userId",userId);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ActivityCircleSearchHome.this,ActivityUserHomePage.class);
                        intent.putExtra("userId",userId);
                        startActivity(intent);
                    }
                }else if (type.equals("3")){//热词
                   startSearchResult(title);
                }
            }
        });
        etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; any other
                // action returns false so that default editor handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text shows a toast and stays on this screen instead of searching.
                    if (TextUtils.isEmpty(etCircleSearch.getText().toString())){
                        CommonUtils.showToast("请输入关键字");
                    }else{
                        CommonUtils.hideKeyboard(ActivityCircleSearchHome.this);
                        startSearchResult(etCircleSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        // Dispatches on the three ids whose click listeners initData registered with this
        // activity.
        switch (v.getId()){
            case R.id.iv_circle_search_clear://清空搜索编辑框
                // History is shown only if the server has returned any, hot words always. The
                // setText("") below then runs the watcher's empty branch, which applies the same
                // panel visibility and hides the hint list.
                if(!hasHistory){
                    rlCircleSearchHis.setVisibility(View.GONE);
                }else{
                    rlCircleSearchHis.setVisibility(View.VISIBLE);
                }
                rlCircleSearchHot.setVisibility(View.VISIBLE);
                etCircleSearch.setText("");
                break;
            case R.id.tv_circle_search_close://关闭activity
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_circle_search_his_close://清空历史记录
                clearHistory();
                break;
        }
    }

    /**
     * 加载热词&&历史记录
     */
    private void loadSearchHome() {
        CircleApi.getCircleSearchHome(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The raw Callback type makes body() return Object, so it is cast here; a null
                // body, like onFailure, leaves the screen unchanged.
                sendcommSearchOneModel model=(sendcommSearchOneModel)response.body();
                if (model!=null){
                    // rescode 0 means success; any other code only shows resmsg as a toast.
                    if (model.getRescode()==0){
                        // Clearing first makes a repeated load replace the hot words rather than
                        // append to them.
                        hotWords.clear();
                        hotWords.addAll(model.getResdata().getHotSearch());
                        if ((model.getResdata().getHistoryRecord()!=null)&&(model.getResdata().getHistoryRecord().size()>0)){
                            hasHistory=true;
                            rlCircleSearchHis.setVisibility(View.VISIBLE);
                            historyWords.clear();
                            historyWords.addAll(model.getResdata().getHistoryRecord());
                            // A fresh adapter over historyWords is set on each load; getView
                            // inflates one TextView per entry with attachToRoot false, leaving the
                            // flow layout to add it.
                            historyTagAdapter=new TagAdapter<String>(historyWords) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy,
                                        tfCircleSearchHis, false);
                                    tv.setText(historyWords.get(position));
                                    return tv;
                                }
                            };
                            tfCircleSearchHis.setAdapter(historyTagAdapter);
                        }else{
                            rlCircleSearchHis.setVisibility(View.GONE);
                        }
                        // Built after the history branch whatever its outcome, so the hot tags
                        // appear on every successful response.
                        hotTagAdapter=new TagAdapter<String>(hotWords) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) inflater.inflate(R.layout.shop_search_histroy,
                                        tfCircleSearchHot, false);
                                tv.setText(hotWords.get(position));
                                return tv;
                            }
                        };
                        tfCircleSearchHot.setAdapter(hotTagAdapter);
                    }else {
                        CommonUtils.showToast(model.getResmsg());
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Hides the keyboard, opens ActivityCircleSearch with the word as the "key" extra and closes
     * this screen; overridePendingTransition comes after startActivity and finish so the slide
     * animation replaces the default transition.
     */
    private void startSearchResult(String hotWord) {
        CommonUtils.hideKeyboard(this);
        Intent intent=new Intent(this,ActivityCircleSearch.class);
        intent.putExtra("key",hotWord);
        startActivity(intent);
        finish();
        //启动动画
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * 清除查询记录
     */
    private void clearHistory() {
        // Msg carries its code as a string, unlike the int rescode of the search models; "0" hides
        // the panel for good.
        CircleApi.clearCircleSearchHistory(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg model=(Msg)response.body();
                if (model!=null){
                    // Success also resets hasHistory, so later clears of the search box keep the
                    // panel hidden; a null body or a failure leaves the panel as it is.
                    if (model.getCode().equals("0")){
                        hasHistory=false;
                        rlCircleSearchHis.setVisibility(View.GONE);
                    }else {
                        CommonUtils.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 下拉列表搜索结果加载
     */
    private void loadSearchResults(String key) {
        // Called from the text watcher for each non-empty edit; a successful, non-empty response
        // fills hintAdapter and shows the list.
        CircleApi.getCircleSearchHint(key,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommSearchTwoModel model=(sendcommSearchTwoModel)response.body();
                if (model!=null){
                    if (model.getRescode()==0){
                        // A successful but null or empty result leaves the list's visibility and
                        // its current entries as they were.
                        if ((model.getResdata()!=null)&&(model.getResdata().size()>0)){
                            rlCircleSearchList.setVisibility(View.VISIBLE);
                            hintAdapter.setData(model.getResdata());
                        }
                    }else {
                        // An error code hides the list, then shows resmsg as a toast.
                        rlCircleSearchList.setVisibility(View.GONE);
                      CommonUtils.showToast(model.getResmsg());
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
