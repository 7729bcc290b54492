/*
 * Shows one user's profile page: a header filled from a personal-info request and a paged,
 * pull-to-refresh list of that user's posts. The user id comes from the launching intent, and when
 * it is present the header and the first page are requested together. dataList is cleared and
 * extended in step with the adapter, so the like, follow and favorite callbacks can change the
 * entry at the tapped adapter position and then redraw only that row. Scroll events go to a helper
 * built with this activity as its VideoPlayListener, whose three methods play, pause and fade the
 * rows' inline videos; onStop releases the last video started.
 */
package com.torritor.qlj.activity.circle;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.adapter.UserDynamicListAdapter;
import com.torritor.qlj.base.BaseActivity;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.bean.Msg;
import com.torritor.qlj.bean.sendcommPersonalModel;
import com.torritor.qlj.net.CircleApi;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.callback.AdapterCallback;
import com.torritor.qlj.utils.callback.LinearVisibilityTracker;
import com.torritor.qlj.utils.callback.VideoPlayListener;
import com.torritor.qlj.view.LoadingDialog;
import com.torritor.qlj.view.ceshi.ImagePreviewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * Implements VideoPlayListener so that it can be handed to the scroll helper in initView and
 * receive onItemActive, onItemVisible and onItemInactive for the list rows.
 */
