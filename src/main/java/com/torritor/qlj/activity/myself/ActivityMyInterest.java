/*
 * Lists entries from ApiClient.fetchRanking in a vertical list and lets each row toggle a follow
 * state through ApiClient.addFavorite. reserved shows a LoadingDialog, fetches the list, keeps it
 * in interests and hands it to the adapter. When a row's button is tapped, updateFollowState sends
 * the new state. On success it rewrites the eachother field of the item at that position in
 * interests and redraws just that row, without refetching. updateFollowState therefore relies on a
 * successful fetch having filled interests first.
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
import com.torritor.qlj.adapter.MyInterestListAdapter;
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
import java.util.List;

public class ActivityMyInterest extends BaseActivity {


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
    @BindView(R.id.rl_myself_setting_update)
    RelativeLayout rlMyselfSettingUpdate;
    @BindView(R.id.rl_my_friend_list)
    RecyclerView rlMyFriendList;
    private MyInterestListAdapter adapter;
    private AppPreferences netManager;
    /** true 才显示 */
    private boolean showLoading = true;
    /** loading */
    private LoadingDialog loadingDialog;

    /**
     * Set on each successful fetch and indexed by adapter position in updateFollowState; null
     * until the first fetch succeeds.
     */
    private List<GetMyInterestListModel.ResdataBean> interests;
    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_my_interest);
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
        adapter = new MyInterestListAdapter(this, null);
        rlMyFriendList.setAdapter(adapter);
        // A zero change duration makes notifyItemChanged swap the row's content without the
        // default cross-fade.
        rlMyFriendList.getItemAnimator().setChangeDuration(0);
        reserved();
    }

    @Override
    public void initData() {
        adapter.setOnInterestClickListener(new MyInterestListAdapter.OnInterestClickListener() {
            @Override
            public void onInterestClick(int position, String id, CharSequence isFollow) {
                // The choice comes from the button's current label: text equal to "关注" sends "1",
                // and any other text sends "0".
                if(isFollow.toString().equals("关注")){
                    updateFollowState(position,"1",id);
                }else{
                    updateFollowState(position,"0",id);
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

private void reserved() {
    // Every call opens a new dialog, since showLoading is never changed after its declaration.
    if (showLoading) {
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        loadingDialog.show();
    }
    ApiClient.fetchRanking(new Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            GetMyInterestListModel getTags= (GetMyInterestListModel) response.body();
            // The dialog is closed on every reply, whatever the body holds.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // A null body or a non-zero rescode keeps the current list and interests, and no
            // message is shown.
            if (getTags != null && getTags.getRescode()==0){
                // Kept so updateFollowState can change an item in place without a new fetch.
                interests=getTags.getResdata();
                adapter.updateList(getTags.getResdata());
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            CommonUtils.showToast("网络请求失败");
        }
    });
}

    /**
     * s is the state sent to the server, and position is the tapped row's adapter position.
     */
    private void updateFollowState(int position, String s, String id) {
        ApiClient.addFavorite(s, id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
               Msg msg= (Msg) response.body();
               // A null body or a code other than "0" leaves the item unchanged and shows nothing.
               if(msg!=null){
                   if(msg.getCode().equals("0")){
                        // Sending "0" sets eachother to "2"; sending "1" (or anything else) sets
                        // it to "0". For example, a tap on a row labeled "关注" sends "1" and leaves
                        // that item's eachother at "0".
                        if(s.equals("0")){
                            interests.get(position).setEachother("2");
                        }else{
                            interests.get(position).setEachother("0");
                        }
                        // Only the tapped row is rebound; other rows are left as drawn.
                        adapter.notifyItemChanged(position);
                   }
               }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure shows a toast and keeps the item's state.
                CommonUtils.showToast("网络请求失败");
            }
        });
    }
}
