/*
 * Binds a paged list of circle feed posts into RecyclerView rows and picks one media area per row
 * from the post's article type and type id strings: an image grid, a video player or a titled
 * cover. All posts live in one list that callers grow with addData and empty with clearData.
 * addData also sets lastPage when a batch is shorter than pageSize, and getPage derives a page
 * number from the list size. Taps inside a row go to seven optional listener interfaces, each
 * installed by its own setter and checked for null only when the tap happens. The payload overload
 * of onBindViewHolder refreshes just the like or favorite counter and icon, and falls back to the
 * full bind when no payload is given.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.CommHomeModel;
import com.torritor.qlj.utils.CommonUtils;
import com.torritor.qlj.utils.callback.AdapterCallback;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

/**
 * 圈子动态列表的适配器
 */

public class FragmentCircleInfoAdapter extends RecyclerView.Adapter<FragmentCircleInfoAdapter.MyViewHolder> {

    /**
     * Every listener starts null, and the matching tap handler does nothing until a setter
     * installs one. Handlers read these fields when tapped, not when bound, so a setter called
     * after rows are bound still takes effect.
     */
    private ArticleClickListener articleListener = null;
    private FavoriteClickListener favoriteListener = null;
    private CoterieClickListener coterieListener = null;
    private LikeClickListener likeListener = null;
    private ImageClickListener imageListener = null;
    private VideoPlayListener videoListener = null;
    private HeadClickListener headListener = null;
    private final Context context;
    private AdapterCallback callback;
    private List<String> imageUrls;
    /**
     * Backing list of posts, never null after construction. A non-empty list passed to the
     * constructor is kept by reference, so addData and clearData change the caller's list as well.
     */
    private List<CommHomeModel.ResdataBean> data;
    /**
     * Set true by addData when a batch holds fewer than pageSize items; the constructor and
     * clearData set it back to false.
     */
    boolean lastPage;
    /**
     * Divisor for both the short-batch test in addData and the integer division in getPage. A
     * value of 0 makes getPage throw ArithmeticException.
     */
    int pageSize = 10;
    private LayoutInflater inflater;
    /**
     * Used for the poster avatar and the coterie image. Shows head_portrait while loading and on
     * error, center-cropped.
     */
    private RequestOptions headOptions;
    /**
     * Used for grid images, the video cover and the title cover. Shows home_portrait while loading
     * and on error.
     */
    private RequestOptions homeOptions;
    private RequestOptions coverOptions;
    /**
     * Built from the constructor's context, so per Glide.with every load follows that context's
     * lifecycle.
     */
    private RequestManager glideManager;

    public interface ArticleClickListener {
        /**
         * Called when the row's space layout is tapped. It gets the holder's current layout
         * position and the post's article id, type id and article type id strings.
         */
        void onArticleClick(View view, int position, String articleId, String typeId,String articleTypeId);
    }

    public interface FavoriteClickListener {
        /**
         * isUserFavorite is the post's current flag string, where "0" selects the collicon icon in
         * binding. The listener uses it to decide which way to toggle.
         */
        void onFavoriteClick(View view, int position, String isUserFavorite, String articleId);
    }

    public interface CoterieClickListener {
        /**
         * Gets the post's coterie id and the posting user's id.
         */
        void onCoterieClick(View view, int position, String coterieId, String userId);
    }

    public interface LikeClickListener {
        /**
         * isUserLike carries the current flag string in the same "0"/other form as the icon choice
         * in binding.
         */
        void onLikeClick(View view, int position, String isUserLike, String articleId);
    }

    public interface ImageClickListener {
        /**
         * Always gets the post's whole image list, whichever grid layout was tapped.
         */
        void onImageClick(View view, int position, List<String> imageUrls);
    }

    public interface VideoPlayListener {
        /**
         * Fired from the video player's event callback. The final int is the player's
         * getPosition() value at that moment.
         */
        void onVideoPlay(int position,String url,String content,String title,String nickname,String headimg,String cover,String updateTime,int i);
    }

    public interface HeadClickListener {
        /**
         * Gets only the posting user's id; no position is passed.
         */
        void onHeadClick(View view,String userId);
    }

    public void setOnArticleClickListener(ArticleClickListener listener) {
        this.articleListener = listener;
    }

    public void setOnFavoriteClickListener(FavoriteClickListener listener) {
        this.favoriteListener = listener;
    }

    public void setOnCoterieClickListener(CoterieClickListener listener) {
        this.coterieListener = listener;
    }

