/*
 * Lists the messages returned by ApiClient.fetchByIndex(1) and opens a related screen when one is
 * tapped. initParams inflates and binds the layout and hides the title. initView sets up a
 * vertical list with an empty PublicMessageAdapter and starts the load. initData then attaches the
 * tap handler, so initView has to run first or adapter is null. A successful answer with items
 * fills the list, and a failed call shows a toast. Each tap is routed by the code passed as
 * spaceId.
 */
package com.torritor.qlj.activity.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivitySpaceDetails;
import com.torritor.qlj.activity.myself.ActivityRoomTickets;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.activity.myself.setting.ActivityMyselfInformation;
import com.torritor.qlj.activity.myself.space.ActivityMySpace;
import com.torritor.qlj.activity.myself.staysingle.ActivityMyStaySingle;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpStaySingle;
import com.torritor.qlj.adapter.PublicMessageAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.MessageModel;
import com.app.net.ApiClient;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 功能：系统消息的界面
 */

public class ActivityMessageSystem extends BaseActivity {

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
    @BindView(R.id.rl_message_system_list)
    RecyclerView rlMessageSystemList;
    /**
     * Created with no data in initView, then filled by replaceData from loadSystemMessages.
     */
    private PublicMessageAdapter adapter;


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_message_system);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        // The title stays hidden, so this bold typeface appears only if the view is shown later.
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMessageSystemList.setLayoutManager(layoutManager);
        // Null data means the list starts empty until the request answers.
        adapter = new PublicMessageAdapter(this, null);
        rlMessageSystemList.setAdapter(adapter);

        // The load starts after setAdapter, so the callback always finds an adapter to fill.
        loadSystemMessages();

    }

    @Override
    public void initData() {

        adapter.setClickListener(new PublicMessageAdapter.MessageClickListener() {
            @Override
            public void onMessageClick(int type, String spaceId, String requestno) {

                if (spaceId.equals("12")) {//我的空间
                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivityMySpace.class);
                    startActivity(sintent);
                } else if (spaceId.equals("7") || spaceId.equals("6")) {

                    //房客 申请入住

                    Intent tintent = new Intent(ActivityMessageSystem.this, ActivityMyStaySingle.class);
                    tintent.putExtra("requestno", requestno);
                    startActivity(tintent);


                } else if (spaceId.equals("8") || spaceId.equals("9")) { //房东 申请入住

                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivitySpStaySingle.class);
                    sintent.putExtra("requestno", requestno);
                    startActivity(sintent);

                } else if (spaceId.equals("14") || spaceId.equals("4") || spaceId.equals("5")) {//房源审核
                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivitySpaceDetails.class);
                    // For codes "14", "4" and "5", the requestno value is passed under the key
                    // "spaceId", which ActivitySpaceDetails reads.
                    sintent.putExtra("spaceId", requestno);
                    startActivity(sintent);
                } else if (spaceId.equals("15")) {//房券
                    // Codes "15", "16" and "21" open their screens without any extra.
                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivityRoomTickets.class);
                    startActivity(sintent);
                } else if (spaceId.equals("16")) {
                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivityMyselfInformation.class);
                    startActivity(sintent);
                } else if (spaceId.equals("21")) {
                    Intent sintent = new Intent(ActivityMessageSystem.this, ActivitySelectId.class);
                    startActivity(sintent);
                }


            }
        });


    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            // Only the back arrow has this listener, so no other id reaches here.
            case R.id.iv_base_back:
                finish();
                break;

        }

    }

    private void loadSystemMessages() {
        // This is the same request ActivityMessageApply makes, except that it passes 1 where that
        // screen passes 10.
        ApiClient.fetchByIndex(1, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                MessageModel mode = (MessageModel) response.body();

                // The list changes only when rescode is 0 and items are returned. An empty list, a
                // null body or another code changes nothing and shows no message, because this
                // screen has no empty-state view.
                if (mode != null && mode.getRescode() == 0) {
                    if (mode.getResdata().getList() != null && mode.getResdata().getList().size() > 0) {
                        rlMessageSystemList.setVisibility(View.VISIBLE);
                        adapter.replaceData(mode.getResdata().getList());
                    }
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only a failed call shows this toast, and it has no retry. The user must reopen
                // the screen to load again.
                CommonUtils.showToast("加载失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This only calls through, so the list is not reloaded when the activity receives a new
        // intent.
        super.onNewIntent(intent);


    }
}
