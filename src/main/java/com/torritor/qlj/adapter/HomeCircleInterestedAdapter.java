/*
 * Binds suggested users into RecyclerView rows: nickname, an avatar loaded with Glide, and a
 * follow button styled by the user's follow flag. A tap on the button passes the row's current
 * adapter position, the follow flag and the user id to the registered listener. The adapter never
 * changes the flag or the list itself, so the caller must update the data and notify for the
 * button to change.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.CommHomeModel;

import java.util.List;

/**
 * People the feed suggests, each with a follow button; a tap on the button reports the user's
 * follow state ("0" not followed) and id.
 */
public class HomeCircleInterestedAdapter extends RecyclerView.Adapter<HomeCircleInterestedAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; edits the caller makes show only after a notify call, and a
     * null list yields zero rows.
     */
    private final List<CommHomeModel.ResdataBean.InterestedBean> users;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public HomeCircleInterestedAdapter(Context context, List<CommHomeModel.ResdataBean.InterestedBean> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_circle_interested_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CommHomeModel.ResdataBean.InterestedBean user = users.get(position);
        holder.nameView.setText(user.getNickname());
        Glide.with(context).load(user.getHeadimg())
                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop())
                .into(holder.headView);
        // Any flag value other than "0", for example "1", takes the followed style.
        if (user.getIsFollower().equals("0")) {
            holder.followView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.followView.setText("+ 关注");
            holder.followView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.followView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.followView.setText("已关注");
            holder.followView.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // A fresh handler is set on every bind, so a recycled holder reports the user it was last
        // bound to.
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves since binding;
                    // during a removal it can be RecyclerView.NO_POSITION (-1).
                    listener.onItemClick(holder.getAdapterPosition(), user.getIsFollower(), user.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String isFollower, String userId);
    }

    /**
     * Caches the three child views once per inflated row so binding needs no view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headView;
        TextView nameView, followView;

        MyViewHolder(View view) {
            super(view);
            headView = (RoundedImageView) view.findViewById(R.id.iv_circle_interested_head);
            nameView = (TextView) view.findViewById(R.id.tv_circle_interested_name);
            followView = (TextView) view.findViewById(R.id.tv_circle_interested_message);
        }
    }
}
