/*
 * Adapter for a paged list of circle members, showing avatar, nickname and a follow button styled
 * by follow state. Pages arrive through addData, which appends them and notes whether the page
 * came back short. isLoadedAll then tells the caller when to stop asking for more, and clear
 * starts over. Taps on the follow button and on the row go to optional listeners that are read at
 * tap time.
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
import com.torritor.qlj.bean.commCoterieMemberModel.ResdataBean.CoterieMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a circle, each with a follow button.
 */
public class CirclePersonListAdapter extends RecyclerView.Adapter<CirclePersonListAdapter.MyViewHolder> {
    private final Context context;
    /**
     * An owned list. The constructor copies the given members, so later changes to the caller's
     * list do not show here.
     */
    private final List<CoterieMemberBean> members = new ArrayList<>();
    /**
     * One set of Glide options is shared by all rows: centre crop, with the default head image as
     * placeholder and on error.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    private OnFollowClickListener onFollowClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * True once a page came back shorter than pageSize. clear resets it.
     */
    private boolean loadedAll;
    /**
     * Treated as a full page's length. A page of 10 keeps loadedAll false; a page of 7 sets it.
     */
    private final int pageSize = 10;

    public CirclePersonListAdapter(Context context, List<CoterieMemberBean> members) {
        this.context = context;
        // Members given here do not touch loadedAll; only addData sets it.
        if (members != null) {
            this.members.addAll(members);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_circle_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final CoterieMemberBean member = members.get(position);
        Glide.with(context).load(member.getHeadimg()).apply(options).into(holder.headImage);
        holder.nameText.setText(member.getNickname());
        // Only "0" shows the follow style. Any other value shows the followed style.
        if (member.getIsFollower().equals("0")) {
            holder.followText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.followText.setText("+ 关注");
            holder.followText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.followText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.followText.setText("已关注");
            holder.followText.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowClickListener != null) {
                    // getAdapterPosition is read at tap time, so it follows moves since binding,
                    // and it is -1 (NO_POSITION) while the row is being removed. The follow state
                    // is read from the member object at tap time.
                    onFollowClickListener.onFollowClick(holder.getAdapterPosition(), member.getUserId(), member.getIsFollower());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Row taps pass the view and the member's userId, not a position.
                    onItemClickListener.onItemClick(view, member.getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void addData(List<CoterieMemberBean> list) {
        members.addAll(list);
        // A short page marks the end: 10 of 10 expects more, while 4 of 10 or an empty page ends
        // paging.
        loadedAll = list.size() < pageSize;
        notifyDataSetChanged();
    }

    public void clear() {
        members.clear();
        // Resetting loadedAll lets a fresh first load page again.
        loadedAll = false;
        notifyDataSetChanged();
    }

    public boolean isLoadedAll() {
        return loadedAll;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        onFollowClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position, String userId, String isFollower);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String userId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        TextView nameText;
        TextView followText;

        MyViewHolder(View view) {
            super(view);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_circle_person_head);
            nameText = (TextView) view.findViewById(R.id.tv_circle_person_name);
            followText = (TextView) view.findViewById(R.id.tv_circle_person_attention);
        }
    }
}
