/*
 * Shows a paged list of posts in a RecyclerView, choosing one of five row layouts per post from
 * its picture count, or the video layout when typeId is "2". The owner feeds pages through
 * addData, which appends entries and flags the end of the results when a page comes back short;
 * clearData starts over. A full bind fills the text, avatar, coterie block, and the pictures or
 * video, then wires click handlers that report to the listener interfaces. A partial bind with
 * payload 0 or 1 redraws only the like or favorite counter. View holders look up every view id any
 * layout may hold, and the bind code skips the picture and video views a given layout lacks.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
 * Posts found by a search, paged, in the feed's row layouts: one to four pictures, or a video.
 * Payload 0 repaints the like counter, payload 1 the favorite counter.
 */
public class SearchSynthesizeDynamicAdapter extends RecyclerView.Adapter<SearchSynthesizeDynamicAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The adapter's own list of posts; adapter positions index straight into it.
     */
    private final List<CommHomeModel.ResdataBean> data = new ArrayList<>();
    private final AdapterCallback callback;
    /**
     * Used for both avatar and coterie image loads. It shows head_portrait while loading and on
     * error, and crops the image to fill the view.
     */
    private final RequestOptions headOptions;
    /**
     * Used for post pictures and the video cover, with home_portrait as the loading and error
     * image.
     */
    private final RequestOptions imageOptions;
    /**
     * Set by addData when a page returns fewer than pageSize items and cleared by clearData;
     * callers read it through isAllLoaded to know when to stop requesting pages.
     */
    private boolean allLoaded;
    /**
     * Page length the short-page test compares against; nothing here changes it.
     */
    private int pageSize = 10;

    /**
     * Each listener stays null until its setter runs, and the matching click does nothing
     * meanwhile; the field is read on every click, so a listener set after binding still takes
     * effect.
     */
    private OnItemClickListener itemListener;
    private OnLikeClickListener likeListener;
    private OnFavoriteClickListener favoriteListener;
    private OnImageClickListener imageListener;
    private OnVideoClickListener videoListener;
    private OnCoterieClickListener coterieListener;
    private OnUserClickListener userListener;

    public SearchSynthesizeDynamicAdapter(Context context, List<CommHomeModel.ResdataBean> list, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not reach the rows; a null list starts the adapter empty.
        if (list != null) {
            data.addAll(list);
        }
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        imageOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
    }

    /**
     * Appends a page and redraws only when it has entries. Any non-null page shorter than pageSize
     * marks the end: with pageSize 10, a page of 7 is appended and sets allLoaded, and a page of
     * 10 leaves it false. An empty page sets allLoaded without a redraw, and a null page changes
     * nothing.
     */
    public void addData(List<CommHomeModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
        if (list != null && list.size() < pageSize) {
            allLoaded = true;
        }
    }

    /**
     * Empties the list and clears allLoaded so paging can begin again from the first page.
     */
    public void clearData() {
        data.clear();
        allLoaded = false;
        notifyDataSetChanged();
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    /** 1 to 4: that many pictures (4 for four or more, and for none); 5: a video. */
    @Override
    public int getItemViewType(int position) {
        CommHomeModel.ResdataBean item = data.get(position);
        // typeId must not be null, since equals is called on it; "2" picks the video type whatever
        // the images hold.
        if (item.getTypeId().equals("2")) {
            return 5;
        }
        int size = item.getImage() == null ? 0 : item.getImage().size();
        // For example, three pictures return 3, while seven pictures or a null image list both
        // return 4.
        return size >= 1 && size <= 3 ? size : 4;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] layouts = {R.layout.adapter_circle_dynamic_item_one, R.layout.adapter_circle_dynamic_item_two,
                R.layout.adapter_circle_dynamic_item_three, R.layout.adapter_circle_dynamic_item_four,
                R.layout.adapter_circle_dynamic_item_five};
        // The array is indexed by viewType - 1, so types 1 to 5 from getItemViewType map in order
        // to the five layouts; any other type would fall outside the array.
        return new MyViewHolder(LayoutInflater.from(context).inflate(layouts[viewType - 1], parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined. An empty list means a full bind, 0 redraws the like
        // counter and icon, 1 redraws the favorite ones, and any other value leaves the row
        // untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (Integer.valueOf(0).equals(payloads.get(0))) {
            bindLike(holder, data.get(position));
        } else if (Integer.valueOf(1).equals(payloads.get(0))) {
            bindFavorite(holder, data.get(position));
        }
    }

    /**
     * Shared by the full and the payload bind so both draw the same like state; the flag "0"
     * selects circle_like_icon, and any other value selects circle_un_like_icon.
     */
    private void bindLike(MyViewHolder holder, CommHomeModel.ResdataBean item) {
        holder.likeCountText.setText(item.getUserLikeNum());
        holder.likeImage.setImageResource(item.getIsUserLike().equals("0") ? R.mipmap.circle_like_icon : R.mipmap.circle_un_like_icon);
    }

    /**
     * Same pattern for favorites: "0" selects circle_collicon_icon, and any other value selects
     * circle_un_collicon_icon.
     */
    private void bindFavorite(MyViewHolder holder, CommHomeModel.ResdataBean item) {
        holder.collectCountText.setText(item.getUserFavoriteNum());
        holder.collectImage.setImageResource(item.getIsUserFavorite().equals("0") ? R.mipmap.circle_collicon_icon : R.mipmap.circle_un_collicon_icon);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CommHomeModel.ResdataBean item = data.get(position);
        holder.nameText.setText(item.getNickname());
        holder.timeText.setText(item.getUpdateTime());
        holder.contentText.setText(item.getContent());
        holder.commentCountText.setText(item.getUserCommentNum());
        // Visibility is set in both branches because a recycled holder may come from a post with a
        // different address state.
        if (CommonUtils.isEmpty(item.getAddress())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(item.getAddress());
        }
        bindLike(holder, item);
        bindFavorite(holder, item);
        Glide.with(context).load(item.getHeadimg()).apply(headOptions).into(holder.headImage);
        // A post with no coterie id hides the whole coterie block; otherwise its image loads with
        // the same options as the avatar.
        if (CommonUtils.isEmpty(item.getCoterieId())) {
            holder.coterieLayout.setVisibility(View.GONE);
        } else {
            holder.coterieLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getCoterieImage()).apply(headOptions).into(holder.coterieImage);
            holder.coterieNameText.setText(item.getCoterieName());
            holder.coteriePeopleText.setText(item.getCoteriePeopleNum());
        }
        // A non-null videoView means the inflated layout contains the player, and that alone
        // decides between the video and picture branches, not the post's typeId.
        if (holder.videoView != null) {
            holder.videoView.setUp(item.getVideo());
            // The cover loads into the player's own cover image view, using the picture
            // placeholders.
            Glide.with(context).load(item.getCover()).apply(imageOptions).into(holder.videoView.getCoverImageView());
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoListener != null) {
                        // The position is read at click time, so it reflects moves since the bind,
                        // while the post fields come from the item captured at bind.
                        videoListener.onVideoClick(holder.getLayoutPosition(), item.getVideo(), item.getContent(), item.getNickname(),
                                item.getHeadimg(), item.getCover(), item.getUpdateTime(), holder.videoView.getPosition());
                    }
                }
            });
        } else {
            // Candidate picture slots in fill order; a layout holds only some of them, and the
            // missing ones are null.
            ImageView[] covers = {holder.coverImage, holder.coverOneImage, holder.coverTwoImage, holder.coverThreeImage,
                    holder.coverFourImage, holder.coverFiveImage, holder.coverSexImage, holder.coverSevenImage,
                    holder.coverEightImage, holder.coverNightImage};
            int shown = 0;
            // Each present slot takes the next picture in order, and slots past the picture count
            // are cleared so a recycled holder does not keep the previous post's images. For
            // example, two pictures in a layout with three slots fill the first two and clear the
            // third.
            for (ImageView cover : covers) {
                if (cover != null && item.getImage() != null && shown < item.getImage().size()) {
                    Glide.with(context).load(item.getImage().get(shown++)).apply(imageOptions).into(cover);
                } else if (cover != null) {
                    Glide.with(context).clear(cover);
                }
            }
            // Shows how many pictures exceed four, for example "3" for seven pictures, and blanks
            // the text otherwise so a recycled row loses its old count.
            if (holder.coverNumText != null && item.getImage() != null && item.getImage().size() > 4) {
                holder.coverNumText.setText(String.valueOf(item.getImage().size() - 4));
            } else if (holder.coverNumText != null) {
                holder.coverNumText.setText("");
            }
            // Takes the first picture container the layout has, checked in the order written; only
            // that view gets the click that passes the whole image list on.
            View images = holder.imageLayout != null ? holder.imageLayout : holder.imageLayoutOne != null ? holder.imageLayoutOne
                    : holder.imageLayoutTwo != null ? holder.imageLayoutTwo : holder.imageLayoutThree != null ? holder.imageLayoutThree : holder.imageLayoutFour;
            if (images != null) {
                images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageListener != null) {
                            imageListener.onImageClick(v, holder.getLayoutPosition(), item.getImage());
                        }
                    }
                });
            }
        }
        // Like the other handlers, this captures the bound item for ids and flags but asks the
        // holder for its position when clicked.
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, holder.getLayoutPosition(), item.getArticleId(), item.getTypeId());
                }
            }
        });
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    // Nothing here flips the flag or redraws the row; a later notify with payload
                    // 0 redraws the counter from the item.
                    likeListener.onLikeClick(v, holder.getLayoutPosition(), item.getIsUserLike(), item.getArticleId());
                }
            }
        });
        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener != null) {
                    favoriteListener.onFavoriteClick(v, holder.getLayoutPosition(), item.getIsUserFavorite(), item.getArticleId());
                }
            }
        });
        holder.coterieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coterieListener != null) {
                    coterieListener.onCoterieClick(v, holder.getLayoutPosition(), item.getCoterieId(), item.getTypeId());
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userListener != null) {
                    // The avatar click carries only the user id, with no position.
                    userListener.onUserClick(v, item.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeListener = listener;
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        this.favoriteListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.videoListener = listener;
    }

    public void setOnCoterieClickListener(OnCoterieClickListener listener) {
        this.coterieListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String articleId, String typeId);
    }

    /** Receives the like flag before the change ("0" not liked). */
    public interface OnLikeClickListener {
        void onLikeClick(View view, int position, String isUserLike, String articleId);
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClick(View view, int position, String isUserFavorite, String articleId);
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position, List<String> images);
    }

    /**
     * seekTo carries whatever the inline player's getPosition() returns at the moment of the
     * click.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int position, String videoPath, String content, String nickname, String headimg,
                          String cover, String updateTime, int seekTo);
    }

    public interface OnCoterieClickListener {
        void onCoterieClick(View view, int position, String coterieId, String typeId);
    }

    public interface OnUserClickListener {
        void onUserClick(View view, String userId);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout homeSpaceLayout, imageLayoutOne, imageLayoutTwo;
        RelativeLayout imageLayout, imageLayoutThree, imageLayoutFour;
        RoundedImageView headImage;
        TextView nameText, timeText, contentText, locationText, likeCountText, commentCountText, collectCountText, coverNumText;
        ImageView coverImage, coverOneImage, coverTwoImage, coverThreeImage, coverFourImage, coverFiveImage, coverSexImage,
                coverSevenImage, coverEightImage, coverNightImage, likeImage, collectImage, coterieImage;
        RelativeLayout likeLayout, collectLayout, coterieLayout;
        TextView coterieNameText, coteriePeopleText;
        DemoQSVideoView videoView;

        /**
         * Fields for ids absent from the inflated layout stay null. The bind code null-checks only
         * the picture slots, the picture count, the picture containers and videoView, so every
         * other id must be present in each of the five layouts.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            homeSpaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            collectCountText = (TextView) itemView.findViewById(R.id.tv_circle_collicon);
            coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            coverOneImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            coverTwoImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            coverThreeImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            coverFourImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            coverFiveImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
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
            likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_collicon_layout);
            likeImage = (ImageView) itemView.findViewById(R.id.iv_circle_like);
            collectImage = (ImageView) itemView.findViewById(R.id.iv_circle_collicon);
            coterieImage = (ImageView) itemView.findViewById(R.id.ri_circle_image);
            coterieNameText = (TextView) itemView.findViewById(R.id.tv_circle_details_name);
            coteriePeopleText = (TextView) itemView.findViewById(R.id.tv_circle_details_person_amount);
            coterieLayout = (RelativeLayout) itemView.findViewById(R.id.ri_circle_layout);
        }
    }
}