public class ActivityMineHomePage extends BaseActivity implements VideoPlayListener{

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_plus)
    ImageView ivBasePlus;
    @BindView(R.id.tl_circle_home_info_toolbar)
    Toolbar tlCircleHomeInfoToolbar;
    @BindView(R.id.tv_mine_home_info_compile_button)
    TextView tvMineHomeInfoCompileButton;
    @BindView(R.id.tv_mine_home_info_introduce)
    TextView tvMineHomeInfoIntroduce;
    @BindView(R.id.smart_mine_home_page)
    SmartRefreshLayout mSmartR;
    @BindView(R.id.ri_mine_home_info_head)
    RoundedImageView riMineHomeInfoHead;
    @BindView(R.id.ct_mine_home_info_tool_layout)
    CollapsingToolbarLayout ctMineHomeInfoToolLayout;
    @BindView(R.id.ab_mine_home_layout)
    AppBarLayout abMineHomeLayout;
    /**
     * Avatar load options, built in initData and applied when the header image is loaded, so a
     * missing or failed avatar shows the default head portrait, center-cropped.
     */
    private RequestOptions requestOptions;
    private RequestManager imageLoader;
    @BindView(R.id.rl_mine_home_page)
    RecyclerView rlMineHomePage;
    @BindView(R.id.tv_mine_home_info_name)
    TextView tvMineHomeInfoName;
    @BindView(R.id.tv_mine_home_info_medal)
    TextView tvMineHomeInfoMedal;
    @BindView(R.id.tv_mine_home_info_landlord)
    TextView tvMineHomeInfoLandlord;
    @BindView(R.id.tv_mine_home_info_amusing)
    TextView tvMineHomeInfoAmusing;
    @BindView(R.id.tv_mine_home_info_attention)
    TextView tvMineHomeInfoAttention;
    @BindView(R.id.rl_mine_home_info_attention)
    LinearLayout rlMineHomeInfoAttention;
    @BindView(R.id.tv_mine_home_info_praise)
    TextView tvMineHomeInfoPraise;
    @BindView(R.id.ll_mine_home_info_praise)
    LinearLayout llMineHomeInfoPraise;
    @BindView(R.id.ll_mine_home_info_layout)
    LinearLayout llMineHomeInfoLayout;
    @BindView(R.id.cd_circle_home_page)
    CoordinatorLayout cdCircleHomePage;

    /**
     * Created in initView; it holds the rows on screen and reports the next page number and
     * whether more data exists.
     */
    private UserDynamicListAdapter adapter;

    /**
     * Mirrors the adapter's rows index for index: both are cleared on a refresh and receive the
     * same page of items. The toggle callbacks rely on this to look up an entry by adapter
     * position.
     */
    private List<CommHomeModel.ResdataBean> dataList = new ArrayList<>();
    /**
     * Reused on each image tap: it is cleared, then refilled with one entry per image URL of the
     * tapped post.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Wraps a visibility tracker over the list's LinearLayoutManager; the scroll listener feeds it
     * scroll states and idle events.
     */
    private AdapterCallback videoScrollHelper;
    /**
     * Read once from the "userId" intent extra, then reused by every refresh and load-more
     * request.
     */
    private String userId;
    /**
     * Inflates the layout and binds the annotated views before the title text is set, because
     * tvBaseTitle is only assigned by ButterKnife.bind.
     */
    @Override
    public void initParams(Bundle saveInstanceState) {
        setContentView(R.layout.activity_mine_home_page);
        ButterKnife.bind(this);
        setTranslucentStatus(false);
        setStatusBarStyle(true,getResources().getColor(R.color.titleBar));
        tvBaseTitle.setText("个人中心");
    }


    /**
     * Sets up image loading and click handling, then starts the first loads when the intent
     * carries a user id.
     */
    @Override
    public void initData() {
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        imageLoader = Glide.with(this);

        ivBaseBack.setOnClickListener(this);
        tvMineHomeInfoCompileButton.setOnClickListener(this);

        // An empty or absent id skips both requests, so the header stays as laid out and the list
        // stays empty.
        userId = getIntent().getStringExtra("userId");
        // Only this first list load passes isProgress true, so the blocking loading dialog appears
        // for the initial page but not for pull-to-refresh or load-more.
        if(!CommonUtils.isEmpty(userId)){
            //个人信息
            loadUserInfo(userId);
            //个人动态
            loadDynamics(true,userId,true);
        }

    }

    @Override
    public void initView() {
        // Sets up a vertical list whose layout manager is also handed to the visibility tracker,
        // which needs the LinearLayoutManager type to work out which rows are visible.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlMineHomePage.setLayoutManager(layoutManager);
        // This activity is passed as the VideoPlayListener, which ties the helper's callbacks to
        // onItemActive, onItemVisible and onItemInactive below.
        videoScrollHelper = new AdapterCallback(new LinearVisibilityTracker((LinearLayoutManager) rlMineHomePage.getLayoutManager(),rlMineHomePage),this);
        // The adapter starts with a null list; rows only arrive through addItems in loadDynamics.
        adapter = new UserDynamicListAdapter(this,null,videoScrollHelper);
        rlMineHomePage.setAdapter(adapter);


    }

    /**
     * Wires refresh, load-more, row actions and scrolling. It uses adapter and videoScrollHelper,
     * so they must exist before this runs.
     */
    @Override
    public void initListener() {
        /* 下拉上拉刷新*/
        mSmartR.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both refresh paths wait 1000 ms before acting. finishLoadMore then runs right
                // after the request is sent, not after its answer arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the adapter reports no more data, a toast replaces the request.
                        // Otherwise the page number comes from adapter.getPageCount inside
                        // loadDynamics.
                        if (adapter.isNoMoreData()) {
                            CommonUtils.showToast("数据全部加载完毕");
                        } else {
                            loadDynamics(false,userId,false);
                        }
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        mSmartR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh asks again for page "1" without the dialog; on a non-empty
                        // answer loadDynamics clears the old rows before adding the new ones.
                        loadDynamics(true,userId,false);
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        /*列表中点击图片*/
        adapter.setImageClickListener(new UserDynamicListAdapter.ImageClickListener() {
            @Override
            public void onImageClick(View view, int position, List<String> images) {
                // Turns the tapped post's image URLs into LocalMedia entries typed as JPEG and not
                // compressed, then opens the preview at index 0.
                mediaList.clear();
                for (String image : images){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(image);
                    localMedia.setPictureType("image/jpeg");
                    localMedia.setCompressed(false);
                    mediaList.add(localMedia);
                }
                //预览图片
                ImagePreviewHelper.create(ActivityMineHomePage.this)
                        .previewImages(0, mediaList);
            }
        });

        /*列表中视频播放*/
        adapter.setVideoPlayListener(new UserDynamicListAdapter.VideoPlayListener() {
            @Override
            public void onVideoPlay(int callingPosition, String url, String content, String nickname, String headImage, String cover, String updateTime ,int playPosition) {
                // Opens the full-screen preview with the post's text, author and cover. "seekTo"
                // carries the inline player's position so playback can continue from that point.
                Intent intent = new Intent(ActivityMineHomePage.this,ActivityCircleVideoPreview.class);
                intent.putExtra("video_path",url);
                intent.putExtra("nickname",nickname);
                intent.putExtra("headimg",headImage);
                intent.putExtra("content",content);
                intent.putExtra("updateTime",updateTime);
                intent.putExtra("cover",cover);
                intent.putExtra("type","2");
                intent.putExtra("seekTo",playPosition);
                startActivity(intent);
                // Swaps the default activity transition for a fade in and fade out.
                overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
            }
        });

        /*关注或者取消关注*/
        adapter.setCoterieClickListener(new UserDynamicListAdapter.CoterieClickListener() {
            @Override
            public void onCoterieClick(View view, int position, String isFollower, String queriedId) {
                // Toggles the follow state: a current "0" sends "1" (follow), and any other value
                // sends "0" (unfollow). The same pattern is used for favorite and like below.
                String result;
                //result：1：关注 0：取消关注
                if(isFollower.equals("0")){
                    result = "1";
                    updateFollowState(position,result,queriedId);
                }else {
                    result = "0";
                    //点击取消关注
                    updateFollowState(position,result,queriedId);
                }
            }
        });

        /*收藏*/
        adapter.setFavoriteClickListener(new UserDynamicListAdapter.FavoriteClickListener() {
            @Override
            public void onFavoriteClick(View view, int position, String isFavorite, String queriedId) {
                String result;
                //收藏或取消收藏
                if(isFavorite.equals("0")){
                    result = "1";
                    updateFavoriteState(position,result,queriedId);
                }else {
                    result = "0";
                    updateFavoriteState(position,result,queriedId);
                }
            }
        });
        /*点赞*/
        adapter.setLikeClickListener(new UserDynamicListAdapter.LikeClickListener() {
            @Override
            public void onLikeClick(View view, int position, String isLike, String queriedId) {
                // Like requests pass the post id as queriedId, the new state, and a fixed type
                // "1".
                String result;
                //点赞或取消点赞
                if(isLike.equals("0")){
                    result = "1";
                    updateLikeState(position,queriedId,result,"1");
                }else {
                    result = "0";
                    updateLikeState(position,queriedId,result,"1");
                }
            }
        });
        /*更多*/
        adapter.setMoreClickListener(new UserDynamicListAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, String articleId, String type, String queriedId) {
                // Opens the post detail screen with the article id and its type id.
                Intent intent = new Intent(ActivityMineHomePage.this,ActivityCircleDetails.class);
                intent.putExtra("articleId",articleId);
                intent.putExtra("typeId",type);
                startActivity(intent);
            }
        });

        /*列表滑动事件 可理解为滚动监听器*/
        rlMineHomePage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last state from onScrollStateChanged, because onScrolled does not receive
            // the state itself.
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                if(newState == RecyclerView.SCROLL_STATE_IDLE){ //停止滚动
                    // When scrolling stops, the helper gets 300 as its idle argument so it can
                    // pick the row to activate.
                    videoScrollHelper.onScrollIdle(300);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step forwards the current scroll state so the helper can track rows
                // becoming visible or hidden during a drag or fling.
                videoScrollHelper.onScrolled(scrollState);
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View view) throws ParseException {
        // Only the back arrow has a case here; any other view id that reaches this method does
        // nothing.
        switch (view.getId()){
            case R.id.iv_base_back: //返回
                finish();
                break;
        }
    }

    /**个人信息*/
    private void loadUserInfo(String queryedId){

        // Fills the header from the profile response. Nothing in the header changes unless the
        // body is non-null and rescode is 0.
        CircleApi.getPersonalInfo(queryedId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                sendcommPersonalModel resultModel = (sendcommPersonalModel) response.body();
                if(resultModel != null){
                    if(resultModel.getRescode() == 0){
                        //头像
                        Glide
                                .with(ActivityMineHomePage.this)
                                .load(resultModel.getResdata().getHeadimg())
                                .apply(requestOptions)
                                .into(riMineHomeInfoHead);

                        tvMineHomeInfoName.setText(resultModel.getResdata().getNickname());
                        // The signature is shown behind a fixed label prefix, taken directly from
                        // personal_desc.
                        tvMineHomeInfoIntroduce.setText("签名："+resultModel.getResdata().getPersonal_desc());
                        tvMineHomeInfoAttention.setText(resultModel.getResdata().getFans_number());
                        tvMineHomeInfoPraise.setText(resultModel.getResdata().getUserLikeNum());

                        // The business badge is hidden only for the exact value "0". Every other
                        // value, including an empty string, shows it.
                        if(resultModel.getResdata().getIs_business().equals("0")){
                            tvMineHomeInfoLandlord.setVisibility(View.GONE);
                        }else {
                            tvMineHomeInfoLandlord.setVisibility(View.VISIBLE);
                        }
                        // The level badge is hidden only for level "1". Any other level shows it.
                        if(resultModel.getResdata().getUserLevel().equals("1")){
                            tvMineHomeInfoMedal.setVisibility(View.GONE);
                        }else {
                            tvMineHomeInfoMedal.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {

            }
        });
    }

    /**获取用户动态列表*/
    private void loadDynamics(final boolean isRefresh, String modId,boolean isProgress){
        // Works out which page to ask for. A refresh always asks for "1", and load-more asks for
        // adapter.getPageCount(), so with a count of 3 the request is for page "3".
        String page;
        if(isRefresh == true){
            page = "1";
        }else {
            page = String.valueOf(adapter.getPageCount());
        }

        if(isProgress){
            LoadingDialog.show(this);
        }
        // The response callback may add rows, clear rows or close the refresh header and footer,
        // depending on the body and rescode.
        CircleApi.getUserDynamics(modId, page, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommHomeModel resultModel = (CommHomeModel) response.body();
                if(resultModel != null){
                    LoadingDialog.dismiss();
                    // rescode 0 with an empty or null resdata changes nothing, so a refresh that
                    // returns no rows keeps the old list on screen.
                    if(resultModel.getRescode() == 0) {
                        if(resultModel.getResdata() != null && resultModel.getResdata().size() > 0){
                            mSmartR.setVisibility(View.VISIBLE);
                            // Clearing happens only once new rows have arrived, so dataList and
                            // the adapter are emptied together and refilled from the same resdata.
                            if(isRefresh == true){
                                dataList.clear();
                                adapter.clear();
                            }
                            dataList.addAll(resultModel.getResdata());
                            adapter.addItems(resultModel.getResdata());
                        }
                    }else {
                        // A non-zero rescode closes whichever header or footer is open and shows
                        // the server's message.
                        mSmartR.closeHeaderOrFooter();
                        CommonUtils.showToast(resultModel.getResmsg());
                    }
                }else {
                    // A null body marks the refresh as failed and closes the header or footer
                    // without touching the rows.
                    LoadingDialog.dismiss();
                    mSmartR.finishRefresh(false);
                    mSmartR.closeHeaderOrFooter();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                LoadingDialog.dismiss();
                // A transport failure hides the refreshable list only while it has no items.
                if (dataList.isEmpty()) {
                    mSmartR.setVisibility(View.GONE);
                }
            }
        });
    }

    /**点赞或取消点赞*/
    private void updateLikeState(final int position, String typeId, final String result, String type){
        //result：1：点赞 0：取消点赞
        CircleApi.like(typeId, result, type, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // On code "0" it flips the like flag and changes the count string by one; for
                // example, a like on a post whose count is "5" stores "6". The count must be a
                // decimal string, because Integer.parseInt reads it.
                Msg msg = (Msg) response.body();
                if(msg != null){
                    if(msg.getCode().equals("0")){ //正常
                        if(result.equals("0")){
                            dataList.get(position).setIsUserLike("0");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())-1));
                        }else{
                            dataList.get(position).setIsUserLike("1");
                            dataList.get(position).setUserLikeNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserLikeNum())+1));
                        }
                        // Payload 0 lets an adapter that checks payloads redraw only the like part
                        // of the row.
                        adapter.notifyItemChanged(position, 0);
                    }else {
                        CommonUtils.showToast(msg.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**关注或取消关注*/
    private void updateFollowState(final int position, final String result, String queriedId){
        CircleApi.follow(result, queriedId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // On code "0" only the follower flag changes; there is no count to adjust.
                Msg msg = (Msg) response.body();
                if(msg != null){
                    //0：正常
                    if(msg.getCode().equals("0")){
                        //1：关注 0：取消关注
                        if(result.equals("0")){
                            dataList.get(position).setIsFollower("0");
                        }else {
                            dataList.get(position).setIsFollower("1");
                        }
                        // No payload is passed here, so RecyclerView rebinds the whole row.
                        adapter.notifyItemChanged(position);
                    }else {
                        CommonUtils.showToast(msg.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**收藏或取消收藏*/
    private void updateFavoriteState(final int position,final String result,String typeId){
        CircleApi.favorite(typeId, result, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Mirrors the like handler: it flips the favorite flag and changes userFavoriteNum
                // by one, so "2" becomes "1" when a favorite is removed.
                Msg resultModel = (Msg) response.body();
                if(resultModel != null){
                    //0：正常
                    if(resultModel.getCode().equals("0")){
                        //1：收藏 0：取消收藏
                        if(result.equals("0")){
                            dataList.get(position).setIsUserFavorite("0");
                            dataList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserFavoriteNum())-1));
                        }else{
                            dataList.get(position).setIsUserFavorite("1");
                            dataList.get(position).setUserFavoriteNum(String.valueOf(Integer.parseInt(dataList.get(position).getUserFavoriteNum())+1));
                        }
                        // Payload 1 separates a favorite redraw from the like redraw (payload 0).
                        adapter.notifyItemChanged(position,1);
                    }else {
                        CommonUtils.showToast(resultModel.getMsg());
                    }
                }

            }
            @Override
            public void onFailure(Call call, Throwable throwable) {
                CommonUtils.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Holds the last video view started by onItemActive; onStop releases only this one.
     */
    DemoQSVideoView videoView;

    @Override
    public void onItemActive(View itemView, int layoutPosition) {
        // Rows without the video view return null and start nothing; for the others the field is
        // overwritten and play is called.
        videoView = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);
        if (videoView != null)
            videoView.play();
    }

    @Override
    public void onItemVisible(View view, int position) {
        // Fades a newly visible row in from transparent to opaque over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f,1f);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onItemInactive(View itemView, int itemPosition) {
        // Pauses the row's own video when it leaves the active state, looking it up by id rather
        // than through the videoView field.
        DemoQSVideoView v = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);
        if (v != null) {
            v.pause();
        }
        // This animation runs from 1 to 1, so the row ends fully opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "alpha", 1f,1f);
        animator.setDuration(300);
        animator.start();

    }

    @Override
    public void onStop() {
        // Pauses Glide's pending requests and releases the last active video before the base
        // class's onStop runs.
        Glide.with(this).pauseRequests();
        if(videoView != null){
            videoView.release();
        }
        super.onStop();
    }
}
