/*
 * Shows the friend-chain link between the user and the friend returned in a server reply; the
 * friend's id arrives as the "userId" intent extra. Setup inflates the layout, binds its views,
 * reads the extra and builds circle-cropped avatar options. initData then installs a three-column
 * grid with an empty adapter and requests the chain. The response callback picks a layout from
 * typeid 0 to 3, and for a successful reply it fills both end avatars and nicknames. initListener
 * must run before initData, because loadRelationship reads userId and the callback reads
 * imageOptions.
 */
package com.torritor.qlj.activity.index;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.MyRelationshipAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.FriendchainModel;
import com.app.net.ApiClient;
import com.app.net.AppPreferences;
import com.torritor.qlj.utils.FullyGridLayoutManager;
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.view.CircleCropTransform;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivityRelationship extends BaseActivity {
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
    @BindView(R.id.iv_my_head)
    XCRoundImageView ivMyHead;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.rl_my_item)
    RelativeLayout rlMyItem;
    @BindView(R.id.tv_no_relationship)
    TextView tvNoRelationship;
    @BindView(R.id.iv_my_friend_head_one)
    XCRoundImageView ivMyFriendHeadOne;
    @BindView(R.id.tv_my_friend_name_one)
    TextView tvMyFriendNameOne;
    @BindView(R.id.rl_my_friend_item_one)
    RelativeLayout rlMyFriendItemOne;
    @BindView(R.id.iv_my_friend_head)
    XCRoundImageView ivMyFriendHead;
    @BindView(R.id.tv_my_friend_name)
    TextView tvMyFriendName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_my_friend_item)
    RelativeLayout rlMyFriendItem;
    /**
     * Shared by every avatar load in the response callback; it stays null until initListener runs.
     */
    private RequestOptions imageOptions;//设置图片加载框架
    /**
     * Backs rlLayoutMore; it receives rows only when typeid is 3.
     */
    private MyRelationshipAdapter adapter;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.rl_layout_more)
    RecyclerView rlLayoutMore;
    /**
     * Null if the intent carries no "userId" extra; it is passed to the request unchanged.
     */
    private String userId;
    /**
     * Filled for typeid 3 in display order: the reply's user first, then each chain member, then
     * the friend. A chain of 2 therefore gives 4 entries.
     */
    private ArrayList<FriendchainModel.ResdataBean.ChainBean> chainBeans=new ArrayList<>();
    private AppPreferences dataService;
    @Override
    public void initParams(Bundle params) {
        // setContentView must come before ButterKnife.bind, which finds the annotated views in the
        // content view just set.
        setContentView(R.layout.activity_relationship);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }

    @Override
    public void initListener() {
        dataService = AppPreferences.getInstance();
        //返回
        ivBaseBack.setOnClickListener(this);
        // Read here, not in initData, which passes it straight to loadRelationship.
        userId = getIntent().getStringExtra("userId");
        //头像框架设置
        imageOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .transform(new CircleCropTransform());
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up the grid before requesting data, so the typeid 3 branch finds an adapter to update.
     */
    @Override
    public void initData() {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rlLayoutMore.setLayoutManager(fullyGridLayoutManager);
        // Starts with a null list; updateList supplies the rows later.
        adapter = new MyRelationshipAdapter(this, null);
        rlLayoutMore.setAdapter(adapter);
        loadRelationship(userId);
    }

    /**
     * Empty, so a restored network does not retry a failed load.
     */
    @Override
    public void onNetworkRestored() {

    }

    /**
     * Only the back arrow's id is handled; finish closes the screen and leaves other clicks
     * ignored.
     */
    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()) {
            case R.id.iv_base_back://返回
                finish();
                break;
        }
    }
 /**
     * 加载关系链数据
     *
     * @param userId 朋友用户ID
     */
    private void loadRelationship(String userId) {
        // The Callback is raw, so the body is cast to FriendchainModel below; a body of another
        // type would throw ClassCastException there.
        ApiClient.fetchMessages(userId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The reply can arrive after the screen has closed; Glide.with rejects a destroyed
                // activity, so the callback stops here instead.
                if (isDestroyed()) {
                    return;
                }
                // Retrofit gives a null body when the response is not successful, for example a
                // non-2xx status.
                FriendchainModel model = (FriendchainModel) response.body();
                // A rescode of 0 means success; a null model or any other code leaves the views as
                // they are. After the typeid branches, every successful reply loads the user's and
                // the friend's avatar and nickname into the two end items, including typeids
                // outside 0 to 3, which change no visibility.
                if (null != model && model.getRescode() == 0) {
                    if (model.getResdata().getTypeid()==0) {
                        // typeid 0, no chain: the single-row layout stays, the middle friend is
                        // hidden and the no-relationship text appears.
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.GONE);
                        tvNoRelationship.setVisibility(View.VISIBLE);
                        tvHint.setText("抱歉，你和" + model.getResdata().getFriend().getNickname() + "暂时无朋友链关系");
                    }
                    else if (model.getResdata().getTypeid()==1) {
                        // typeid 1, already friends: both the middle item and the no-relationship
                        // text are hidden.
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.GONE);
                        tvNoRelationship.setVisibility(View.GONE);
                        tvHint.setText("你和" + model.getResdata().getFriend().getNickname() + "已是好友");
                    }else if (model.getResdata().getTypeid()==2) {
                        // typeid 2, one shared friend, read from chain entry 0; the chain must not
                        // be empty here, or get(0) throws.
                        rlLayout.setVisibility(View.VISIBLE);
                        rlLayoutMore.setVisibility(View.GONE);
                        rlMyFriendItemOne.setVisibility(View.VISIBLE);
                        tvNoRelationship.setVisibility(View.GONE);
                        tvHint.setText("你和" + model.getResdata().getFriend().getNickname() + "拥有共同好友");
                        //设置头像
                        com.bumptech.glide.Glide.with(ActivityRelationship.this)
                                .load(model.getResdata().getChain().get(0).getHeadimg())
                                .apply(imageOptions)
                                .into(ivMyFriendHeadOne);
                        //昵称
                        tvMyFriendNameOne.setText(model.getResdata().getChain().get(0).getNickname());
                    }else if (model.getResdata().getTypeid()==3) {
                        // typeid 3 swaps the fixed row for the grid, which draws the whole path.
                        rlLayout.setVisibility(View.GONE);
                        rlLayoutMore.setVisibility(View.VISIBLE);
                        // The number shown counts only the intermediate friends: a chain of 3
                        // reads as 3 friends, while the grid shows 5 entries once both ends are
                        // added.
                        tvHint.setText("恭喜!你可以通过" + model.getResdata().getChain().size()+ "个朋友找到" + model.getResdata().getFriend().getNickname());
                        //设置自己的头像和昵称
                        FriendchainModel.ResdataBean.ChainBean bean=new FriendchainModel.ResdataBean.ChainBean();
                        // Only the head image and nickname are copied into the new beans, so the
                        // adapter sees nothing else from the reply.
                        bean.setHeadimg(model.getResdata().getUser().getHeadimg());
                        bean.setNickname(model.getResdata().getUser().getNickname());
                        chainBeans.add(bean);
                        //中间朋友的头像和昵称
                        for (int i = 0; i <model.getResdata().getChain().size() ; i++) {
                            FriendchainModel.ResdataBean.ChainBean chainBean=new FriendchainModel.ResdataBean.ChainBean();
                            chainBean.setHeadimg(model.getResdata().getChain().get(i).getHeadimg());
                            chainBean.setNickname(model.getResdata().getChain().get(i).getNickname());
                            chainBeans.add(chainBean);
                        }
                        //设置目标朋友的头像和昵称
                        FriendchainModel.ResdataBean.ChainBean chainBean=new FriendchainModel.ResdataBean.ChainBean();
                        // The friend goes last, closing the path that began with the user.
                        chainBean.setHeadimg(model.getResdata().getFriend().getHeadimg());
                        chainBean.setNickname(model.getResdata().getFriend().getNickname());
                        chainBeans.add(chainBean);
                        // Pushes the assembled list to the adapter, which fills the grid.
                        adapter.updateList(chainBeans);
                    }
                    //设置头像
                    com.bumptech.glide.Glide.with(ActivityRelationship.this)
                            .load(model.getResdata().getUser().getHeadimg())
                            .apply(imageOptions)
                            .into(ivMyHead);
                    //昵称
                    tvMyName.setText(model.getResdata().getUser().getNickname());
                    //设置头像
                    com.bumptech.glide.Glide.with(ActivityRelationship.this)
                            .load(model.getResdata().getFriend().getHeadimg())
                            .apply(imageOptions)
                            .into(ivMyFriendHead);
                    //昵称
                    tvMyFriendName.setText(model.getResdata().getFriend().getNickname());
                }
            }

            // Empty: a failed request leaves the screen in its layout defaults and shows no
            // message.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
