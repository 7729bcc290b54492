/*
 * Shows the favorites from the user profile reply in a two-column grid and opens
 * ActivitySpaceDetails for a tapped item. initParams inflates and binds the layout, initView
 * builds the grid with an empty adapter, and initData attaches the click listener and starts the
 * fetch. initData dereferences adapter, so initView must run before it. The reply decides which of
 * two views is visible: the grid when favorites exist, the nospace panel otherwise.
 */
package com.torritor.qlj.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.torritor.qlj.adapter.CollectListSpaceAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.GetUserInfoModel;
import com.app.net.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;

public class ActivityCollectListSpace extends BaseActivity {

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
    @BindView(R.id.rl_space_serch_city_list)
    RecyclerView rlSpaceSerchCityList;
    /**
     * Empty-state panel; its id starts with tv_ but it is bound as a LinearLayout, and the binding
     * class looks it up as that type.
     */
    @BindView(R.id.tv_no_space)
    LinearLayout nospace;
    private CollectListSpaceAdapter adapter;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_collect_list_space);
        // Binding has to follow setContentView, since the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        ivBaseBack.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; span count 2
        // with vertical orientation lays items out two per row, scrolling down.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSpaceSerchCityList.setLayoutManager(linearLayoutManager);
        // Starts with no data; setData in reserved fills it once the profile reply arrives.
        adapter = new CollectListSpaceAdapter(this, null);
        rlSpaceSerchCityList.setAdapter(adapter);

        
    }

    @Override
    public void initData() {
        adapter.setOnSpaceClickListener(new CollectListSpaceAdapter.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(int position, String id) {
                Intent intent = new Intent(ActivityCollectListSpace.this, ActivitySpaceDetails.class);
                // The tapped item's id goes to the detail screen under the key spaceId.
                intent.putExtra("spaceId",id);
                startActivity(intent);
            }
        });
        // The fetch starts last, once both the adapter and its click listener exist.
        reserved();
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
        ApiClient.getUserProfile(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit gives a null body for an error HTTP status, and in that case nothing
                // changes on screen.
                GetUserInfoModel getUserInfoModel= (GetUserInfoModel) response.body();
                if(getUserInfoModel!=null){
                    if(getUserInfoModel.getRescode()==0){
                        // A null or empty favorites list hides the grid and shows the empty panel;
                        // one or more items does the reverse and hands the list to the adapter.
                        if(getUserInfoModel.getResdata().getFavorite()!=null&&getUserInfoModel.getResdata().getFavorite().size()>0){
                            rlSpaceSerchCityList.setVisibility(View.VISIBLE);
                            nospace.setVisibility(View.GONE);
                            adapter.setData(getUserInfoModel.getResdata().getFavorite());
                        }else {
                            rlSpaceSerchCityList.setVisibility(View.GONE);
                            nospace.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Failure is not reported, and both views keep their current visibility.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
