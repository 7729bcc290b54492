/*
 * Feeds a RecyclerView with circle posts from a list of ResdataBean, binding each row's author,
 * follow state, like, favorite and comment counts, text, and either an image grid or a video
 * player. Full binds go through the two-argument onBindViewHolder, while partial refreshes carry
 * an int payload that redraws only the like, favorite or follow widgets. Clicks are not handled
 * here but forwarded to optional listener interfaces set by the host, and a click whose listener
 * is null is dropped. Paging state lives in pageSize and noMoreData: addData appends a page and
 * flags the end when it is short, getPage derives the page index from the item count, and
 * clearData resets both for a fresh load.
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
import com.torritor.qlj.bean.sendcoterieDetailsDynamicModel.ResdataBean;

import java.util.ArrayList;
import java.util.List;

import org.song.videoplayer.DemoQSVideoView;

public class CircleHomePageAdapter extends RecyclerView.Adapter<CircleHomePageAdapter.MyViewHolder> {
    private final Context context;
    private DetailClickListener detailClickListener = null;
    private FavoriteClickListener favoriteClickListener = null;

    private LayoutInflater layoutInflater;
    /**
     * One Glide RequestManager bound to the constructor's context serves every image load made
     * during binds.
     */
    private RequestManager requestManager;
    private RequestOptions headOptions;
    private RequestOptions placeholderOptions;
    private RequestOptions coverOptions;
    /**
     * Backing list read by every bind and click; after construction it is never null, and addData,
     * clearData and removeItem change it in place.
     */
    private List<ResdataBean> dataList;
    /**
     * Set by addData when a page comes back shorter than pageSize; reset by clearData.
     */
    boolean noMoreData; // 记录是否还有更多数据
    private FollowClickListener followClickListener = null;
    private LikeClickListener likeClickListener = null;
    private ImageClickListener imageClickListener = null;
    private VideoClickListener videoClickListener = null;
    private MoreClickListener moreClickListener = null;

    private com.torritor.qlj.utils.callback.AdapterCallback callback;

    /**
     * Expected page length, used both to detect the last page in addData and to divide the item
     * count in getPage.
     */
    int pageSize = 10; // 默认每页10条数据

    private UserClickListener userClickListener = null;

    /**
     * A non-empty list is kept by reference, so adapter and caller share it; a null or empty list
     * is replaced by a new ArrayList the caller does not hold.
     */
    public CircleHomePageAdapter(Context context, List<ResdataBean> dataList, com.torritor.qlj.utils.callback.AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }

        noMoreData = false;

        // Head images and post covers fall back to different placeholder drawables; each request
        // shows the same drawable on error and is center-cropped.
        headOptions = new RequestOptions().placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
        coverOptions = new RequestOptions().placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        placeholderOptions = new RequestOptions().placeholder(R.mipmap.home_portrait)
                .error(R.mipmap.home_portrait)
                .centerCrop();
        requestManager = Glide.with(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same item layout whatever the view type; attachToRoot false
        // leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_home_page_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position1, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position1);
        } else {
            // Only the first payload is read and it must be an Integer: 0 redraws likes, 1
            // favorites, 2 the follow button, and any other value leaves the row unchanged. For
            // example, notifyItemChanged(pos, 1) after a favorite toggle updates just that count
            // and icon.
            int type = (int) payloads.get(0);
            switch (type) {
                case 0:
                    holder.likeCountText.setText(dataList.get(position1).getUserLikeNum());
                    // A like flag of "0" shows circle_like_icon and any other value
                    // circle_un_like_icon; the count string is shown exactly as stored.
                    if (dataList.get(position1).getIsUserLike().equals("0")) {
                        holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.circle_like_icon));
                    } else {
                        holder.likeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.circle_un_like_icon));
                    }
                    break;
                case 1:
                    holder.favoriteCountText.setText(dataList.get(position1).getUserFavoriteNum());
                    if (dataList.get(position1).getIsUserFavorite().equals("0")) {
                        holder.favoriteImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.circle_collicon_icon));
                    } else {
                        holder.favoriteImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.circle_un_collicon_icon));
                    }
                    break;
                case 2:
                    // Unlike the other two cases, this one reads the item at the holder's layout
                    // position rather than position1.
                    if (dataList.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                        holder.attentionText.setText("关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
                    } else {
                        holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                        holder.attentionText.setText("已关注");
                        holder.attentionText.setTextColor(context.getResources().getColor(R.color.blackText));
                    }
                    break;
            }
        }
    }

    /**
     * Looks up each view of the item layout once per holder so that binds reuse the references
     * instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homePageLayout;
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView timeText;
        private TextView attentionText;
        private TextView contentText;
        private ImageView coverImage;
        private TextView likeCountText;
        private TextView commentCountText;
        private TextView favoriteCountText;
        private TextView coverCountText;
        private TextView locationText;
        private ImageView coverOneImage;
        private ImageView coverTwoImage;
        private ImageView coverThreeImage;
        private ImageView coverFiveImage;
        private ImageView coverFourImage;
        private ImageView coverSexImage;
        private ImageView coverSevenImage;
        private ImageView coverEightImage;
        private ImageView coverNightImage;
        private DemoQSVideoView videoView;
        private RelativeLayout singleImageLayout;
        private LinearLayout twoImagesLayout;
        private LinearLayout threeImagesLayout;
        private RelativeLayout fourImagesLayout;
        private RelativeLayout videoLayout;
        private RelativeLayout commentLayout;
        private RelativeLayout favoriteLayout;
        private RelativeLayout likeLayout;
        private ImageView moreImage;
        private ImageView commentImage;
        private ImageView favoriteImage;
        private ImageView likeImage;
        private ImageView circleImage;
        private ImageView videoPlayImage;
        private TextView placeholderText;

        public MyViewHolder(View view) {
            super(view);
            homePageLayout = (LinearLayout) view.findViewById(R.id.ll_home_page_layout);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_home_page_head);
            nameText = (TextView) view.findViewById(R.id.tv_home_page_name);
            timeText = (TextView) view.findViewById(R.id.tv_home_page_time);
            attentionText = (TextView) view.findViewById(R.id.tv_home_page_attention);
            contentText = (TextView) view.findViewById(R.id.tv_circle_content);
            coverImage = (ImageView) view.findViewById(R.id.iv_circle_cover);
            likeCountText = (TextView) view.findViewById(R.id.tv_circle_like);
            commentCountText = (TextView) view.findViewById(R.id.tv_circle_comment);
            favoriteCountText = (TextView) view.findViewById(R.id.tv_circle_collicon);
            coverCountText = (TextView) view.findViewById(R.id.tv_circle_cover_num);
            locationText = (TextView) view.findViewById(R.id.tv_circle_location);
            coverImage = (ImageView) view.findViewById(R.id.iv_circle_cover);
            coverOneImage = (ImageView) view.findViewById(R.id.iv_circle_cover_one);
            coverTwoImage = (ImageView) view.findViewById(R.id.iv_circle_cover_two);
            coverThreeImage = (ImageView) view.findViewById(R.id.iv_circle_cover_three);
            coverFiveImage = (ImageView) view.findViewById(R.id.iv_circle_cover_five);
            coverFourImage = (ImageView) view.findViewById(R.id.iv_circle_cover_four);
            coverSexImage = (ImageView) view.findViewById(R.id.iv_circle_cover_sex);
            coverSevenImage = (ImageView) view.findViewById(R.id.iv_circle_cover_seven);
            coverEightImage = (ImageView) view.findViewById(R.id.iv_circle_cover_eight);
            coverNightImage = (ImageView) view.findViewById(R.id.iv_circle_cover_night);
            videoView = (DemoQSVideoView) view.findViewById(R.id.iv_circle_cover_video);
            singleImageLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout);
            twoImagesLayout = (LinearLayout) view.findViewById(R.id.ll_circle_layout_one);
            threeImagesLayout = (LinearLayout) view.findViewById(R.id.ll_circle_layout_two);
            fourImagesLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout_three);
            videoLayout = (RelativeLayout) view.findViewById(R.id.ll_circle_layout_four);
            commentLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_comment_layout);
            favoriteLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_collicon_layout);
            likeLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_like_layout);
            moreImage = (ImageView) view.findViewById(R.id.iv_circle_more);
            commentImage = (ImageView) view.findViewById(R.id.iv_circle_comment);
            favoriteImage = (ImageView) view.findViewById(R.id.iv_circle_collicon);
            likeImage = (ImageView) view.findViewById(R.id.iv_circle_like);
            circleImage = (ImageView) view.findViewById(R.id.ri_circle_image);
            videoPlayImage = (ImageView) view.findViewById(R.id.iv_circle_cover_video_play);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameText.setText(dataList.get(position).getNickname());
        holder.timeText.setText(dataList.get(position).getUpdateTime());
        // 关注状态显示
        if (dataList.get(holder.getLayoutPosition()).getIsFollower().equals("0")) {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.attentionText.setText("关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.attentionText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.attentionText.setText("已关注");
            holder.attentionText.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // 设置点赞数量，图片
        holder.likeCountText.setText(dataList.get(position).getUserLikeNum());
        // Same flag rule as the payload bind, so both paths must change together to keep icons
        // consistent.
        if (dataList.get(position).getIsUserLike().equals("0")) {
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);
        }
        // 设置收藏数量，图片
        holder.favoriteCountText.setText(dataList.get(position).getUserFavoriteNum());
        // Favorite icons follow the same "0" versus other-value rule as likes.
        if (dataList.get(position).getIsUserFavorite().equals("0")) {
            holder.favoriteImage.setImageResource(R.mipmap.circle_collicon_icon);
        } else {
            holder.favoriteImage.setImageResource(R.mipmap.circle_un_collicon_icon);
        }
        // 设置评论
        holder.commentCountText.setText(dataList.get(position).getUserCommentNum());
        // 头像
        requestManager.load(dataList.get(position).getHeadimg())
                .apply(headOptions)
                .into(holder.headImage);
        // 设置内容
        holder.contentText.setText(dataList.get(position).getContent());
        // 加载图片视频布局
        if (dataList.get(position).getTypeId().equals("1")) {
            // For type "1" posts the image count selects exactly one of the four image layouts and
            // hides the others plus the video layout, so layouts left visible by an earlier bind
            // are switched off.
            if (dataList.get(position).getImage().size() == 1) {
                // Only the single-image case resets the content text to 13sp and normal style; the
                // other branches keep whatever size and style the view already has.
                holder.contentText.setTextSize(13);
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                requestManager.load(dataList.get(position).getImage().get(0))
                        .apply(coverOptions)
                        .into(holder.coverImage);
                holder.singleImageLayout.setVisibility(View.VISIBLE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.threeImagesLayout.setVisibility(View.GONE);
                holder.fourImagesLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (dataList.get(position).getImage().size() == 2) {
                // Two images go into the side-by-side pair, first image on coverOneImage, second
                // on coverTwoImage.
                requestManager.load(dataList.get(position).getImage().get(0))
                        .apply(coverOptions)
                        .into(holder.coverOneImage);
                requestManager.load(dataList.get(position).getImage().get(1))
                        .apply(coverOptions)
                        .into(holder.coverTwoImage);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.VISIBLE);
                holder.threeImagesLayout.setVisibility(View.GONE);
                holder.fourImagesLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (dataList.get(position).getImage().size() == 3) {
                // Three images fill coverThreeImage, coverFourImage and coverFiveImage in list
                // order.
                requestManager.load(dataList.get(position).getImage().get(0))
                        .apply(coverOptions)
                        .into(holder.coverThreeImage);
                requestManager.load(dataList.get(position).getImage().get(1))
                        .apply(coverOptions)
                        .into(holder.coverFourImage);
                requestManager.load(dataList.get(position).getImage().get(2))
                        .apply(coverOptions)
                        .into(holder.coverFiveImage);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.threeImagesLayout.setVisibility(View.VISIBLE);
                holder.fourImagesLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
            } else if (dataList.get(position).getImage().size() == 4) {
                requestManager.load(dataList.get(position).getImage().get(0))
                        .apply(coverOptions)
                        .into(holder.coverSexImage);
                requestManager.load(dataList.get(position).getImage().get(1))
                        .apply(coverOptions)
                        .into(holder.coverSevenImage);
                requestManager.load(dataList.get(position).getImage().get(2))
                        .apply(coverOptions)
                        .into(holder.coverEightImage);
                requestManager.load(dataList.get(position).getImage().get(3))
                        .apply(coverOptions)
                        .into(holder.coverNightImage);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.threeImagesLayout.setVisibility(View.GONE);
                holder.fourImagesLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                // With exactly four images the overflow label is cleared and hidden, since a
                // holder last bound to a five-plus post would otherwise keep its "+N".
                holder.coverCountText.setText("");
                holder.coverCountText.setVisibility(View.GONE);
            } else if (dataList.get(position).getImage().size() >= 5) {
                requestManager.load(dataList.get(position).getImage().get(0))
                        .apply(coverOptions)
                        .into(holder.coverSexImage);
                requestManager.load(dataList.get(position).getImage().get(1))
                        .apply(coverOptions)
                        .into(holder.coverSevenImage);
                requestManager.load(dataList.get(position).getImage().get(2))
                        .apply(coverOptions)
                        .into(holder.coverEightImage);
                requestManager.load(dataList.get(position).getImage().get(3))
                        .apply(coverOptions)
                        .into(holder.coverNightImage);
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.threeImagesLayout.setVisibility(View.GONE);
                holder.fourImagesLayout.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.coverCountText.setVisibility(View.VISIBLE);
                holder.coverCountText.setText("+" + String.valueOf(dataList.get(position).getImage().size() - 4));
            } else {
                // A zero-size image list hides every media layout and the play icon, leaving a
                // text-only row.
                holder.singleImageLayout.setVisibility(View.GONE);
                holder.twoImagesLayout.setVisibility(View.GONE);
                holder.threeImagesLayout.setVisibility(View.GONE);
                holder.fourImagesLayout.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.videoPlayImage.setVisibility(View.GONE);
            }
        } else if (dataList.get(position).getTypeId().equals("2")) {
            // Type "2" shows only the video layout; the player gets the video URL and its cover
            // view is loaded with the same options as image covers.
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.twoImagesLayout.setVisibility(View.GONE);
            holder.threeImagesLayout.setVisibility(View.GONE);
            holder.fourImagesLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.videoPlayImage.setVisibility(View.GONE);
            holder.videoView.setUp(dataList.get(position).getVideo());
            // 设置视频封面
            requestManager.load(dataList.get(position).getCover())
                    .apply(coverOptions)
                    .into(holder.videoView.getCoverImageView());
        } else {
            // Any other type id shows no media at all.
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.twoImagesLayout.setVisibility(View.GONE);
            holder.threeImagesLayout.setVisibility(View.GONE);
            holder.fourImagesLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.videoPlayImage.setVisibility(View.GONE);
        }

        // 点赞监听
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners report holder.getLayoutPosition(), the row's place at click time, but
                // read the like flag and article id through the position captured at bind time.
                if (likeClickListener != null) {
                    likeClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                            .getIsUserLike(), dataList.get(position).getArticleId());
                }
            }
        });

        // 收藏监听
        holder.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the favorite flag as stored before the click; the adapter itself does not
                // flip it or the count.
                if (favoriteClickListener != null) {
                    favoriteClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                            .getIsUserFavorite(), dataList.get(position).getArticleId());
                }
            }
        });

        // 关注、取消监听
        holder.attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follow taps carry the author's user id rather than the article id, together with
                // the current follow flag.
                if (followClickListener != null) {
                    followClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                            .getIsFollower(), dataList.get(position).getUserId());
                }
            }
        });

        // 设置图片监听
        if (dataList.get(position).getTypeId().equals("1")) {
            // Image taps are wired only for type "1"; all four grid layouts share one behaviour
            // that passes the post's full image list, so the receiver gets every image even when
            // only four are drawn under a "+N" label.
            holder.singleImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                                .getImage());
                    }
                }
            });
            holder.twoImagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                                .getImage());
                    }
                }
            });
            holder.threeImagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                                .getImage());
                    }
                }
            });
            holder.fourImagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                                .getImage());
                    }
                }
            });
        } else {
            // Every post that is not type "1", video or otherwise, configures its player here with
            // the AndroidMedia decoder, caching on and sound muted; image posts leave the player
            // as it was.
            holder.videoView.setDecodeMedia(org.song.videoplayer.media.AndroidMedia.class);
            holder.videoView.openCache();
            holder.videoView.setMute(true);
            holder.videoView.setPlayListener(new org.song.videoplayer.PlayListener() {
                @Override
                public void onStatus(int what) {
                }

                @Override
                public void onMode(int what) {
                }

                @Override
                public void onEvent(int what, Integer... extra) {
                    // 事件 1005 仅在 Android 4.4 及以上回调
                    if (what == 1005 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            && videoClickListener != null) {
                        // Forwards the post's video URL, text, author name, head image, cover and
                        // update time, plus the player's getPosition value at the moment of the
                        // event.
                        videoClickListener.onClick(holder.getLayoutPosition(), dataList.get(position)
                                .getVideo(), dataList.get(position).getContent(), dataList.get(position)
                                .getNickname(), dataList.get(position).getHeadimg(), dataList
                                .get(position).getCover(), dataList.get(position)
                                .getUpdateTime(), holder.videoView.getPosition());
                    }
                }
            });
            holder.videoView.isShowWifiDialog = false;
        }

        // 条目点击
        holder.homePageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps pass the article id and the type id so the receiver can tell image
                // posts from video posts.
                if (detailClickListener != null) {
                    detailClickListener.onClick(view, holder.getLayoutPosition(), dataList.get(position)
                            .getArticleId(), dataList.get(position).getTypeId());
                }
            }
        });

        // 头像点击
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userClickListener != null) {
                    // Head image taps send only the author's user id; no position is passed.
                    userClickListener.onClick(view, dataList.get(position).getUserId());
                }
            }
        });

        // 更多
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreClickListener != null) {
                    // The more button passes article id, user id, cover and content but no
                    // position, so a receiver that changes the list must find the row by id.
                    moreClickListener.onClick(view, dataList.get(position).getArticleId(), dataList.get(position)
                            .getUserId(), dataList.get(position).getCover(), dataList.get(position)
                            .getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per item; the null branch yields zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Appends one page and refreshes the whole list. A null or empty page is ignored and does not
     * set noMoreData. A page shorter than pageSize marks the end: with pageSize 10, a page of 7
     * sets noMoreData, while a page of exactly 10 leaves it false.
     */
    public void addData(List<ResdataBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                dataList.addAll(list);
                notifyDataSetChanged();
                // 判断是否为最后一页
                if (list.size() < pageSize) {
                    noMoreData = true;
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void setDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setFavoriteClickListener(FavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setLikeClickListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Lets the host stop requesting pages once a short page has arrived.
     */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Affects later addData end checks and getPage results; a value of 0 makes getPage throw
     * ArithmeticException.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 获取当前页，按每页 pageSize 条计算
     */
    public int getPage() {
        // Page index is the number of whole pages loaded: 25 items with pageSize 10 give 2, and an
        // empty list gives 0.
        Log.i("qaz", "getPage: " + dataList.size() / pageSize);
        return dataList.size() / pageSize;
    }

    /**
     * Empties the list in place and resets noMoreData so the next addData starts paging afresh; a
     * caller sharing the list also sees it emptied.
     */
    public void clearData() {
        dataList.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * Row tap callback; position is the layout position at click time.
     */
    public interface DetailClickListener {
        void onClick(View view, int position, String articleId, String typeId);
    }

    /**
     * isUserFavorite is the flag before the click, "0" or another value, and articleId identifies
     * the post.
     */
    public interface FavoriteClickListener {
        void onClick(View view, int position, String isUserFavorite, String articleId);
    }

    /**
     * isFollower is the follow flag before the click and userId identifies the post's author.
     */
    public interface FollowClickListener {
        void onClick(View view, int position, String isFollower, String userId);
    }

    /**
     * isUserLike is the like flag before the click, read from the item at the bind-time position.
     */
    public interface LikeClickListener {
        void onClick(View view, int position, String isUserLike, String articleId);
    }

    /**
     * Receives the post's whole image list, not only the images drawn in the grid.
     */
    public interface ImageClickListener {
        void onClick(View view, int position, List<String> list);
    }

    /**
     * Carries the post data needed to show the video elsewhere; videoPosition is the player's
     * getPosition value when the event fired.
     */
    public interface VideoClickListener {
        void onClick(int position, String videoPath, String content, String nickname, String headimg,
                     String coverPath, String updateTime, int videoPosition);
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Fired by head image taps with the author's user id only.
     */
    public interface UserClickListener {
        void onClick(View view, String userId);
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Fired by the more button with post and author ids, cover path and text.
     */
    public interface MoreClickListener {
        void onClick(View view, String articleId, String userId, String coverPath, String content);
    }

    /**
     * Removes the item and animates its removal, then a full refresh rebinds every row so
     * listeners holding bind-time positions are rebuilt with the shifted indexes. An index outside
     * the list throws IndexOutOfBoundsException from List.remove.
     */
    public void removeItem(int position1) {
        dataList.remove(position1);
        notifyItemRemoved(position1);
        notifyDataSetChanged();
    }
}