    public void setOnLikeClickListener(LikeClickListener listener) {
        this.likeListener = listener;
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        this.imageListener = listener;
    }

    public void setOnVideoPlayListener(VideoPlayListener listener){
        this.videoListener = listener;
    }

    public void setOnHeadClickListener(HeadClickListener listener){
        this.headListener = listener;
    }

    /**
     * If data is null or empty, a new ArrayList is used instead, so addData and clearData can
     * always modify the list. A non-empty list must therefore be mutable.
     */
    public FragmentCircleInfoAdapter(Context context, List<CommHomeModel.ResdataBean> data, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
        if (data != null && data.size() > 0) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }

        lastPage = false;
        // All three option sets center-crop and use the same image for placeholder and error.
        headOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait).centerCrop();
        homeOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait).centerCrop();
        coverOptions = new RequestOptions()
                .placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait).centerCrop();
        glideManager = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be an Integer or the cast throws. Type 0
            // updates the like count and icon, type 1 the favorite count and icon; any other value
            // changes nothing.
            int type = (int) payloads.get(0);
            switch (type) {
                case 0:
                    holder.likeCountText.setText(data.get(position).getUserLikeNum());

                    // Flag "0" shows circle_like_icon and any other value shows
                    // circle_un_like_icon. equals is called on the flag itself, so a null flag
                    // throws NullPointerException.
                    if (data.get(position).getIsUserLike().equals("0")) {
                        holder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        holder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    break;
                case 1:
                    holder.collectCountText.setText(data.get(position).getUserFavoriteNum());
                    if (data.get(position).getIsUserFavorite().equals("0")) {
                        holder.collectIcon.setImageResource(R.mipmap.circle_collicon_icon);
                    } else {
                        holder.collectIcon.setImageResource(R.mipmap.circle_un_collicon_icon);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameText.setText(data.get(position).getNickname());
        holder.timeText.setText(data.get(position).getUpdateTime());

        // Location is hidden when the address is empty by CommonUtils.isEmpty; otherwise it is
        // shown with the address text.
        if (CommonUtils.isEmpty(data.get(position).getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(data.get(position).getAddress());
        }

        if (data.get(position).getIsUserLike().equals("0")) {
            holder.likeIcon.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeCountText.setText(data.get(position).getUserLikeNum());

        holder.collectCountText.setText(data.get(position).getUserFavoriteNum());
        // Same "0"/other flag rule as the like icon, here choosing between collicon and
        // un_collicon.
        if (data.get(position).getIsUserFavorite().equals("0")) {
            holder.collectIcon.setImageResource(R.mipmap.circle_collicon_icon);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.circle_un_collicon_icon);
        }

        holder.commentCountText.setText(data.get(position).getUserCommentNum());

        glideManager.load(data.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);

        // The coterie block is shown only when the post has a coterie id. Its image reuses the
        // avatar options.
        if (CommonUtils.isEmpty(data.get(position).getCoterieId())) {
            holder.detailsLayout.setVisibility(View.GONE);
        } else {
            glideManager.load(data.get(position).getCoterieImage())
                    .apply(headOptions)
                    .into(holder.avatarImage);
            holder.detailsNameText.setText(data.get(position).getCoterieName());
            holder.detailsPersonText.setText(data.get(position).getCoteriePeopleNum());

            holder.detailsLayout.setVisibility(View.VISIBLE);
        }

        // Article type "1" shows the post content at size 13 in normal weight, with media chosen
        // by type id. Any other article type shows the title with a single cover.
        if(data.get(position).getArticleTypeId().equals("1")){
            holder.contentText.setText(data.get(position).getContent());
            holder.contentText.setTextSize(13);
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Type "1" picks a layout by image count: 1 single, 2 two-cell, 3 three-cell, 4 the
            // four-cell grid, 5 or more the four-cell grid plus a count badge, and 0 hides all
            // media.
            if(data.get(position).getTypeId().equals("1")){

                if(data.get(position).getImage().size()==1){
                    holder.contentText.setTextSize(13);
                    holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    // The single image goes into the same coverImage view that titled posts use
                    // for their cover.
                    glideManager.load(data.get(position).getImage().get(0))
                            .apply(homeOptions)
                            .into(holder.coverImage);

                    holder.singleLayout.setVisibility(View.VISIBLE);
                    holder.twoLayout.setVisibility(View.GONE);
                    holder.threeLayout.setVisibility(View.GONE);
                    holder.fourLayout.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);

                }else if(data.get(position).getImage().size()==2){
                    glideManager.load(data.get(position).getImage().get(0))
                            .apply(homeOptions)
                            .into(holder.coverOne);

                    glideManager.load(data.get(position).getImage().get(1))
                            .apply(homeOptions)
                            .into(holder.coverTwo);

                    holder.singleLayout.setVisibility(View.GONE);
                    holder.twoLayout.setVisibility(View.VISIBLE);
                    holder.threeLayout.setVisibility(View.GONE);
                    holder.fourLayout.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);

                }else if(data.get(position).getImage().size()==3){
                    // Three images fill coverThree, coverFour and coverFive, in that order.
                    glideManager.load(data.get(position).getImage().get(0))
                            .apply(homeOptions)
                            .into(holder.coverThree);

                    glideManager.load(data.get(position).getImage().get(1))
                            .apply(homeOptions)
                            .into(holder.coverFour);

                    glideManager.load(data.get(position).getImage().get(2))
                            .apply(homeOptions)
                            .into(holder.coverFive);


                    holder.singleLayout.setVisibility(View.GONE);
                    holder.twoLayout.setVisibility(View.GONE);
                    holder.threeLayout.setVisibility(View.VISIBLE);
                    holder.fourLayout.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);

                }else if(data.get(position).getImage().size()==4){
                    // Four images fill coverSex, coverSeven, coverEight and coverNight, in that
                    // order.
                    glideManager.load(data.get(position).getImage().get(0))
                            .apply(homeOptions)
                            .into(holder.coverSex);

                    glideManager.load(data.get(position).getImage().get(1))
                            .apply(homeOptions)
                            .into(holder.coverSeven);

                    glideManager.load(data.get(position).getImage().get(2))
                            .apply(homeOptions)
                            .into(holder.coverEight);

                    glideManager.load(data.get(position).getImage().get(3))
                            .apply(homeOptions)
                            .into(holder.coverNight);

                    holder.singleLayout.setVisibility(View.GONE);
                    holder.twoLayout.setVisibility(View.GONE);
                    holder.threeLayout.setVisibility(View.GONE);
                    holder.fourLayout.setVisibility(View.VISIBLE);
                    holder.videoLayout.setVisibility(View.GONE);

                    // The badge is cleared and hidden here, so a recycled row that last showed a
                    // five-or-more post does not keep its old count.
                    holder.coverNumText.setText("");
                    holder.coverNumText.setVisibility(View.GONE);
                }else if(data.get(position).getImage().size()>=5){
                    // Only the first four images are loaded; the rest are represented by the
                    // badge.
                    glideManager.load(data.get(position).getImage().get(0))
                            .apply(homeOptions)
                            .into(holder.coverSex);

                    glideManager.load(data.get(position).getImage().get(1))
                            .apply(homeOptions)
                            .into(holder.coverSeven);

                    glideManager.load(data.get(position).getImage().get(2))
                            .apply(homeOptions)
                            .into(holder.coverEight);

                    glideManager.load(data.get(position).getImage().get(3))
                            .apply(homeOptions)
                            .into(holder.coverNight);

                    holder.singleLayout.setVisibility(View.GONE);
                    holder.twoLayout.setVisibility(View.GONE);
                    holder.threeLayout.setVisibility(View.GONE);
                    holder.fourLayout.setVisibility(View.VISIBLE);
                    holder.videoLayout.setVisibility(View.GONE);

                    holder.coverNumText.setVisibility(View.VISIBLE);
                    // The badge shows how many images are not displayed. With 7 images it reads
                    // "+3" (7 - 4).
                    holder.coverNumText.setText("+" + String.valueOf(data.get(position).getImage().size() - 4));

                }else{
                    // Reached only for an empty image list, since counts 1 to 4 and 5 or more are
                    // handled above.
                    holder.singleLayout.setVisibility(View.GONE);
                    holder.twoLayout.setVisibility(View.GONE);
                    holder.threeLayout.setVisibility(View.GONE);
                    holder.fourLayout.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                }
            }else  if(data.get(position).getTypeId().equals("2")){

                holder.singleLayout.setVisibility(View.GONE);
                holder.twoLayout.setVisibility(View.GONE);
                holder.threeLayout.setVisibility(View.GONE);
                holder.fourLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);

                holder.videoView.setUp(data.get(position).getVideo(), new Object[]{});
                glideManager.load(data.get(position).getCover())
                        .apply(homeOptions)
                        .into(holder.videoView.getCoverImageView());
            }else{
                // Any other type id hides every media layout.
                holder.singleLayout.setVisibility(View.GONE);
                holder.twoLayout.setVisibility(View.GONE);
                holder.threeLayout.setVisibility(View.GONE);
                holder.fourLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
            }
        }else{
            // Titled articles use size 26 bold text. Article type "1" resets this before choosing
            // its layout.
            holder.contentText.setText(data.get(position).getTitle());
            holder.contentText.setTextSize(26);
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Titled posts reuse the single-image layout and coverImage to show the post's cover.
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.twoLayout.setVisibility(View.GONE);
            holder.threeLayout.setVisibility(View.GONE);
            holder.fourLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);

            glideManager.load(data.get(position).getCover())
                    .apply(homeOptions)
                    .into(holder.coverImage);
        }

        // The layout position is read when tapped, but the flag and article id are read through
        // the position captured when the row was bound.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {

                    likeListener.onLikeClick(v, holder.getLayoutPosition(),
                            data.get(position).getIsUserLike(),
                            data.get(position).getArticleId());
                }
            }
        });

        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener != null) {

                    favoriteListener.onFavoriteClick(v, holder.getLayoutPosition(),
                            data.get(position).getIsUserFavorite(),
                            data.get(position).getArticleId());
                }
            }
        });

        // Tap wiring follows the same article type / type id split as the media choice above.
        if(data.get(position).getArticleTypeId().equals("1")){
            if(data.get(position).getTypeId().equals("1")){
                // All four grid layouts send the same full image list; only the tapped view
                // differs.
                holder.singleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
                holder.twoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {

                            imageListener.onImageClick(v, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
                holder.threeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {

                            imageListener.onImageClick(v, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
                holder.fourLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {

                            imageListener.onImageClick(v, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
            }else {
                // Runs for article type "1" with any type id other than "1", including ids that
                // showed no video. It selects the AndroidMedia decoder, opens the cache, mutes the
                // player and installs the event listener on every such bind.
                holder.videoView.setDecodeMedia(org.song.videoplayer.media.AndroidMedia.class);
                holder.videoView.openCache();
                holder.videoView.setMute(true);
                holder.videoView.setPlayListener(new org.song.videoplayer.PlayListener() {
                    @Override
                    public void onStatus(int state) {

                    }

                    @Override
                    public void onMode(int state) {

                    }

                    @Override
                    public void onEvent(int event, Integer... obj) {
                        // Only event 1005, and only on KitKat or later, reaches the video
                        // listener. Status and mode callbacks are ignored.
                        if (event == 1005 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        if (videoListener != null) {
                            // Sends the post's video, content, title, nickname, avatar, cover and
                            // update time, together with the player's current position.
                            videoListener.onVideoPlay(holder.getLayoutPosition(),
                                    data.get(position).getVideo(),
                                    data.get(position).getContent(),
                                    data.get(position).getTitle(),
                                    data.get(position).getNickname(),
                                    data.get(position).getHeadimg(),
                                    data.get(position).getCover(),
                                    data.get(position).getUpdateTime(),
                                    holder.videoView.getPosition());
                        }
                            Log.i("qaz", "onEvent: ===========");
                        }
                    }
                });
                holder.videoView.isShowWifiDialog=false;
            }
        }else{
            // For titled posts the single-image layout loses its handler and clickability. This
            // stops a recycled row from opening the image viewer for a post whose cover area is
            // not an image list; the other grid layouts are hidden in this branch.
            holder.singleLayout.setOnClickListener(null);
            holder.singleLayout.setClickable(false);
        }

        // Tapping the space layout opens the article, passing the ids the listener needs to choose
        // a detail screen.
        holder.spaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleListener != null) {
                    articleListener.onArticleClick(v, holder.getLayoutPosition(),
                            data.get(position).getArticleId(),
                            data.get(position).getTypeId(),
                            data.get(position).getArticleTypeId());
                }
            }
        });

        // The coterie block is GONE for posts without a coterie id, so this handler fires only
        // when one is present.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coterieListener != null) {
                    coterieListener.onCoterieClick(v, holder.getLayoutPosition(),
                            data.get(position).getCoterieId(),
                            data.get(position).getUserId());
                }
            }
        });

        // Passes the user id read through the bind-time position captured by the handler.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(headListener!=null){
                    headListener.onHeadClick(v,data.get(position).getUserId());
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // data is never null after construction, so this normally returns the list size.
        if(data != null){
            return data.size();
        }else{
            return 0;
        }


    }

    /**
     * A null or empty batch changes nothing, including lastPage. An empty final page therefore
     * does not mark the end; only a short non-empty batch does.
     */
    public void addData(List<CommHomeModel.ResdataBean> newData) {
        if (newData != null && newData.size() > 0) {
            data.addAll(newData);
            // The whole list is redrawn after each append, not only the inserted range.
            notifyDataSetChanged();

            // With pageSize 10, a batch of 7 sets lastPage; a batch of exactly 10 leaves it false
            // until a later, shorter batch arrives.
            if(newData.size() < pageSize){
                lastPage = true;
            }
        }
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // Takes effect for later addData calls and getPage; items already loaded are not
        // rechecked.
        this.pageSize = pageSize;
    }

    /**
     * Pages are counted in blocks of pageSize items, using integer division: with 10, 22 items give
     * 2, 10 items give 1, and 23 items give 2.
     */
    public int getPage() {
        // The page value is logged under tag "qaz" before it is returned.
        Log.i("qaz", "getPage: "+data.size()/pageSize);
        return data.size()/pageSize;
    }

    public void clearData() {
        // Clears the list shared with the constructor's caller, then resets lastPage so paging can
        // start again from the first batch.
        data.clear();
        lastPage = false;
        notifyDataSetChanged();
    }

    /**
     * Looks up every subview of one inflated row once. The adapter reads these private fields
     * directly because this is an inner class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //头像
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private TextView locationText;

        private ImageView coverImage;
        private TextView coverNumText;

        private ImageView coverOne;
        private ImageView coverTwo;
        private ImageView coverThree;
        private ImageView coverFive;
        private ImageView coverFour;
        private ImageView coverSex;
        private ImageView coverSeven;
        private ImageView coverEight;
        private ImageView playIcon;
        private ImageView coverNight;

        private ImageView avatarImage;
        private TextView detailsNameText;
        private TextView detailsPersonText;
        private TextView likeCountText;
        private TextView spareText;

        private DemoQSVideoView videoView;
        private RelativeLayout singleLayout;
        private LinearLayout twoLayout;
        private LinearLayout threeLayout;
        private RelativeLayout fourLayout;
        private RelativeLayout videoLayout;
        private TextView moreText;
        private TextView spareTextTwo;

        private RelativeLayout collectLayout;
        private RelativeLayout detailsLayout;
        private RelativeLayout likeLayout;
        private RelativeLayout commentLayout;

        private ImageView likeIcon;
        private ImageView moreIcon;
        private ImageView commentIcon;
        private ImageView collectIcon;
        private TextView collectCountText;
        private TextView commentCountText;
        private LinearLayout spaceLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the widget type in adapter_circle_dynamic_item, or construction
            // throws ClassCastException.
            spaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);

            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);

            likeCountText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            collectCountText = (TextView) itemView.findViewById(R.id.tv_circle_collicon);

            coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
            locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);

            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            coverOne = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwo = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            coverThree = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            coverFive = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
            coverFour = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            coverSex = (ImageView) itemView.findViewById(R.id.iv_circle_cover_sex);
            coverSeven = (ImageView) itemView.findViewById(R.id.iv_circle_cover_seven);
            coverEight = (ImageView) itemView.findViewById(R.id.iv_circle_cover_eight);
            coverNight = (ImageView) itemView.findViewById(R.id.iv_circle_cover_night);

            videoView = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);
            // These layout ids are offset by one from the field names: twoLayout is
            // ll_circle_layout_one, threeLayout is _two, fourLayout is _three and videoLayout is
            // _four.
            singleLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            twoLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            threeLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            fourLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);

            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_collicon_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);

            moreIcon = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            collectIcon = (ImageView) itemView.findViewById(R.id.iv_circle_collicon);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_circle_like);

            avatarImage = (ImageView) itemView.findViewById(R.id.ri_circle_image);
            detailsNameText = (TextView) itemView.findViewById(R.id.tv_circle_details_name);
            detailsPersonText = (TextView) itemView.findViewById(R.id.tv_circle_details_person_amount);


            moreText = (TextView) itemView.findViewById(R.id.tv_circle_more);
            // detailsLayout is the coterie block that binding shows or hides and that sends
            // coterie taps.
            detailsLayout = (RelativeLayout) itemView.findViewById(R.id.ri_circle_layout);

            // playIcon is only ever hidden during binding; no branch makes it visible.
            playIcon = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);
        }
    }
}
