/*
 * Shows the comments of a UserCommentModel: avatar, nickname, time, text and like count. Four
 * views forward taps to listeners the host sets: the comment body, the reply label, the avatar and
 * the like count. Each callback gets the position captured at bind time plus ids read from the
 * comment. After acting, the host can call setData with a new list, which redraws every row. One
 * Glide request manager, made from the context, loads every avatar.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.UserCommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The other comments of a travel note: a tap opens the thread, "回复" answers, the count likes.
 */
public class OrdinaryCommentAdapter extends RecyclerView.Adapter<OrdinaryCommentAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Replaced rather than copied by setData. Null becomes an empty list in both places, so
     * getItemCount always has a list.
     */
    private List<UserCommentModel.ResdataBean.CommentBean> comments;
    private ItemClickListener itemClickListener;
    private OnReplyClickListener replyClickListener;
    private OnLikeClickListener likeClickListener;
    private AvatarClickListener avatarClickListener;
    /**
     * Shared by all avatar loads: the head portrait image is both the placeholder and the error
     * image, and centerCrop fills the round view.
     */
    private final RequestOptions options;
    private final RequestManager requestManager;

    public OrdinaryCommentAdapter(Context context, List<UserCommentModel.ResdataBean.CommentBean> comments) {
        this.context = context;
        this.comments = comments != null ? comments : new ArrayList<UserCommentModel.ResdataBean.CommentBean>();
        options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // Created once here, not on each bind. Its loads follow the lifecycle of the context it
        // was made from.
        requestManager = Glide.with(context);
    }

    public void setData(List<UserCommentModel.ResdataBean.CommentBean> comments) {
        this.comments = comments != null ? comments : new ArrayList<UserCommentModel.ResdataBean.CommentBean>();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserCommentModel.ResdataBean.CommentBean comment = comments.get(position);
        holder.nameView.setText(comment.getNickname());
        holder.timeView.setText(comment.getUpdateTime());
        holder.contentView.setText(comment.getContent());
        holder.likeView.setText(comment.getUserLikeNum());
        // The like label is selected for any value except "0", null included, so a selected label
        // means the user has liked the comment.
        holder.likeView.setSelected(!"0".equals(comment.getIsUserLike()));
        // Each bind starts a new load into the same view, so a recycled row shows the new avatar.
        requestManager.load(comment.getHeadimg()).apply(options).into(holder.headView);
        // Only the comment body layout opens the thread. The avatar, reply label and like count
        // have their own listeners.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Gives the comment's article id and comment id, so the host can open this
                    // comment in its article.
                    itemClickListener.onItemClick(position, comment.getArticleId(), comment.getCommentId());
                }
            }
        });
        holder.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onReplyClick(position, comment.getCommentId(), comment.getCommentId(), comment.getNickname());
                }
            }
        });
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    // Passes the tapped view and the id of the comment's writer.
                    avatarClickListener.onAvatarClick(v, comment.getUserId());
                }
            }
        });
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    // Passes the like flag from the bound comment together with its id. The
                    // listener gets the state the row was showing when tapped.
                    likeClickListener.onLikeClick(v, position, comment.getIsUserLike(), comment.getCommentId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        RoundedImageView headView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView replyView;
        TextView likeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_comment_layout);
            headView = (RoundedImageView) itemView.findViewById(R.id.iv_comment_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_comment_nickname);
            timeView = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            replyView = (TextView) itemView.findViewById(R.id.tv_comment_reply);
            likeView = (TextView) itemView.findViewById(R.id.tv_comment_like);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, String articleId, String commentId);
    }

    public interface OnReplyClickListener {
        /**
         * Carries a reply id, the comment id and the nickname of the comment being answered.
         */
        void onReplyClick(int position, String replyId, String commentId, String nickname);
    }

    public interface AvatarClickListener {
        void onAvatarClick(View view, String userId);
    }

    public interface OnLikeClickListener {
        /**
         * likeFlag is the comment's isUserLike value as the row showed it; "0" means not liked.
         */
        void onLikeClick(View view, int position, String likeFlag, String commentId);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        replyClickListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        likeClickListener = listener;
    }

    public void setOnAvatarClickListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }
}
