/*
 * Shows the user's list of spaces and handles the actions offered on each row. The base activity
 * hooks split the setup: initParams sets the layout and binds the views, and initListener reads
 * the identity-check status from the intent. initView builds the RecyclerView and its adapter and
 * fetches the list. initData then hooks the adapter's callbacks, so it needs initView to have run
 * first. reserved fetches the list and switches the screen between its list layout and its empty
 * layout. changeSpaceStatus sends a status code for one space and then either removes the row or
 * fetches the list again.
 */
package com.torritor.qlj.activity.myself.space;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.attestation.ActivitySelectId;
import com.torritor.qlj.adapter.MySpaceListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetspaceListModel;
import com.torritor.qlj.bean.spaceEditStatusModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.listener.OnSpaceActionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * @info 我的空间
 */

public class ActivityMySpace extends BaseActivity implements OnSpaceActionListener {


    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save)
    TextView tvBaseSave;
    @BindView(R.id.rl_space_myslef)
    RecyclerView rlSpaceMyslef;
    @BindView(R.id.tv_space_myslef_hintone)
    TextView tvSpaceMyslefHintone;
    @BindView(R.id.tv_space_myslef_hinttwo)
    TextView tvSpaceMyslefHinttwo;
    @BindView(R.id.tv_space_description_cnfrim)
    TextView tvSpaceDescriptionCnfrim;
    @BindView(R.id.ll_space_description_cnfrim)
    LinearLayout llSpaceDescriptionCnfrim;
    @BindView(R.id.rl_activity_main)
    RelativeLayout rlActivityMain;
    @BindView(R.id.tv_myself_space_confrim)
    TextView tvMyselfSpaceConfrim;
    @BindView(R.id.view)
    View V;

    /**
     * Read from the "mIsReal" extra. "1" opens the new-space screen, "0" opens identity selection,
     * and any other value, null included, shows the review-pending toast.
     */
    private String realNameStatus;
    /**
     * Created in initView with no data and filled by reserved once the list arrives.
     */
    private MySpaceListAdapter adapter;
    private AppPreferences spaceManager;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_my_space);
        // Must follow setContentView, because the ids are looked up in that layout; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);

        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setVisibility(View.GONE);
        tvBaseTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        spaceManager = AppPreferences.getInstance();
        ivBaseBack.setOnClickListener(this);
        llSpaceDescriptionCnfrim.setOnClickListener(this);
        tvMyselfSpaceConfrim.setOnClickListener(this);
        // Null when the extra is absent; onClickEvent compares with "1".equals, so null falls
        // through to the toast branch without a NullPointerException.
        realNameStatus = intent.getStringExtra("mIsReal");
        if (realNameStatus != null) {
            if (realNameStatus.equals("0")) {

            }
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceMyslef.setLayoutManager(linearLayoutManager);
        // Starts with a null list; setData in reserved supplies the rows later.
        adapter = new MySpaceListAdapter(this, null);
        rlSpaceMyslef.setAdapter(adapter);
        // Swipe deletes report back through onSpaceStatusChange on this activity.
        adapter.setSwipeDeleteListener(this);
        //重载数据
        reserved();
    }

    @Override
    public void initData() {
        // Uses the adapter built in initView; if initView had not run, adapter would still be null
        // here.
        adapter.setCompileListener(new MySpaceListAdapter.OnCompileClickListener() {
            @Override
            public void onCompileClick(int position, String spaceId, String state) {
                // Edit opens the new-space screen with status "1" and passes the row's state along
                // as "tag".
                Intent intent = new Intent(ActivityMySpace.this, ActivityNewAddress.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "1");
                intent.putExtra("tag", state);
                startActivity(intent);
            }
        });
        adapter.setPutListener(new MySpaceListAdapter.OnPutClickListener() {
            @Override
            public void onPutClick(int position, String spaceId) {
                // "9" goes to the same status endpoint as delete ("-9") and swipe ("-1"). Only
                // "-1" removes the row locally; the others refetch the list.
                changeSpaceStatus(position, spaceId, "9");
            }
        });
        adapter.setTimeListener(new MySpaceListAdapter.OnTimeClickListener() {
            @Override
            public void onTimeClick(int position, String spaceId, String state) {
                // The time button opens the share-time screen with the same spaceId and status
                // "1", but with no tag.
                Intent intent = new Intent(ActivityMySpace.this, ActivityStepShareTime.class);
                intent.putExtra("spaceId", spaceId);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        adapter.setDeleteListener(new MySpaceListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, String spaceId) {
                // A successful delete fetches the list again rather than removing the row locally.
                changeSpaceStatus(position, spaceId, "-9");

            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    /**
     * The confirm button and the description bar follow the same three-way branch on
     * realNameStatus.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_myself_space_confrim:
                // For example, mIsReal "1" opens the new-space screen with status "show", "0"
                // opens identity selection, and null or "2" shows the toast.
                if ("1".equals(realNameStatus)) {
                    Intent intent1 = new Intent(this, ActivityNewAddress.class);
                    intent1.putExtra("status", "show");
                    startActivity(intent1);
                } else if ("0".equals(realNameStatus)) {
                    startActivity(new Intent(this, ActivitySelectId.class));
                } else {
                    CommonUtils.showToast("身份认证审核中");
                }
                break;
            case R.id.ll_space_description_cnfrim:
                if ("1".equals(realNameStatus)) {
                    Intent intent = new Intent(this, ActivityNewAddress.class);
                    intent.putExtra("status", "show");
                    startActivity(intent);
                } else if ("0".equals(realNameStatus)) {
                    startActivity(new Intent(this, ActivitySelectId.class));
                } else {
                    CommonUtils.showToast("身份认证审核中");
                }
                break;
        }
    }

    /**
     * 获取我的空间列表
     */
    private void reserved() {
        // The call is asynchronous. On Android, Retrofit delivers the callback on the main thread,
        // which is why the views are changed directly.
        ApiClient.fetchSummary(new Callback<GetspaceListModel>() {
            @Override
            public void onResponse(Call<GetspaceListModel> call, Response<GetspaceListModel> response) {
                GetspaceListModel reponses = response.body();
                // A null body or a non-zero rescode leaves the screen exactly as it was.
                if (reponses != null && reponses.getRescode() == 0) {
                    // When the list is non-empty, the list, the divider and the description bar
                    // are shown, the hints and the confirm button are hidden, and the background
                    // is set to white.
                    if (reponses.getResdata() != null && reponses.getResdata().size() > 0) {
                        tvSpaceMyslefHintone.setVisibility(View.GONE);
                        V.setVisibility(View.VISIBLE);
                        tvSpaceMyslefHinttwo.setVisibility(View.GONE);
                        tvMyselfSpaceConfrim.setVisibility(View.GONE);
                        rlSpaceMyslef.setVisibility(View.VISIBLE);
                        llSpaceDescriptionCnfrim.setVisibility(View.VISIBLE);
                        rlActivityMain.setBackgroundColor(getResources().getColor(R.color.white));
                        adapter.setData(reponses.getResdata());
                    } else {
                        tvSpaceMyslefHintone.setVisibility(View.VISIBLE);
                        tvSpaceMyslefHinttwo.setVisibility(View.VISIBLE);
                        tvMyselfSpaceConfrim.setVisibility(View.VISIBLE);
                        rlActivityMain.setBackground(getResources().getDrawable(R.mipmap.myself_space_bg));
                        rlSpaceMyslef.setVisibility(View.GONE);
                        V.setVisibility(View.GONE);
                        llSpaceDescriptionCnfrim.setVisibility(View.GONE);

                    }
                }
            }

            // A network failure is ignored, so the previous layout stays on screen.
            @Override
            public void onFailure(Call<GetspaceListModel> call, Throwable t) {

            }
        });
    }

    /**
     * 用户操作空间状态改变（上下架）
     *
     * @param position 位置下标
     * @param spaceId  空间id
     * @param status   要改变的状态
     */
    private void changeSpaceStatus(int position, String spaceId, String status) {
        // One endpoint serves every status change. The status argument picks the action: "9" for
        // put, "-9" for delete, "-1" for swipe.
        ApiClient.deletePair(spaceId, status, new Callback<spaceEditStatusModel>() {
            @Override
            public void onResponse(Call<spaceEditStatusModel> call, Response<spaceEditStatusModel> response) {
                spaceEditStatusModel reponses = response.body();
                // A null body produces no feedback at all.
                if (reponses != null) {
                    if (reponses.getRescode() == 0) {
                        // Only the swipe status "-1" shows a success toast and removes the row.
                        // Other successful statuses refetch the list to show the new state.
                        if (status.equals("-1")) {
                            CommonUtils.showToast("操作成功");
                            // Removes the row at the position captured when the swipe happened.
                            adapter.removeItem(position);
                        } else {
                            reserved();
                        }
                    } else {
                        // A non-zero rescode shows the server's message instead.
                        CommonUtils.showToast(reponses.getResmsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<spaceEditStatusModel> call, Throwable t) {
                // A failed request is only logged; the user sees nothing.
                Log.i("qaz", "onFailure: " + t);
            }
        });
    }

    /**
     * The status the adapter passes is ignored, and "-1" is always sent.
     */
    @Override
    public void onSpaceStatusChange(int position, String spaceId, String status) {
        // For example, swiping row 2 sends "-1", and on success shows the toast and calls
        // removeItem(2) without fetching the list again.
        changeSpaceStatus(position, spaceId, "-1");
    }


    @Override
    public void onResume() {
        // Fetching again on every resume makes edits made on the new-space or share-time screens
        // appear when the user returns.
        super.onResume();
        reserved();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
