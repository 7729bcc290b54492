/*
 * Lists stay applications in a RecyclerView with an empty-state text and reloads them on every
 * onResume. The private loadOrders drives five protected hooks: title, createAdapter,
 * requestOrders, showOrders and clearOrders. A subclass overrides these together to show another
 * list with its own adapter. The base version shows the user's own applications through
 * MySelfStaySingleListAdapter.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.net.ApiClient;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.MySelfStaySingleListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.MycheckorderModel;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 我的入住申请：房客提交的入住申请，点击进入申请函。ActivitySpaceStaySingle lists the
 * applications to my spaces through the same screen.
 */
public class ActivityMyselfStaySingle extends BaseActivity {
    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private TextView tvEmpty;
    private RecyclerView rvList;
    /**
     * Set only by the base createAdapter. If a subclass overrides createAdapter, this field stays
     * null, so that subclass must also override showOrders and clearOrders.
     */
    private MySelfStaySingleListAdapter adapter;

    @Override
    public void initParams(Bundle arg) {
        setContentView(R.layout.activity_stay_single_list);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        ivBaseBack = (ImageView) findViewById(R.id.iv_base_back);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        tvEmpty = (TextView) findViewById(R.id.tv_stay_single_empty);
        rvList = (RecyclerView) findViewById(R.id.rv_stay_single_list);
        // title() is a hook, so a subclass supplies its own heading here.
        tvBaseTitle.setText(title());
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter both builds the adapter and keeps the reference that showOrders and
        // clearOrders use later.
        rvList.setAdapter(createAdapter());
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNetworkRestored() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从申请函返回时刷新状态
        loadOrders();
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.iv_base_back) {
            finish();
        }
    }

    protected String title() {
        return "我的入住";
    }

    protected RecyclerView.Adapter createAdapter() {
        adapter = new MySelfStaySingleListAdapter(this, null);
        return adapter;
    }

    protected void requestOrders(Callback<MycheckorderModel> callback) {
        ApiClient.getMyCheckOrder(callback);
    }

    protected void showOrders(List<MycheckorderModel.ResdataBean> orders) {
        adapter.updateList(orders);
    }

    protected void clearOrders() {
        adapter.clearList();
    }

    private void loadOrders() {
        requestOrders(new Callback<MycheckorderModel>() {
            @Override
            public void onResponse(Call<MycheckorderModel> call, Response<MycheckorderModel> response) {
                MycheckorderModel model = response.body();
                // A null body ends with no message and no change.
                if (model == null) {
                    return;
                }
                if (model.getRescode() == 0) {
                    // Null or empty data shows the empty text and clears the old rows, so a list
                    // emptied on the server leaves no stale entries. Three orders, for example,
                    // hide the empty text and are passed to showOrders.
                    if (model.getResdata() != null && model.getResdata().size() > 0) {
                        tvEmpty.setVisibility(View.GONE);
                        showOrders(model.getResdata());
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        clearOrders();
                    }
                } else {
                    // A nonzero rescode shows resmsg and leaves the current rows as they are.
                    CommonUtils.showToast(model.getResmsg());
                }
            }

            @Override
            public void onFailure(Call<MycheckorderModel> call, Throwable t) {
                // A network failure shows a toast and leaves the list unchanged.
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }
}
