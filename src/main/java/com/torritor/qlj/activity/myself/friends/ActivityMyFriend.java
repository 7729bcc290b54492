/*
 * Shows the user's friends and pending friend requests in two vertical lists, both filled from one
 * call to ApiClient.getMyFriendList. initView builds both adapters and starts the first fetch
 * through reserved(). initData then attaches the adapter listeners, so it relies on initView
 * having run first. Tapping a friend opens ChatActivity, while accepting or refusing a request
 * goes through handleFriendRequest, which on success calls reserved() again to reload both lists.
 * The header buttons open the search and address-list screens, and one row toggles the request
 * list.
 */
package com.torritor.qlj.activity.myself.friends;

import android.content.Intent;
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
import com.torritor.qlj.activity.message.ChatActivity;
import com.torritor.qlj.adapter.MyFriendListAdapter;
import com.torritor.qlj.adapter.MyNewFriendListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetMyFriendListModel;
import com.torritor.qlj.bean.Msg;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.view.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * @describe：我的好友
 */

public class ActivityMyFriend extends BaseActivity {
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
    @BindView(R.id.rl_my_new_friend_list)
    RecyclerView rlMyNewFriendList;
    private AppPreferences appPreferences;
    /**
     * Toggle state for the request list: true means the next tap on rlMyselfSettingUpdate shows
     * the list, and false means it hides it. Starting at true, the first tap shows the list and
     * sets the flag to false, and the second tap hides it and sets it back to true.
     */
    private boolean newListShown = true;
    private MyFriendListAdapter myFriendAdapter;
    private MyNewFriendListAdapter newFriendAdapter;
    /**
     * Held only while a list fetch is in flight. Both callbacks dismiss it and reset it to null,
     * so a later callback does not dismiss the same dialog again.
     */
    private LoadingDialog loadingDialog;
    /**
     * Checked by reserved(). No shown code changes it, so every fetch shows the dialog, including
     * the reload after a reply.
     */
    private boolean showLoading = true;
    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

        tvBaseTitle.setText("");
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivBaseEdit.setVisibility(View.VISIBLE);
        ivBaseMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        appPreferences = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        ivBaseEdit.setOnClickListener(this);
        ivBaseMore.setOnClickListener(this);
        rlMyselfSettingUpdate.setOnClickListener(this);
    }

    @Override
    public void initView() {
        //我的好友
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyFriendList.setLayoutManager(linearlayoutManager);
        // Both adapters start with no data, and reserved() fills them when the response arrives.
        myFriendAdapter = new MyFriendListAdapter(this,null);
        rlMyFriendList.setAdapter(myFriendAdapter);
        //新的好友
        LinearLayoutManager linearlayoutManager1 = new LinearLayoutManager(this);
        linearlayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlMyNewFriendList.setLayoutManager(linearlayoutManager1);
        newFriendAdapter = new MyNewFriendListAdapter(this,null);
        rlMyNewFriendList.setAdapter(newFriendAdapter);
        // The first fetch of both lists runs only after both adapters exist, because its callback
        // writes into each of them.
        reserved();
    }


    @Override
    public void initData() {
        // The listener receives several values, but only userId and title go to the chat screen,
        // under the extras "userId" and "username".
        myFriendAdapter.setOnFriendClickListener(new MyFriendListAdapter.OnFriendClickListener() {
            @Override
            public void onFriendClick(int position, String title, String chatId, String pace_emotion, String userId) {
                Intent intent = new Intent(ActivityMyFriend.this, ChatActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("username",title);
                startActivity(intent);
            }
        });

        // 设置接受事件监听器
        newFriendAdapter.setOnAcceptListener(new MyNewFriendListAdapter.OnAcceptListener() {
            @Override
            public void onAccept(int position, String title, String viceId) {
                // Accepting passes an empty third argument, and handleFriendRequest reads that as
                // the accepted case when it picks its toast.
                handleFriendRequest(viceId, title, "");
            }
        });
        
        // 设置拒绝事件监听器
        newFriendAdapter.setOnRefuseListener(new MyNewFriendListAdapter.OnRefuseListener() {
            @Override
            public void onRefuse(int position, String title, String viceId, String message) {
                // Refusing passes the text from the refusal listener, and any non-empty text makes
                // handleFriendRequest show the refused toast.
                handleFriendRequest(viceId, title, message);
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
            case R.id.iv_base_edit:
                startActivity(new Intent(ActivityMyFriend.this, ActivitySearchFriends.class));
                break;
            case R.id.iv_base_more:
                startActivity(new Intent(ActivityMyFriend.this, ActivityAddressList.class));
                break;
            case R.id.rl_myself_setting_update:
                //操作列表的隐藏与显示
                if (newListShown) {
                    newListShown = false;
                    rlMyNewFriendList.setVisibility(View.VISIBLE);
                } else {
                    newListShown = true;
                    rlMyNewFriendList.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fetches both lists in one call and reads the response's resdata list by position. Element 0
     * feeds the request list and its count badge, and element 1 feeds the friends list, so a
     * success response needs at least two elements. A non-zero rescode or a null body leaves both
     * lists unchanged.
     */
    private void reserved() {
        if(showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
        }
        ApiClient.getMyFriendList(new Callback<GetMyFriendListModel>() {
            @Override
            public void onResponse(Call<GetMyFriendListModel> call, Response<GetMyFriendListModel> response) {
                GetMyFriendListModel data = response.body();
                // The dialog is dismissed here for every response, and in the failure callback.
                if(loadingDialog!=null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if(data!=null&&data.getRescode()==0){
                    // With no pending requests, both the count badge and the request list are
                    // hidden, but element 1 is still shown. For example, an empty element 0 and
                    // three friends in element 1 shows only the three friends.
                    if(data.getResdata().get(0).getFriend_list()==null||data.getResdata().get(0).getFriend_list().size()==0){
                        tvMyFriendNewnum.setVisibility(View.GONE);
                        rlMyNewFriendList.setVisibility(View.GONE);
                    }else{
                        newFriendAdapter.updateList(data.getResdata().get(0).getFriend_list());
                        // The badge shows the server's friend_number, not the size of the list
                        // handed to the adapter.
                        tvMyFriendNewnum.setText(String.valueOf(data.getResdata().get(0).getFriend_number()));
                    }
                    myFriendAdapter.updateList(data.getResdata().get(1).getFriend_list());
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendListModel> call, Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }
    
    /**
     * 处理添加好友请求
     */
    private void handleFriendRequest(String title, String chatId, final String pace_emotion) {
        ApiClient.replyFriendRequest(title, chatId, pace_emotion, new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                Msg msg = response.body();
                if(msg != null){
                    // Only a code of "0" counts as success, and any other code shows the server's
                    // message. A null body shows nothing.
                    if(msg.getCode().equals("0")){
                        // 刷新好友列表和新朋友列表
                        reserved();
                        
                        // 显示相应的提示信息
                        if("".equals(pace_emotion)){
                            CommonUtils.showToast("添加好友成功");
                        } else {
                            CommonUtils.showToast("已拒绝");
                        }
                        
                        // 刷新UI
                        myFriendAdapter.notifyDataSetChanged();
                        newFriendAdapter.notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }
            
            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }
}
