/*
 * Shows applications made to the user's spaces. It overrides each list hook of the guest list
 * screen: title, adapter, request, and how rows are shown and cleared. Loading, the empty state
 * and the refresh on resume come from the parent.
 */
package com.torritor.qlj.activity.myself.staysingle;

import android.support.v7.widget.RecyclerView;

import com.app.net.ApiClient;
import com.torritor.qlj.adapter.SpaceSelfStaySingleListAdapter;
import com.torritor.qlj.bean.MycheckorderModel;

import retrofit2.Callback;

import java.util.List;

/**
 * 空间入住申请：房客申请入住我的空间，点击处理申请
 */
public class ActivitySpaceStaySingle extends ActivityMyselfStaySingle {
    /**
     * Separate from the parent's private adapter field, which stays null here because
     * createAdapter is overridden. That is why showOrders and clearOrders use this field.
     */
    private SpaceSelfStaySingleListAdapter adapter;

    @Override
    protected String title() {
        return "空间入住申请";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new SpaceSelfStaySingleListAdapter(this, null);
        return adapter;
    }

    @Override
    protected void requestOrders(Callback<MycheckorderModel> callback) {
        ApiClient.getSpaceCheckOrder(callback);
    }

    @Override
    protected void showOrders(List<MycheckorderModel.ResdataBean> orders) {
        adapter.replaceItems(orders);
    }

    @Override
    protected void clearOrders() {
        adapter.clearItems();
    }
}
