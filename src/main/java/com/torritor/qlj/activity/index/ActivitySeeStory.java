/*
 * Shows the stories for one space in a vertical RecyclerView. initListener reads spaceId from the
 * intent, and initView attaches a HomeDetailsStoryAdapter created with no data. initData then asks
 * CircleApi.getSpaceStory for that space and passes a successful result to the adapter. Only the
 * back button is handled, and it finishes the activity.
 */
package com.torritor.qlj.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.HomeDetailsStoryAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

/**
 * 入住故事
 */
public class ActivitySeeStory extends BaseActivity {

    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    /**
     * These toolbar views are bound, but this screen's code does not use them; the required
     * lookups still need them in the layout.
     */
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
    @BindView(R.id.rl_see_story_list)
    RecyclerView rlSeeStoryList;
    /**
     * Set in initListener and read in initData, so initListener must run first or the request is
     * made with null.
     */
    private String spaceId;
    private HomeDetailsStoryAdapter adapter;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_story);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("入住故事");
    }

    @Override
    public void initListener() {
        ivBaseBack.setOnClickListener(this);
        Intent intent = getIntent();
        spaceId = intent.getStringExtra("spaceId");
    }

    @Override
    public void initView() {
        //入住故事列表
        LinearLayoutManager storyManager = new LinearLayoutManager(ActivitySeeStory.this);
        storyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSeeStoryList.setLayoutManager(storyManager);
        // Starts with null data, so content appears only after setData runs on a successful
        // response.
        adapter = new HomeDetailsStoryAdapter(ActivitySeeStory.this, null);
        rlSeeStoryList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The list is loaded only from here; onNetworkRestored does not reload it.
        loadStory(spaceId);
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
        }
    }

    //入住故事列表
    private void loadStory(String spaceId) {
        CircleApi.getSpaceStory(spaceId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                HomeDetailsStoryModel body = (HomeDetailsStoryModel) response.body();
                // A null body or a non-zero rescode leaves the list untouched and shows no
                // message.
                if (body != null) {
                    if (body.getRescode() == 0) {
                        adapter.setData(body.getResdata());
                    }
                }
            }

            // The overload taking a Throwable tells the user that loading failed; the list stays as it was.
            @Override
            public void onFailure(Call call, Throwable t) {
                CommonUtils.showToast("加载失败，请检查网络后重试");
            }
        });
    }
}
