/*
 * Shows the user's circles as a paged, pull-to-refresh list, with a drop-down to switch between
 * two sort orders and a long-press menu to pin or leave a circle. Every list load in this class
 * goes through loadCircleList, which asks CircleApi for one page using the current sortType and
 * pageNo, then either replaces or appends the adapter's items. pageNo is shared state: it is reset
 * to 1 on resume, refresh, sort change and after pinning, raised by load-more, and stepped back
 * when a load-more gets no body or fails. circleList is cleared, appended and trimmed at the same
 * points as the adapter, so adapter positions can index it.
 */
package com.torritor.qlj.activity.circle;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.MyCircleListAdapter;
import com.torritor.qlj.adapter.OptionSortAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.SortDataModel;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.popup.SortPopupWindow;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.ShareDialog2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnSortSelectListener so that sortPopup, built with this activity as its listener,
 * reports each pick to onSortSelected.
 */
public class ActivityMyCircleList extends BaseActivity implements SortPopupWindow.OnSortSelectListener {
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
    @BindView(R.id.tv_base_picture)
    TextView tvBasePicture;
    @BindView(R.id.tv_base_time)
    TextView tvBaseTime;
    @BindView(R.id.tv_base_search)
    TextView tvBaseSearch;
    @BindView(R.id.tv_circle_list_screen)
    TextView tvCircleListScreen;
    @BindView(R.id.rl_circle_list_screen)
    RelativeLayout rlCircleListScreen;
    @BindView(R.id.rl_circle_list)
    RecyclerView rlCircleList;
    @BindView(R.id.sf_circle_list_refresh)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.rl_circle_list_no)
    RelativeLayout rlCircleListNo;


    private MyCircleListAdapter circleAdapter;
    /**
     * Kept in the same order as the adapter's items, because item clicks and the quit action use
     * an adapter position to read or remove an entry here.
     */
    private List<sendCommFindCoterieModel.ResdataBean> circleList = new ArrayList<>();
    //排序
    private SortPopupWindow sortPopup;
    private OptionSortAdapter sortAdapter;
    private List<SortDataModel> sortItems = new ArrayList<>();
    /**
     * 1-based page index sent to the server as a string; for example, after a first load and two
     * load-mores it is 3, and the third page is requested.
     */
    private int pageNo = 1;
    private String circleKey;
    private ArrayAdapter<String> optionAdapter;
    private List<SortDataModel> screenOptions = new ArrayList<>();
    /**
     * Null until a sort is picked, so loads before any pick send a null sort type; afterwards it
     * holds "0" or "1".
     */
    private String sortType;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind because binding looks the annotated
        // views up in it; a missing id would fail here.
        setContentView(R.layout.activity_my_circle_list);
        ButterKnife.bind(this);
        setFullScreen(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("我的圈子");
        tvBaseSaveOne.setText("+ 创建圈子");
        tvBaseSaveOne.setTextColor(getResources().getColor(R.color.unified_black));
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The ids handled in onClickEvent are exactly the three views registered here.
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvCircleListScreen.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Builds the two sort options in display order; only the first is marked as shown, so the
        // default order starts as the current choice.
        for (int i = 0; i < 2; i++) {
            SortDataModel model = new SortDataModel();
            if (i == 0) {
                model.setName("默认排序");
                model.setShow(true);
            } else {
                model.setName("时间排序");
                model.setShow(false);
            }
            sortItems.add(model);
        }
        sortPopup = new SortPopupWindow(sortItems, ActivityMyCircleList.this,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCircleList.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; items arrive only through appendCircles in
        // loadCircleList.
        circleAdapter = new MyCircleListAdapter(ActivityMyCircleList.this, null);
        rlCircleList.setAdapter(circleAdapter);
        // Initial load of page 1 with the blocking dialog, replacing any existing items.
        loadCircleList(true, sortType, true, pageNo);
    }

    @Override
    public void initListener() {
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 1000 ms before acting. finishLoadMore closes the footer right after the
                // request is sent, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // When the adapter reports no more data, pageNo is not raised and no
                        // request goes out; otherwise, for example, pageNo 2 becomes 3 and page 3
                        // is appended.
                        if (circleAdapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            pageNo++;
                            loadCircleList(false, sortType, false, pageNo);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        mSmartR.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // A refresh goes back to page 1 and replaces the items without the dialog;
                        // the header is closed as soon as the request is sent.
                        pageNo =1;
                        loadCircleList(true, sortType, false, pageNo);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        circleAdapter.setOnCircleItemClickListener(new MyCircleListAdapter.OnCircleItemClickListener() {
            @Override
            public void onItemClick(int position, String circleItme) {
                // Opened for a result (by ActivityReleaseDynamic), the pick goes back as result 5.
                if (getCallingActivity() != null) {
                    // The name comes from circleList at the same position as the tapped adapter
                    // item, which holds only while both lists stay in step.
                    setResult(5, new Intent().putExtra("coterieName", circleList.get(position).getCoterieName())
                            .putExtra("coterieId", circleItme));
                    finish();
                    return;
                }
                Intent intent = new Intent(ActivityMyCircleList.this, ActivityCirclrHomePage.class);
                intent.putExtra("CoterieId", circleItme);
                startActivity(intent);
            }
        });

        circleAdapter.setOnCircleItemLongClickListener(new MyCircleListAdapter.OnCircleItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, String circleItme) {
                // A long press opens the pin or quit menu for that circle.
                showCircleMenu(position, circleItme);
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
            case R.id.tv_base_save_one:
                Intent intent = new Intent(this, ActivityCreateCircle.class);
                startActivity(intent);
                break;
            case R.id.tv_circle_list_screen:
                showSortPopup();
                break;
        }
    }


    /**
     * isLoad true clears circleList and the adapter before appending, as for page 1; false appends
     * a further page. isDeal shows the blocking loading dialog. The pageNo parameter shadows the
     * field and records which page this request asked for.
     */
    private void loadCircleList(final boolean isLoad, String sortType, boolean isDeal, final int pageNo) {
        if (isDeal) {
            LoadingDialog.show(this);
        }
        CircleApi.getMyCircleList(sortType, String.valueOf(pageNo), new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // A null body falls to the else branch, which also dismisses a dialog shown by
                // isDeal.
                sendCommFindCoterieModel bean = (sendCommFindCoterieModel) response.body();
                if (bean != null) {
                    LoadingDialog.dismiss();
                    // A non-zero rescode hides the whole list and shows the empty view, even if
                    // earlier pages were already shown, then shows the server's message.
                    if (bean.getRescode() != 0) {
                        rlCircleListNo.setVisibility(View.VISIBLE);
                        mSmartR.setVisibility(View.GONE);
                        mSmartR.closeHeaderOrFooter();
                        CommonUtils.showToast(bean.getResmsg());
                    } else {
                        // With a zero rescode but null or empty data, nothing changes: the current
                        // items and views stay as they are.
                        if (bean.getResdata() != null && bean.getResdata().size() > 0) {
                            rlCircleListNo.setVisibility(View.GONE);
                            mSmartR.setVisibility(View.VISIBLE);
                            if (isLoad) {
                                circleList.clear();
                                circleAdapter.clearCircles();
                            }
                            circleList.addAll(bean.getResdata());
                            circleAdapter.appendCircles(bean.getResdata());
                        }
                    }
                } else {
                    LoadingDialog.dismiss();
                    // Rolls back only for a load-more, and only if no other call has moved the
                    // field since. For example, a failed load-more of page 3 sets pageNo back to 2
                    // so the next load-more asks for 3 again; if a refresh had reset it to 1
                    // meanwhile, 1 is left alone.
                    if (!isLoad && ActivityMyCircleList.this.pageNo == pageNo) {
                        ActivityMyCircleList.this.pageNo--;
                    }
                    // finishRefresh(false) ends the header animation with a failed state.
                    mSmartR.finishRefresh(false);
                    mSmartR.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("qaz", "onFailure: " + t);
                LoadingDialog.dismiss();
                if (!isLoad && ActivityMyCircleList.this.pageNo == pageNo) {
                    ActivityMyCircleList.this.pageNo--;
                }
                // On failure the empty view replaces the list only when nothing has been loaded;
                // items already shown are kept.
                if (circleList.isEmpty()) {
                    rlCircleListNo.setVisibility(View.VISIBLE);
                    mSmartR.setVisibility(View.GONE);
                }
            }
        });

    }

    private void showSortPopup() {
        RotateAnimation ra1 = new RotateAnimation(
                0.0f, 90.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra1.setDuration(300);
        ra1.setFillAfter(true);
        // Drops the sort popup below the sort label, offset 20 px right and 10 px down.
        sortPopup.showAsDropDown(tvCircleListScreen, 20, 10);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the window goes away keeps it from outliving the activity;
        // clearing the field stops later use.
        if (sortPopup != null) {
            if (sortPopup != null) {
                sortPopup.dismiss();
                sortPopup = null;
            }
        }
    }


    @Override
    public void onSortSelected(int position, String item) {
        tvCircleListScreen.setText(item);
        if (item.equals("时间排序")) {
            sortType = "1";
        } else {
            sortType = "0";
        }
        Log.i("qaz", "onWork: " + sortType);
        pageNo = 1;
        loadCircleList(true, sortType, false, pageNo);

    }

    /**
     * Sends flag for the circle. Only when the server answers code "0" and flag is "0", the value
     * the quit action passes, is the item removed from the adapter and circleList together so
     * later positions stay aligned. Another code shows the server message; a null body or network
     * failure does nothing.
     */
    private void updateCircleState(final int position, final String flag, String coterieId) {
        CircleApi.setCircleState(coterieId, flag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        if (flag.equals("0")) {
                            circleAdapter.removeItem(position);
                            circleList.remove(position);
                        }
                    } else {
                        CommonUtils.showToast(bean.getMsg());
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
        // Each return to this screen reloads page 1 with the dialog, so changes made elsewhere,
        // such as a circle created in ActivityCreateCircle, show up.
        pageNo = 1;
        loadCircleList(true, sortType, true, pageNo);
    }

    private void showCircleMenu(final int position, final String circleItme) {
        // ShareDialog2 reports the id of the option tapped: the pin option calls setCircleTop with
        // "1", the quit option calls updateCircleState with "0", and any other id is ignored.
        ShareDialog2 dialog = new ShareDialog2(ActivityMyCircleList.this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShareOptionListener(new ShareDialog2.OnShareOptionListener() {
            @Override
            public void onShareOption(int flag) {
                switch (flag) {
                    case R.id.tv_share_stick:
                        setCircleTop(circleItme, "1");
                        break;
                    case R.id.tv_share_quit:
                        updateCircleState(position, "0", circleItme);
                        break;

                }

            }
        });
        dialog.show();
    }

    private void setCircleTop(String circleItme, String flag) {
        // On code "0" the list is reloaded from page 1 with the dialog, so the server's new order
        // with the pinned circle is shown; a null body or failure changes nothing.
        CircleApi.setTop(circleItme, flag, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg bean = (Msg) response.body();
                if (bean != null) {
                    if (bean.getCode().equals("0")) {
                        // 刷新列表
                        pageNo = 1;
                        loadCircleList(true, sortType, true, pageNo);
                    } else {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
