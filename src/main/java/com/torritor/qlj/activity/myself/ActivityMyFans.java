/*
 * Lists entries from ApiClient.fetchTags in a vertical list and lets each row flip a follow state
 * on the server. reserved fetches the list while showing a LoadingDialog, then switches between
 * the list and the rlSNobackgroud empty panel. The adapter's callback picks the opposite state and
 * calls setFollowState, which on success calls reserved again so the list is rebuilt from the
 * server. loadingDialog is shared by every fetch and is set to null once dismissed.
 */
package com.torritor.qlj.activity.myself;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.MyFansListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetMyInterestListModel;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityMyFans extends BaseActivity {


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
    @BindView(R.id.tv_my_friend_more)
    TextView tvMyFriendMore;
    @BindView(R.id.tv_my_friend_newnum)
    TextView tvMyFriendNewnum;
    @BindView(R.id.rl_no_backgroud)
    RelativeLayout rlSNobackgroud;
    @BindView(R.id.rl_myself_setting_update)
    RelativeLayout rlMyselfSettingUpdate;
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;
    private MyFansListAdapter adapter;
    private AppPreferences netManager;
    /** true 才显示 */
    private boolean showLoading = true;
    /** loading */
    private LoadingDialog loadingDialog;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        netManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        ivBaseEdit.setOnClickListener(this);

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendList.setLayoutManager(linearLayoutManager);
        adapter = new MyFansListAdapter(this, null);
        rlMyFriendList.setAdapter(adapter);
        // The first fetch starts here, before initData attaches the row listener; the adapter
        // already exists, so even a fast reply can be handed to it.
        reserved();
    }

    @Override
    public void initData() {
        adapter.setOnFanClickListener(new MyFansListAdapter.OnFansClickListener() {
            @Override
            public void onFanAction(int position, String id, String followState) {
                // followState "0" sends "1"; any other value, such as "1", sends "0".
                if (followState.equals("0")){
                    setFollowState("1",id);
                }else{
                    setFollowState("0",id);
                }

            }
        });

    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();

                break;
        }
    }

    /**
     * When showLoading is true, a loading dialog is shown for each call. It is dismissed when a
     * reply or a failure arrives, before the list is drawn.
     */
    private void reserved() {
        // showLoading is only set where declared, so every call, including the refetch after a
        // follow change, opens a new dialog.
        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        ApiClient.fetchTags(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Dismissed before the body is read, so the dialog closes even when the body is
                // null and the method returns early.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                GetMyInterestListModel getTags= (GetMyInterestListModel) response.body();
                // A null body, as Retrofit gives for an error HTTP status, leaves the list as it
                // was.
                if (getTags == null) {
                    return;
                }
                int res=getTags.getRescode();
                // A non-zero rescode changes nothing on screen and shows no message.
                if(res==0){
                    // Non-empty data replaces the adapter's rows; null or empty data shows the
                    // empty panel instead.
                    if(getTags.getResdata()!=null&&getTags.getResdata().size()>0){
                        rlSNobackgroud.setVisibility(View.GONE);
                        rlMyFriendList.setVisibility(View.VISIBLE);
                        adapter.replaceFans(getTags.getResdata());
                    }else{
                        rlSNobackgroud.setVisibility(View.VISIBLE);
                        rlMyFriendList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Failure closes the dialog and shows a fixed toast; the list keeps its last
                // contents.
                CommonUtils.showToast("网络请求失败");
            }
        });
    }

    /**
     * isfollow is the state to set for user toid. On code "0" the list is fetched again. Any other
     * code shows the server's message. A network failure shows a toast.
     */
    private void setFollowState(String isfollow, String toid){
        ApiClient.addFavorite(isfollow, toid, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Msg msg= (Msg) response.body();
                if(msg!=null){
                    // Success is code "0" here, compared as a string, unlike the int rescode
                    // checked in reserved.
                    if(msg.getCode().equals("0")){
                        reserved();
                        // This redraw runs at once on the current rows; the refetched list only
                        // reaches the adapter later, through replaceFans.
                        adapter.notifyDataSetChanged();
                    }else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure leaves the row's follow state unchanged.
                CommonUtils.showToast("网络请求失败");
            }
        });
    }
}
