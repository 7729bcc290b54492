/*
 * Adapter for the replies under one comment. Each row shows the replier, who they answer, the
 * time, the text and the like count. Row taps and like taps go to two optional listeners. A change
 * notified with any payload reruns only bindLike, so a like update skips rebinding the text and
 * the listeners. The full bind and the payload bind share bindLike, so the like display lives in
 * one place.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.UserCommentInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a comment thread: a tap answers the reply, the count likes it. A change with a
 * payload redraws only the like.
 */
public class CircleCommentDetailsAdapter extends RecyclerView.Adapter<CircleCommentDetailsAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Not final, because setData swaps in the caller's list as is, or an empty list for null.
     */
    private List<UserCommentInfoModel.ResdataBean.CommentReplyBean> replies;
    private OnReplyClickListener replyClickListener;
    private OnLikeClickListener likeClickListener;

    public CircleCommentDetailsAdapter(Context context, List<UserCommentInfoModel.ResdataBean.CommentReplyBean> replies) {
        this.context = context;
        this.replies = replies != null ? replies : new ArrayList<UserCommentInfoModel.ResdataBean.CommentReplyBean>();
    }

    public void setData(List<UserCommentInfoModel.ResdataBean.CommentReplyBean> replies) {
        this.replies = replies != null ? replies : new ArrayList<UserCommentInfoModel.ResdataBean.CommentReplyBean>();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Any payload, whatever its value, redraws only
        // the like count and state from the current reply.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindLike(holder, replies.get(position));
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserCommentInfoModel.ResdataBean.CommentReplyBean reply = replies.get(position);
        String name = reply.getNickname();
        // Nickname A with replyNickname B gives "A 回复 B". A null or empty replyNickname leaves
        // just A.
        if (reply.getReplyNickname() != null && !reply.getReplyNickname().isEmpty()) {
            name = name + " 回复 " + reply.getReplyNickname();
        }
        holder.nameView.setText(name);
        holder.timeView.setText(reply.getUpdateTime());
        holder.contentView.setText(reply.getContent());
        bindLike(holder, reply);
        // The listener fields are read when the tap happens, so listeners set after binding still
        // receive taps.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    // Passes the reply's commentId and the replier's nickname as the target of a
                    // new answer.
                    replyClickListener.onReplyClick(position, reply.getCommentId(), reply.getNickname());
                }
            }
        });
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    // Passes the reply's isUserLike as it stands before the tap, together with its
                    // commentId.
                    likeClickListener.onLikeClick(v, position, reply.getIsUserLike(), reply.getCommentId());
                }
            }
        });
    }

    private void bindLike(MyViewHolder holder, UserCommentInfoModel.ResdataBean.CommentReplyBean reply) {
        holder.likeView.setText(reply.getUserLikeNum());
        // Any isUserLike other than "0", null included, marks the like as selected. "1" selects it
        // and "0" clears it.
        holder.likeView.setSelected(!"0".equals(reply.getIsUserLike()));
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView likeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_reply_layout);
            nameView = (TextView) itemView.findViewById(R.id.tv_reply_nickname);
            timeView = (TextView) itemView.findViewById(R.id.tv_reply_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_reply_content);
            likeView = (TextView) itemView.findViewById(R.id.tv_reply_like);
        }
    }

    public interface OnReplyClickListener {
        /**
         * replyTargetId receives the tapped reply's commentId, and replyName the replier's
         * nickname.
         */
        void onReplyClick(int position, String replyTargetId, String replyName);
    }

    public interface OnLikeClickListener {
        /**
         * likeState receives the reply's isUserLike string, and replyId its commentId.
         */
        void onLikeClick(View view, int position, String likeState, String replyId);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        replyClickListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        likeClickListener = listener;
    }
}
