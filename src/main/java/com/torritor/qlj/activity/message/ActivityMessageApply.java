/*
 * Lists the messages returned by ApiClient.fetchByIndex(10) and opens a related screen when one is
 * tapped. initParams inflates and binds the layout and hides the title. initView builds a vertical
 * list backed by an empty PublicMessageAdapter and starts the load. initData attaches the tap
 * handler to that adapter, so initView must run before initData or adapter is still null. The load
 * callback either fills the adapter or swaps the list for an empty-state view, and each tap is
 * routed by the code it carries in spaceId.
 */
package com.torritor.qlj.activity.message;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 功能：申请消息的界面
 */

public class ActivityMessageApply extends BaseActivity {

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
    @BindView(R.id.ll_no_apply_icon)
    LinearLayout llNoApplyIcon;
    /**
     * Created empty in initView and filled later by replaceData once the request answers.
     */
    private PublicMessageAdapter adapter;


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_message_apply);
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // The title is hidden here, so the bold typeface set next shows only if the view is made
        // visible later.
        tvBaseTitle.setVisibility(View.GONE);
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
        // Starting with null data keeps the list empty until loadApplyMessages returns.
        adapter = new PublicMessageAdapter(this, null);
        rlMessageSystemList.setAdapter(adapter);

        // The request starts only after setAdapter, so the callback always has an adapter to fill.
        loadApplyMessages();

    }

    @Override
    public void initData() {

        adapter.setClickListener(new PublicMessageAdapter.MessageClickListener() {
            @Override
            public void onMessageClick(int type, String spaceId, String requestno) {

                if (spaceId.equals("12")) {//我的空间
                    Intent sintent = new Intent(ActivityMessageApply.this, ActivityMySpace.class);
                    startActivity(sintent);
                } else if (spaceId.equals("7")) {//居住订单-房客审核
                    Intent eintent = new Intent(ActivityMessageApply.this, ActivityMyStaySingle.class);
                    eintent.putExtra("requestno", requestno);
                    startActivity(eintent);

                } else if (spaceId.equals("8") || spaceId.equals("9")) {//居住订单-房东审核

                    Intent sintent = new Intent(ActivityMessageApply.this, ActivitySpStaySingle.class);
                    sintent.putExtra("requestno", requestno);
                    startActivity(sintent);

                } else if (spaceId.equals("14") || spaceId.equals("4") || spaceId.equals("5")) {//房源审核
                    // For these codes the requestno value travels under the key "spaceId", because
                    // that is the key ActivitySpaceDetails is opened with.
                    Intent sintent = new Intent(ActivityMessageApply.this, ActivitySpaceDetails.class);
                    sintent.putExtra("spaceId", requestno);
                    startActivity(sintent);
                } else if (spaceId.equals("15")) {//房券
                    // Codes "15", "16" and "21" open their screens without passing requestno.
                    Intent sintent = new Intent(ActivityMessageApply.this, ActivityRoomTickets.class);
                    startActivity(sintent);
                } else if (spaceId.equals("16")) {
                    Intent sintent = new Intent(ActivityMessageApply.this, ActivityMyselfInformation.class);
                    startActivity(sintent);
                } else if (spaceId.equals("21")) {
                    Intent sintent = new Intent(ActivityMessageApply.this, ActivitySelectId.class);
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
            // Only the back arrow was registered in initListener, so it is the only click that
            // needs handling.
            case R.id.iv_base_back:
                finish();
                break;

        }

    }

    private void loadApplyMessages() {
        // This is the same request ActivityMessageSystem makes, except that it passes 10 where
        // that screen passes 1.
        ApiClient.fetchByIndex(10, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                MessageModel mode = (MessageModel) response.body();

                // Only rescode 0 changes the views. A null body, any other code or a failed call
                // leaves both the list and the icon as they were.
                if (mode != null && mode.getRescode() == 0) {
                    // A non-empty list shows the list, hides the icon and replaces the adapter's
                    // contents. An empty or null list shows the icon and hides the list instead.
                    if (mode.getResdata().getList() != null && mode.getResdata().getList().size() > 0) {
                        rlMessageSystemList.setVisibility(View.VISIBLE);
                        llNoApplyIcon.setVisibility(View.GONE);
                        adapter.replaceData(mode.getResdata().getList());
                    } else {
                        llNoApplyIcon.setVisibility(View.VISIBLE);
                        rlMessageSystemList.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This only calls through, so a new intent neither reloads the list nor changes it.
        super.onNewIntent(intent);


    }
}
