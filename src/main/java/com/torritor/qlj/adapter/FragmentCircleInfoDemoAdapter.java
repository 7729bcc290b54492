/*
 * A RecyclerView adapter that turns a list of CommHomeModel.ResdataBean feed items into rows built
 * from six layouts. Items whose type id is "1" become picture posts laid out for one, two, three
 * or four-plus images, type "2" becomes a muted video post, and any other type shows a horizontal
 * strip of interested entries. getItemViewType picks the layout, createItemViewHolder inflates it
 * into a MyViewHolder, and bindViewHolder fills it, with bindCommonInfo filling the header,
 * counters and coterie block shared by picture and video rows. Taps are forwarded to optional
 * listener interfaces registered through the setters, and bindPartial redraws only the like or
 * favorite counters, or the interest strip, when notified with an Integer payload. addData,
 * clearData and removeItem edit the backing list and track paging through pageSize and noMoreData.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Declared against the raw RecyclerView.Adapter type, so both bind overrides receive a plain
 * ViewHolder and cast it to MyViewHolder, which is the only holder type createItemViewHolder
 * produces.
 */
public class FragmentCircleInfoDemoAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide, for inflating every row layout, and for the interest strip's layout manager
     * and adapter.
     */
    private final Context context;
    private AdapterCallback callback;
    /**
     * Backing list read by position in every bind, click handler and getItemViewType. It is either
     * the caller's own list or a fresh empty list, chosen in the constructor.
     */
    private List<CommHomeModel.ResdataBean> data;
    /**
     * Page length: addData compares each batch against it, and getPageCount divides by it.
     */
    int pageSize = 10;
    /**
     * Becomes true once addData receives a batch shorter than pageSize; only clearData sets it
     * back to false.
     */
    boolean noMoreData;



    /**
     * Every listener starts as null and is checked for null at tap time, so a tap that arrives
     * before a listener is registered does nothing.
     */
    private OnCommentClickListener commentListener = null;
    private OnCollectClickListener collectListener = null;
    private OnCoterieClickListener coterieListener = null;
    private OnLikeClickListener likeListener = null;
    private OnImageClickListener imageListener = null;
    private OnVideoPlayListener videoListener = null;
    private OnHeadClickListener headListener = null;
    private OnInterestedClickListener interestedListener = null;
    private OnShareClickListener shareListener = null;


    private LayoutInflater inflater;           //获取View
    /**
     * Avatar and coterie images load with headOptions, while post pictures and the video cover
     * load with imageOptions. Each option set uses the same drawable for both placeholder and
     * error, and centre-crops the result.
     */
    private RequestOptions headOptions;
    private RequestOptions imageOptions;
    private RequestOptions videoOptions;
    /**
     * Created once with Glide.with(context), so every image load in this adapter is tied to that
     * context's lifecycle.
     */
    private RequestManager requestManager;
    /**
     * A single flag for the whole adapter, not one per row. bindViewHolder clears it on every
     * bind, and the video play listener sets it so onVideoPlay fires only once until the next
     * bind.
     */
    boolean videoStarted;
    /**
     * Refers only to the strip adapter most recently created in bindViewHolder. Payload 2 in
     * bindPartial refreshes this one, whichever row it belongs to.
     */
    private HomeCircleInterestedAdapter interestedAdapter;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Full bind with no payload; the work is done in bindViewHolder.
        bindViewHolder((MyViewHolder) holder,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
         // RecyclerView calls this overload with an empty payload list for an ordinary bind, and
         // bindPartial sends that case back to bindViewHolder. The raw List is passed on as
         // List<Object> without a check.
         bindPartial((MyViewHolder) holder, position,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // viewType is the value returned by getItemViewType for this position, from 1 to 6.
       return createItemViewHolder(parent,viewType);
    }

    /**
     * 文本点击事件
     */
    public interface OnCommentClickListener {
        /**
         * bindCommonInfo fills the three strings with the item's article id, type id and article
         * type id, in that order.
         */
        void onCommentClick(View view, int position, String articleId, String articleId1, String articleId2);

    }

    public interface OnCollectClickListener {
        /**
         * Receives the item's current favorite flag string as it was stored, plus the article id.
         * Toggling the flag and notifying the adapter are left to the listener.
         */
        void onCollectClick(View view, int position, String isUserLike, String articleId);

    }

    public interface OnCoterieClickListener {
        /**
         * Gets the coterie id and the id of the user who posted the item.
         */
        void onCoterieClick(View view, int position, String coterieId, String userId);

    }

    public interface OnLikeClickListener {
        /**
         * Gets the item's current like flag string and its article id, in the same way as the
         * favorite callback.
         */
        void onLikeClick(View view, int position, String isUserLike, String articleId);

    }

    public interface OnImageClickListener {
        /**
         * Gets the item's full image list, not only the images that are displayed, so a row with
         * seven pictures passes all seven.
         */
        void onImageClick(View view, int position, List<String> url);

    }

    public interface OnVideoPlayListener {
        /**
         * bindViewHolder passes the holder's layout position as the first argument and the video
         * view's getPosition() as the last, with the item's text fields in between.
         */
        void onVideoPlay(int id, String Video, String content, String title, String nickname, String headimg, String cover, String updateTime,int position);

    }

    public interface OnHeadClickListener {
        /**
         * Only the poster's user id is passed; no row position is included.
         */
        void onHeadClick(View view, String userId);

    }

    public interface OnInterestedClickListener {
        /**
         * HomeCircleInterestedAdapter's tap handler passes the tapped entry's index, then the
         * row's layout position, then the entry's type string and user id, in that order.
         */
        void onInterestedClick(int type, int position, String interestedId, String userId);

    }

    public interface OnShareClickListener {
        /**
         * Gets the article id, the poster's user id, the cover URL and the content text of the
         * item.
         */
        void onShareClick(View view, String articleId, String userId, String cover, String content);

    }


    /**
     * 评论点击监听
     */
    public void setCommentListener(OnCommentClickListener commentListener) {
        // Setters can be called at any time, even after rows are bound, because each click handler
        // reads the listener field only when a tap happens.
        this.commentListener = commentListener;
    }

    public void setCollectListener(OnCollectClickListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setCoterieListener(OnCoterieClickListener coterieListener) {
        this.coterieListener = coterieListener;
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the position rather than the content; an item
        // gets a new id when rows above it are removed.
        return position;
    }

    public void setImageListener(OnImageClickListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setVideoListener(OnVideoPlayListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setHeadListener(OnHeadClickListener headListener) {
        this.headListener = headListener;
    }

    public void setInterestedListener(OnInterestedClickListener interestedListener) {
        this.interestedListener = interestedListener;
    }

    public void setShareListener(OnShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Builds the Glide option sets and inflater once, so binding can reuse them.
     */
    public FragmentCircleInfoDemoAdapter(Context context, List<CommHomeModel.ResdataBean> list, AdapterCallback adapterCallback) {
        this.context = context;
        this.callback = adapterCallback;
        // A null or empty list is swapped for a new ArrayList. A non-empty list is kept by
        // reference, so later addData, clearData and removeItem calls also change the caller's
        // list.
        if (list == null || list.size() <= 0)
        {
            data = new ArrayList<>();
        } else {
            data = list;
        }
        noMoreData = false;
        videoStarted = false;
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        imageOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        videoOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        // From here on, every load uses this single request manager.
        requestManager = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // For type "1", the image count picks the layout: 1, 2 and 3 map to themselves, and every
        // other count maps to 4. For example, six images give 4 and zero images also give 4. Type
        // "2" gives 5, and any other type id, such as "3", gives 6.
        int type = FragmentCircleInfoDemoAdapter.this.data.get(position).getTypeId().equals("1") ?
                FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().size() == 1 ? 1 :
                FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().size() == 2 ? 2 :
                FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().size() == 3 ? 3 :
                FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().size() == 4 ? 4 :
                FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().size() < 5 ? 4 : 4 :
                FragmentCircleInfoDemoAdapter.this.data.get(position).getTypeId().equals("2") ? 5 : 6;
        return type;
    }

    /**
     * Inflates one of six row layouts into the parent without attaching it; RecyclerView attaches
     * the view itself.
     */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The null default is never reached from getItemViewType, which returns only 1 to 6.
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_one,viewGroup,false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_two,viewGroup,false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_three,viewGroup,false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_four,viewGroup,false);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_five,viewGroup,false);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item_six,viewGroup,false);
                break;
        }
        return new MyViewHolder(view);
    }

    /**
     * Called with the payload list RecyclerView collected for this row. An empty list means a full
     * rebind, and otherwise only the first payload is used.
     */
    public void bindPartial(final MyViewHolder holder, final int position,List<Object> type) {
        if (type.isEmpty()){
            bindViewHolder(holder,position);
        }else {
            // Each payload must be an Integer, or the cast throws. Values other than 0, 1 and 2
            // leave the row unchanged.
            switch ((Integer) type.get(0))
            {
                // Redraws only the like count and icon, using the same "0" rule as bindCommonInfo,
                // so images and click handlers are left alone.
                case 0:
                    holder.likeCountText.setText(data.get(position).getUserLikeNum());
                    if (data.get(position).getIsUserLike().equals("0")) {
                        holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
                    } else {
                        holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
                    }

                    break;
                // Redraws only the favorite count and icon.
                case 1:
                    holder.collectCountText.setText(data.get(position).getUserFavoriteNum());
                    if (data.get(position).getIsUserFavorite().equals("0")) {
                        holder.collectImage.setImageResource(R.mipmap.circle_collicon_icon);
                    } else {
                        holder.collectImage.setImageResource(R.mipmap.circle_un_collicon_icon);
                    }

                    break;
                case 2:
                    // Refreshes the strip adapter created last, which assumes the notified row was
                    // the latest interest row bound.
                    interestedAdapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    /**
     * Dispatches on the item's type id in the same order as getItemViewType, so each branch only
     * touches views that exist in the layout chosen for that type.
     */
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // Clearing the shared flag here lets the next start event from any video row fire
        // onVideoPlay again.
        videoStarted = false;
        if (FragmentCircleInfoDemoAdapter.this.data.get(position).getTypeId().
                equals("1")) {
            bindCommonInfo(holder, FragmentCircleInfoDemoAdapter.this.data.get(position),
                    position);
            if (FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().
                    size() == 1) {
                // Text size and typeface are set only in the single-image branch. This is enough
                // because view type 1 holders are only ever reused for other single-image items.
                holder.contentText.setTextSize(13);
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(0)).apply(imageOptions).into(holder.coverImage);
                 // Each bind replaces the click listener. The data is read through the position
                 // captured at bind time, while the reported position is the holder's current
                 // layout position.
                 holder.imageLayout.setOnClickListener(new View.OnClickListener() {

                     @Override
                     public void onClick(View view) {
                         if (imageListener != null) {
                             imageListener.onImageClick(view, holder.getLayoutPosition(),
                                     data.get(position).getImage());
                         }
                     }
                 });
            } else if (FragmentCircleInfoDemoAdapter.this.data.get(position).getImage().
                    size() == 2) {
                // Two images go into their own pair of views inside imageLayoutOne.
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(0)).apply(imageOptions).into(holder.coverOneImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(1)).apply(imageOptions).into(holder.coverTwoImage);
                holder.imageLayoutOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (imageListener != null) {
                            imageListener.onImageClick(view, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
            } else if (FragmentCircleInfoDemoAdapter.this.data.
                    get(position).getImage().size() == 3) {
                // Three images fill the three-image layout in order; its three image views are
                // listed in the order they are loaded.
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(0)).apply(imageOptions).into(holder.coverThreeImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(1)).apply(imageOptions).into(holder.coverFourImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(2)).apply(imageOptions).into(holder.coverFiveImage);
                holder.imageLayoutTwo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (imageListener != null) {
                            imageListener.onImageClick(view, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
            } else if (FragmentCircleInfoDemoAdapter.this.data.
                    get(position).getImage().size() == 4) {
                // Four images and five or more images share view type 4 and the same holders, so
                // the counter must be hidden here explicitly. Otherwise a recycled holder would
                // keep the "+N" from a longer post.
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(0)).apply(imageOptions).into(holder.coverSexImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(1)).apply(imageOptions).into(holder.coverSevenImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(2)).apply(imageOptions).into(holder.coverEightImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(3)).apply(imageOptions).into(holder.coverNightImage);
                holder.coverNumText.setVisibility(View.GONE);
                holder.imageLayoutThree.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (imageListener != null) {
                            imageListener.onImageClick(view, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
            } else if (FragmentCircleInfoDemoAdapter.this.data.
                    get(position).getImage().size() >= 5) {
                // Only the first four images are shown, and the counter reports how many were left
                // out.
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(0)).apply(imageOptions).into(holder.coverSexImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(1)).apply(imageOptions).into(holder.coverSevenImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(2)).apply(imageOptions).into(holder.coverEightImage);
                requestManager.load(FragmentCircleInfoDemoAdapter.this.data.
                        get(position).getImage().get(3)).apply(imageOptions).into(holder.coverNightImage);
                holder.coverNumText.setVisibility(View.VISIBLE);
                // Shows how many images were not displayed, for example "+3" for seven images.
                holder.coverNumText.setText("+" + String.valueOf(FragmentCircleInfoDemoAdapter.
                        this.data.get(position).getImage().size() - 4));
                holder.imageLayoutThree.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (imageListener != null) {
                            imageListener.onImageClick(view, holder.getLayoutPosition(),
                                    data.get(position).getImage());
                        }
                    }
                });
            }
        } else if (FragmentCircleInfoDemoAdapter.this.data.get(position).getTypeId().
                equals("2")) {
            // The video row shares the header and counters with picture rows but has none of their
            // image views.
            bindCommonInfo(holder, FragmentCircleInfoDemoAdapter.this.data.get(position),
                    position);

            // setUp receives the video URL; the cover loads separately into the player's own cover
            // image view.
            holder.videoView.setUp(data.get(position).getVideo());
            requestManager.load(data.get(position).getCover()).apply(imageOptions).
                    into(holder.videoView.getCoverImageView());
            // Selects AndroidMedia as the decoder, turns on caching and starts muted, before the
            // play listener is attached.
            holder.videoView.setDecodeMedia(org.song.videoplayer.media.AndroidMedia.class);
            holder.videoView.openCache();
            holder.videoView.setMute(true);
            // Only onEvent is handled; onStatus and onMode are left empty.
            holder.videoView.setPlayListener(new org.song.videoplayer.PlayListener() {
                @Override
                public void onStatus(int what) {

                }

                @Override
                public void onMode(int percent) {

                }

                @Override
                public void onEvent(int resultCode, Integer... args) {
                    // 1005: player event reported once the video starts rendering
                    boolean coondition1 = (resultCode == 1005);
                    // The event is handled only on KITKAT or later. Both flags are computed first
                    // and combined with a non-short-circuit &, which gives the same result as &&
                    // for plain booleans.
                    boolean coondition2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                    if (coondition1 & coondition2) {
                        // args[0] is unboxed and compared with the id R.id.qs_videoview, so this
                        // event is expected to carry at least one argument.
                        if (args[0] == R.id.qs_videoview) {
                            // Because videoStarted is adapter-wide, after one row reports a start,
                            // every later start event is ignored until some row is bound again.
                            if (!videoStarted) {
                                videoStarted = true;

                                if (videoListener != null) {
                                    // Reads the item through the captured bind-time position but
                                    // reports the holder's current layout position and the
                                    // player's own position.
                                    videoListener.onVideoPlay(holder.getLayoutPosition(), data.get(position).getVideo(),data.get(position).getContent(),
                                            data.get(position).getTitle(),data.get(position).getNickname(),data.get(position).getHeadimg(),data.get(position).getCover(),
                                            data.get(position).getUpdateTime(), holder.videoView.getPosition());
                                }
                            }
                        }
                    }
                }
            });
            // Turns off the player's Wi-Fi dialog for this row.
            holder.videoView.isShowWifiDialog = false;
        }
        else
        {
            // Rows of any type id other than "1" or "2" skip bindCommonInfo, so only the interest
            // strip is bound here.
            if (data.get(position).getInterested() != null && data.get(position).getInterested().size() > 0) {
                holder.interestedLayout.setVisibility(View.VISIBLE);
                // A new strip adapter is made on every bind and stored in the shared field, which
                // replaces the one kept for any earlier interest row.
                interestedAdapter = new HomeCircleInterestedAdapter(context, FragmentCircleInfoDemoAdapter.this.data.get(position).getInterested());
                holder.interestedList.setAdapter(interestedAdapter);
                interestedAdapter.setOnItemClickListener(new HomeCircleInterestedAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition, String type, String userId) {
                        if ( interestedListener != null)
                        {
                            // Forwards the tap together with this row's current layout position;
                            // with no listener set, the tap is dropped.
                            interestedListener.onInterestedClick(itemPosition, holder.getLayoutPosition(), type, userId);
                        }
                    }
                });

            } else {
                // A null or empty interest list hides the whole strip and leaves the strip's
                // adapter unchanged.
                holder.interestedLayout.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Fills the header, location, like, favorite and comment counters and the coterie block, and
     * wires the row's tap targets. The bean is the item at position, and the click handlers read
     * the list again at that same captured index.
     */
    private void bindCommonInfo(final MyViewHolder holder, final
    CommHomeModel.ResdataBean tweetContent, final int position) {
        holder.nameText.setText(tweetContent.getNickname());
        holder.timeText.setText(tweetContent.getUpdateTime());
        // An address that CommonUtils.isEmpty rejects hides the location line; visibility is set
        // in both branches so a recycled row does not keep the previous item's state.
        if (CommonUtils.isEmpty(tweetContent.getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(tweetContent.getAddress());
        }


        // A like flag of "0" selects circle_like_icon and any other value selects
        // circle_un_like_icon; bindPartial uses the same rule.
        if (tweetContent.getIsUserLike().equals("0")) {
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
        }
        holder.likeCountText.setText(tweetContent.getUserLikeNum());


        holder.collectCountText.setText(tweetContent.getUserFavoriteNum());

        // Same rule for favorites: "0" selects circle_collicon_icon and anything else selects the
        // un_collicon icon.
        if (tweetContent.getIsUserFavorite().equals("0")) {
            holder.collectImage.setImageResource(R.mipmap.circle_collicon_icon);
        } else {
            holder.collectImage.setImageResource(R.mipmap.circle_un_collicon_icon);
        }

        holder.commentCountText.setText(tweetContent.getUserCommentNum());

        requestManager.load(tweetContent.getHeadimg()).apply(headOptions).into(holder.headImage);
        // The coterie block is shown only when the item has a coterie id; its image, name and
        // member count are filled only in that case.
        if (CommonUtils.isEmpty(tweetContent.getCoterieId())) {
            holder.coterieLayout.setVisibility(View.GONE);
        } else {
            requestManager.load(tweetContent.getCoterieImage()).apply(headOptions).into(holder.coterieImage);
            holder.coterieNameText.setText(tweetContent.getCoterieName());
            holder.coteriePeopleText.setText(tweetContent.getCoteriePeopleNum());
            holder.coterieLayout.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(tweetContent.getContent());


        //点赞
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the like flag stored on the item when the tap happens, which may have
                // changed since bind if the list was updated.
                if (likeListener != null) {
                    likeListener.onLikeClick(v, holder.getLayoutPosition(), data.get(position).getIsUserLike(), data.get(position).getArticleId());
                }
            }
        });

        //收藏
        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollectClick(v, holder.getLayoutPosition(), data.get(position).getIsUserFavorite(), data.get(position).getArticleId());
                }
            }
        });
        holder.coterieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coterieListener != null) {
                    // Sent even though the block is only visible when a coterie id exists; the id
                    // and the poster's user id come from the captured position.
                    coterieListener.onCoterieClick(v, holder.getLayoutPosition(), data.get(position).getCoterieId(), data.get(position).getUserId());
                }
            }
        });

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headListener != null) {
                    // Only the poster's user id is passed; no position is included.
                    headListener.onHeadClick(v, data.get(position).getUserId());
                }
            }
        });

        //评论
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole homeSpaceLayout acts as the comment tap target rather than the comment
                // icon.
                if (commentListener != null) {
                    commentListener.onCommentClick(v, holder.getLayoutPosition(), data.get(position).getArticleId(), data.get(position).getTypeId(), data.get(position).getArticleTypeId());
                }
            }
        });

        //更多
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    // The "more" icon is wired to the share listener with the item's article id,
                    // user id, cover and content.
                    shareListener.onShareClick(v, data.get(position).getArticleId(), data.get(position).getUserId(), data.get(position).getCover(), data.get(position).getContent());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 if data is null; the constructor never leaves it null.
        return data != null ? data.size() : 0;

    }

    /**
     * Appends a page and redraws everything. With pageSize 10, a batch of 7 sets noMoreData, a
     * batch of 10 does not, and a null or empty batch changes nothing, including the flag.
     */
    public void addData(List<CommHomeModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                noMoreData = true;
            }
        }

    }

    /**
     * Callers read this to stop asking for more pages after a short batch.
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * No check is made, so a value of 0 makes getPageCount throw ArithmeticException.
     */
    public void setPageSize(int pageIntSize) {
        this.pageSize = pageIntSize;
    }

    /**
     * Counts only full pages, and assumes pageSize is not zero.
     */
    public int getPageCount() {
        // Integer division by pageSize rounds down: with 10, 25 rows give 2 and 10 rows give 1.
        int size = data.size() / pageSize;
        return size;
    }

    public void clearData() {
        // Clears the list, which is the caller's list if one was passed in. It also resets
        // noMoreData so paging can start again from the first page.
        data.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void removeItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException before any notification is
        // sent.
        data.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it can reach the adapter's context when setting up the interest strip's
     * layout manager.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout homeSpaceLayout;
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private ImageView coverImage;
        private TextView likeCountText;
        private TextView commentCountText;
        private TextView collectCountText;
        private TextView coverNumText;
        private TextView locationText, spareTextOne, spareTextTwo;

        private ImageView coverOneImage, coverTwoImage, coverThreeImage, coverFiveImage, coverFourImage, coverSexImage,
                coverSevenImage, coverEightImage, coverNightImage;
        private DemoQSVideoView videoView;
        private RelativeLayout imageLayout, imageLayoutThree, imageLayoutFour;
        private LinearLayout imageLayoutOne, imageLayoutTwo;

        private RelativeLayout commentLayout, collectLayout, likeLayout;
        private ImageView moreImage, commentImage, collectImage, likeImage;


        private ImageView coterieImage;
        private TextView coterieNameText;
        private TextView coteriePeopleText;
        private TextView moreText;
        private RelativeLayout coterieLayout;

        private ImageView videoPlayImage;
        private RelativeLayout interestedLayout;
        private RecyclerView interestedList;

        /**
         * Looks up every view id used by any of the six layouts. Ids missing from the inflated
         * layout leave their fields null, so each bind branch must only touch views that belong to
         * its own view type.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            homeSpaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);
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
            coverOneImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwoImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            coverThreeImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            coverFiveImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
            coverFourImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            coverSexImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_sex);
            coverSevenImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_seven);
            coverEightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_eight);
            coverNightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_night);
            videoView = (DemoQSVideoView) itemView.findViewById(R.id.iv_circle_cover_video);

            imageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            imageLayoutOne = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            imageLayoutTwo = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            imageLayoutThree = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            imageLayoutFour = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);

            commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_collicon_layout);
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);

            moreImage = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            commentImage = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            collectImage = (ImageView) itemView.findViewById(R.id.iv_circle_collicon);
            likeImage = (ImageView) itemView.findViewById(R.id.iv_circle_like);

            coterieImage = (ImageView) itemView.findViewById(R.id.ri_circle_image);
            coterieNameText = (TextView) itemView.findViewById(R.id.tv_circle_details_name);
            coteriePeopleText = (TextView) itemView.findViewById(R.id.tv_circle_details_person_amount);
            moreText = (TextView) itemView.findViewById(R.id.tv_circle_more);
            coterieLayout = (RelativeLayout) itemView.findViewById(R.id.ri_circle_layout);
            videoPlayImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);

            interestedLayout = (RelativeLayout) itemView.findViewById(R.id.rl_user_home_info_interested_layout);
            interestedList = (RecyclerView) itemView.findViewById(R.id.item_interested_info);
            // Only layouts that contain the interest strip get a horizontal LinearLayoutManager.
            if (interestedList != null) {
                interestedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The strip has no adapter until bindViewHolder finds a non-empty interest list.
                interestedList.setAdapter(null);
            }

        }

    }
}
