/*
 * Binds a user's posts to a RecyclerView, choosing one of six row layouts per post: image posts by
 * how many images they have, video posts, and all other posts. getItemViewType picks the layout,
 * onCreateViewHolder inflates it, and bindItem fills it, with bindCommon filling the time,
 * location, counters, coterie card and click handlers shared by image and video rows. The list
 * grows page by page through addItems, which also decides when no more pages remain, while
 * getPageCount turns the loaded size into the next page to request. Clicks go to optional
 * listeners set through the setters, and a payload rebind refreshes only the like or favorite
 * counter.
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
 * 用户个人主页圈子列表适配器
 */

public class UserDynamicListAdapter extends RecyclerView.Adapter<UserDynamicListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Posts in display order; indexes in this list are the positions used by every bind and click
     * handler.
     */
    private List<CommHomeModel.ResdataBean> items; // 数据源

    // 回调
    private AdapterCallback callback;

    private LayoutInflater inflater;
    private RequestManager glide;
    private RequestOptions headOptions, coverOptions, avatarOptions;
    /**
     * Set by addItems when a page comes back shorter than pageSize and reset by clear; the adapter
     * itself only reports it through isNoMoreData.
     */
    boolean noMoreData;
    /**
     * Each listener may be null; every click handler reads its listener field at click time, so a
     * listener set after rows are bound still receives their clicks.
     */
    private MoreClickListener moreListener = null;//更多
    private FavoriteClickListener favoriteListener = null;//收藏
    private CoterieClickListener coterieListener = null;//限圈点击
    private LikeClickListener likeListener = null;//喜欢
    private ImageClickListener imageListener = null;//图片点击
    private VideoPlayListener videoPlayListener = null;//视频播放

    /**
     * Expected number of posts per page; addItems compares each page against it and getPageCount
     * divides by it, so it must not be zero.
     */
    int pageSize = 10;//分页大小

    /**
     * A non-empty list is kept by reference, so addItems and clear also change the caller's list;
     * a null or empty list is replaced by a new ArrayList, so items is never null and a caller's
     * empty list is not linked to the adapter.
     */
    public UserDynamicListAdapter(Context c, List<CommHomeModel.ResdataBean> items, AdapterCallback callback) {
        this.context = c;
        this.callback = callback;
        // 避免传进来的是null，或者初始化为null
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<CommHomeModel.ResdataBean>();
        }
        //上拉加载标记：true=已经没有数据
        noMoreData = false;
        // 设置默认图片
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // headOptions is used for the coterie image and coverOptions for every post image and
        // video cover; each shows its placeholder while loading and on error, and crops to fill
        // the view.
        coverOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        avatarOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        // Glide requests made through this manager follow the lifecycle of the given Context.
        glide = Glide.with(c);
        // 加载布局
        inflater = LayoutInflater.from(c);
    }

    @Override
    public UserDynamicListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 to 4 are image rows for one, two, three and four or more images, 5 is the video
        // row and 6 is used for every other typeId.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_one, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_two, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_three, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_four, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_five, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_six, parent, false);
                break;
            // getItemViewType only returns values from 1 to 6, so this branch is not reached from
            // this adapter's own view types.
            default:
                break;
        }
        UserDynamicListAdapter.MyViewHolder holder = new UserDynamicListAdapter.MyViewHolder(view);
        return holder;
    }

    /**
     * Full bind; the payload form below falls back to the same bindItem when it has no payload.
     */
    @Override
    public void onBindViewHolder(UserDynamicListAdapter.MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read and
        // it must be an Integer for the cast: 0 refreshes the like counter and icon, 1 the
        // favorite counter and icon, and any other value changes nothing, so images and the video
        // player are left alone.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            switch ((int) payloads.get(0)) {
                case 0:
                    holder.likeNumText.setText(items.get(position).getUserLikeNum());
                    // Same icon rule as bindCommon, so a partial refresh looks like a full bind:
                    // "0" selects circle_like_icon and any other value circle_un_like_icon.
                    if (items.get(position).getIsUserLike().equals("0")) {
                        holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
                    }
                    break;
                case 1:
                    holder.favoriteNumText.setText(items.get(position).getUserFavoriteNum());
                    if (items.get(position).getIsUserFavorite().equals("0")) {
                        holder.favoriteImage.setImageResource(R.mipmap.circle_collicon_icon);
                    } else {
                        holder.favoriteImage.setImageResource(R.mipmap.circle_un_collicon_icon);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For typeId "1", 1, 2 and 3 images give types 1, 2 and 3, and every other count,
        // including 0 or 7, gives type 4. typeId "2" gives 5 and any other typeId gives 6.
        // getTypeId must be non-null, and getImage must be non-null for image posts.
        return items.get(position).getTypeId().equals("1") ? items.get(position).getImage().size() == 1 ? 1 : items.get(position).getImage().size() == 2 ? 2 : items.get(position).getImage().size() == 3 ? 3 : items.get(position).getImage().size() == 4 ? 4 : items.get(position).getImage().size() >= 5 ? 4 : 4 : items.get(position).getTypeId().equals("2") ? 5 : 6;
    }

    /**
     * Follows the same typeId and image-count rules as getItemViewType. Type 6 rows are not filled
     * at all, and an image post with zero images only gets the shared fields from bindCommon. Each
     * branch sets the views it uses, since a recycled holder keeps values from the post it showed
     * before.
     */
    public void bindItem(UserDynamicListAdapter.MyViewHolder holder, int position) {
        if (items.get(position).getTypeId().equals("1")) {
            bindCommon(holder, items.get(position), position);
            if (items.get(position).getImage().size() == 1) {
                // Text size and typeface are set only in the one-image row.
                holder.contentText.setTextSize(13);
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                glide.load(items.get(position).getImage().get(0)).apply(coverOptions).into(holder.coverImage);
                // The click reports the holder's current layout position but reads the image list
                // of the post at the position captured during this bind; the listener gets the
                // whole list, not the tapped image.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (items.get(position).getImage().size() == 2) {
                glide.load(items.get(position).getImage().get(0)).apply(coverOptions).into(holder.coverOne);
                glide.load(items.get(position).getImage().get(1)).apply(coverOptions).into(holder.coverTwo);
                holder.layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (items.get(position).getImage().size() == 3) {
                glide.load(items.get(position).getImage().get(0)).apply(coverOptions).into(holder.coverThree);
                glide.load(items.get(position).getImage().get(1)).apply(coverOptions).into(holder.coverFour);
                glide.load(items.get(position).getImage().get(2)).apply(coverOptions).into(holder.coverFive);
                holder.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (items.get(position).getImage().size() == 4) {
                glide.load(items.get(position).getImage().get(0)).apply(coverOptions).into(holder.coverSex);
                glide.load(items.get(position).getImage().get(1)).apply(coverOptions).into(holder.coverSeven);
                glide.load(items.get(position).getImage().get(2)).apply(coverOptions).into(holder.coverEight);
                glide.load(items.get(position).getImage().get(3)).apply(coverOptions).into(holder.coverNight);
                // Four-image rows hide the overflow counter, which a recycled holder may still
                // show from a post with more images.
                holder.coverNumText.setVisibility(View.GONE);
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            } else if (items.get(position).getImage().size() >= 5) {
                glide.load(items.get(position).getImage().get(0)).apply(coverOptions).into(holder.coverSex);
                glide.load(items.get(position).getImage().get(1)).apply(coverOptions).into(holder.coverSeven);
                glide.load(items.get(position).getImage().get(2)).apply(coverOptions).into(holder.coverEight);
                glide.load(items.get(position).getImage().get(3)).apply(coverOptions).into(holder.coverNight);
                holder.coverNumText.setVisibility(View.VISIBLE);
                // Only the first four images are drawn and the counter shows the rest, e.g. 7
                // images gives "+3".
                holder.coverNumText.setText("+" + String.valueOf(items.get(position).getImage().size() - 4));
                holder.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                        }
                    }
                });
            }
        } else if (items.get(position).getTypeId().equals("2")) {
            bindCommon(holder, items.get(position), position);
            // The player gets the post's video URL with an empty argument array, and Glide then
            // loads the post's cover into the player's own cover view.
            holder.videoView.setUp(items.get(position).getVideo(), new Object[]{});
            glide.load(items.get(position).getCover()).apply(coverOptions).into(holder.videoView.getCoverImageView());
            holder.videoView.setDecodeMedia(org.song.videoplayer.media.AndroidMedia.class); //设置默认解码方式
            holder.videoView.openCache();
            // Video rows start muted on every bind.
            holder.videoView.setMute(true);
            holder.videoView.setPlayListener(new org.song.videoplayer.PlayListener() {
                @Override
                public void onStatus(int playTag) {
                }

                @Override
                public void onMode(int playTag) {

                }

                @Override
                public void onEvent(int playTag, Integer... translate) {
                    // Only event tag 1005, and only on KitKat or later, is forwarded; it passes
                    // the post's video, content, nickname, head image, cover and update time
                    // together with the player's getPosition value at that moment.
                    if (playTag == 1005 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPlay(holder.getLayoutPosition(), items.get(position).getVideo(), items.get(position).getContent(), items.get(position).getNickname(), items.get(position).getHeadimg(), items.get(position).getCover(), items.get(position).getUpdateTime(),holder.videoView.getPosition());
                        }
                    }
                }
            });
            holder.videoView.isShowWifiDialog = false;
        }
    }

    /**
     * Fills the parts shared by image and video rows. Head image and name are always hidden in
     * this list, while location and the coterie card show only when their value is non-empty; each
     * visibility is set in both branches because holders are recycled.
     */
    private void bindCommon(UserDynamicListAdapter.MyViewHolder holder, final CommHomeModel.ResdataBean bean, final int position) {
        holder.timeText.setText(bean.getUpdateTime());
        holder.headImage.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);
        if (CommonUtils.isEmpty(bean.getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(bean.getAddress());
        }
        if (bean.getIsUserLike().equals("0")) {
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeNumText.setText(bean.getUserLikeNum());
        holder.favoriteNumText.setText(bean.getUserFavoriteNum());
        if (bean.getIsUserFavorite().equals("0")) {
            holder.favoriteImage.setImageResource(R.mipmap.circle_collicon_icon);
        } else {
            holder.favoriteImage.setImageResource(R.mipmap.circle_un_collicon_icon);
        }
        holder.commentNumText.setText(bean.getUserCommentNum());
        if (CommonUtils.isEmpty(bean.getCoterieId())) {//圈子id为空
            holder.coterieLayout.setVisibility(View.GONE);
        } else {
            // The coterie image uses headOptions, unlike post images.
            glide.load(bean.getCoterieImage()).apply(headOptions).into(holder.coterieImage);
            holder.coterieNameText.setText(bean.getCoterieName());
            holder.coteriePeopleText.setText(bean.getCoteriePeopleNum());
            holder.coterieLayout.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(bean.getContent());
        //点赞点击事件
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    // The like flag and articleId are read at click time, so they reflect any
                    // change made to the bean after binding.
                    likeListener.onLikeClick(v, holder.getLayoutPosition(), items.get(position).getIsUserLike(), items.get(position).getArticleId());
                }
            }
        });
        //收藏点击事件
        holder.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener != null) {
                    favoriteListener.onFavoriteClick(v, holder.getLayoutPosition(), items.get(position).getIsUserFavorite(), items.get(position).getArticleId());
                }
            }
        });
        //限圈点击事件
        holder.coterieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coterieListener != null) {
                    coterieListener.onCoterieClick(v, holder.getLayoutPosition(), items.get(position).getCoterieId(), items.get(position).getUserId());
                }
            }
        });
        //更多点击事件
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    // The whole homeSpaceLayout area triggers this, passing the post's articleId,
                    // typeId and articleTypeId.
                    moreListener.onMoreClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getTypeId(),items.get(position).getArticleTypeId());
                }
            }
        });
    }
    //长度
    @Override
    public int getItemCount() {
        // items is never null after the constructor, so this is simply the list size.
        return items != null ? items.size() : 0;
    }

    //添加数据
    public void addItems(List<CommHomeModel.ResdataBean> list) {
        // A null or empty page changes nothing, not even noMoreData. Otherwise the page is
        // appended and the whole list redrawn; with pageSize 10 a page of 7 sets noMoreData, while
        // a page of exactly 10 leaves it false, so one more request follows.
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setMoreClickListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setFavoriteClickListener(FavoriteClickListener listener) {
        this.favoriteListener = listener;
    }

    public void setCoterieClickListener(CoterieClickListener listener) {
        this.coterieListener = listener;
    }

    public void setLikeClickListener(LikeClickListener listener) {
        this.likeListener = listener;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the current position, so it changes whenever posts are inserted before an
        // item.
        return pos;
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.imageListener = listener;
    }
    //    视频监听接口
    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }
    
    //更多点击监听接口
    public interface MoreClickListener {
        /**
         * Called from the homeSpaceLayout click with the post's articleId, typeId and
         * articleTypeId.
         */
        void onMoreClick(View view, int position, String articleId, String typeId,String articleTypeId);
    }

    //收藏点击监听接口
    public interface FavoriteClickListener {
        /**
         * isUserFavorite is the post's flag at click time, in the same "0"-or-other form
         * bindCommon uses for the icon.
         */
        void onFavoriteClick(View view, int position, String isUserFavorite, String articleId);
    }

    //限圈点击监听接口
    public interface CoterieClickListener {
        /**
         * Receives the post's coterieId and the post's userId.
         */
        void onCoterieClick(View view, int position, String coterieId, String userId);
    }

    //点赞点击监听接口
    public interface LikeClickListener {
        /**
         * isUserLike is the post's flag at click time, in the same "0"-or-other form bindCommon
         * uses for the icon.
         */
        void onLikeClick(View view, int position, String isUserLike, String articleId);
    }

    //图片点击监听接口
    public interface ImageClickListener {
        /**
         * urls is the post's full image list, whichever thumbnail area was tapped.
         */
        void onImageClick(View view, int position, List<String> urls);
    }

    //视频监听接口
    public interface VideoPlayListener {
        /**
         * Called on player event tag 1005; releaseTime is the post's updateTime and playPosition
         * is the player's getPosition value when the event fired.
         */
        void onVideoPlay(int position, String videoUrl, String content, String userName,
                         String headUrl, String videoHeadUrl, String releaseTime,int playPosition);
    }

    /**
     * Every id used by any of the six layouts is looked up here; an id absent from the inflated
     * layout leaves its field null, which is why bindItem only touches the views belonging to the
     * row's type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView coverOne;
        private ImageView coverTwo;
        private ImageView coverThree;
        private ImageView coverFive;
        private ImageView coverSex;
        private ImageView coverFour;
        private ImageView coverSeven;
        private ImageView coverEight;
        private ImageView coverNight;
        private RelativeLayout itemLayout;
        private LinearLayout layoutOne;
        private LinearLayout layoutTwo;
        private RelativeLayout layoutThree, layoutFour;
        private TextView timeText;
        private TextView locationText;
        private TextView contentText;
        private TextView likeNumText;
        private TextView commentNumText;
        private TextView favoriteNumText;
        private TextView coverNumText;
        private TextView nameText, moreText, coterieNameText, coteriePeopleText;
        private DemoQSVideoView videoView;
        private ImageView videoPlayImage;
        private LinearLayout homeSpaceLayout;
        private ImageView likeImage, favoriteImage, coterieImage, commentImage, moreImage;
        private RelativeLayout likeLayout, favoriteLayout, coterieLayout, commentLayout;
        private TextView spareText;
        private RoundedImageView headImage;

        public MyViewHolder(View view) {
            super(view);
            homeSpaceLayout = view.findViewById(R.id.ll_home_space_layout);
            timeText = view.findViewById(R.id.tv_circle_time);
            locationText = view.findViewById(R.id.tv_circle_location);
            contentText = view.findViewById(R.id.tv_circle_content);
            coverImage = view.findViewById(R.id.iv_circle_cover);
            likeNumText = view.findViewById(R.id.tv_circle_like);
            commentNumText = view.findViewById(R.id.tv_circle_comment);
            favoriteNumText = view.findViewById(R.id.tv_circle_collicon);
            coverNumText = view.findViewById(R.id.tv_circle_cover_num);
            coverImage = view.findViewById(R.id.iv_circle_cover);
            coverOne = view.findViewById(R.id.iv_circle_cover_one);
            coverTwo = view.findViewById(R.id.iv_circle_cover_two);
            coverThree = view.findViewById(R.id.iv_circle_cover_three);
            coverFive = view.findViewById(R.id.iv_circle_cover_five);
            coverFour = view.findViewById(R.id.iv_circle_cover_four);
            coverSex = view.findViewById(R.id.iv_circle_cover_sex);
            coverSeven = view.findViewById(R.id.iv_circle_cover_seven);
            coverEight = view.findViewById(R.id.iv_circle_cover_eight);
            coverNight = view.findViewById(R.id.iv_circle_cover_night);
            videoView = view.findViewById(R.id.iv_circle_cover_video);
            itemLayout = view.findViewById(R.id.ll_circle_layout);
            layoutOne = view.findViewById(R.id.ll_circle_layout_one);
            layoutTwo = view.findViewById(R.id.ll_circle_layout_two);
            layoutThree = view.findViewById(R.id.ll_circle_layout_three);
            layoutFour = view.findViewById(R.id.ll_circle_layout_four);
            commentLayout = view.findViewById(R.id.rl_circle_comment_layout);
            favoriteLayout = view.findViewById(R.id.rl_circle_collicon_layout);
            likeLayout = view.findViewById(R.id.rl_circle_like_layout);
            moreImage = view.findViewById(R.id.iv_circle_more);
            commentImage = view.findViewById(R.id.iv_circle_comment);
            favoriteImage = view.findViewById(R.id.iv_circle_collicon);
            likeImage = view.findViewById(R.id.iv_circle_like);
            coterieImage = view.findViewById(R.id.ri_circle_image);
            coterieNameText = view.findViewById(R.id.tv_circle_details_name);
            coteriePeopleText = view.findViewById(R.id.tv_circle_details_person_amount);
            moreText = view.findViewById(R.id.tv_circle_more);
            coterieLayout = view.findViewById(R.id.ri_circle_layout);
            videoPlayImage = view.findViewById(R.id.iv_circle_cover_video_play);
            headImage = view.findViewById(R.id.iv_circle_head);
            nameText = view.findViewById(R.id.tv_circle_name);

        }
    }

    /**
     * 是否没有更多数据了
     */
    public boolean isNoMoreData() {
        // True once a short page has arrived, until clear resets it.
        return noMoreData;
    }

    //获取分页大小
    public int getPageSize() {
        return pageSize;
    }

    //设置分页大小
    public void setPageSize(int pageSize) {
        // Any value is accepted; zero makes getPageCount divide by zero and throw
        // ArithmeticException.
        this.pageSize = pageSize;

    }

    //获取几页
    public int getPageCount() {
        // Logs the count of complete pages with integer division; a short last page is not
        // counted.
        Log.i("qaz", "getPage: " + items.size() / pageSize);
        // The next 1-based page to request: with pageSize 10, 0 items give 1, 10 items give 2 and
        // 25 items give 3.
        return items.size() / pageSize + 1;
    }

    //清空
    public void clear() {
        // Resetting noMoreData lets the next addItems decide again whether more pages remain; if
        // the constructor kept the caller's list, that list is emptied too.
        items.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }
}
