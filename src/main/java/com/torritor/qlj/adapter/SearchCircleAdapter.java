/*
 * Shows a paged list of circles found by a search, kept in the adapter's own list. addData adds
 * each page, clearData resets the list, and isAllLoaded tells the host when to stop asking. A full
 * bind draws the cover, the name, the member count, the latest post when it has an article id, and
 * the join button. A bind with a payload redraws only the join button from the row's current
 * isJoin, so the host can change that flag and call notifyItemChanged with a payload without
 * reloading any images.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendCommFindCoterieModel;
import com.torritor.qlj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles found by a search, paged: cover, name, members, the latest post and a join button. A
 * payload rebind repaints the join button only.
 */
public class SearchCircleAdapter extends RecyclerView.Adapter<SearchCircleAdapter.MyViewHolder> {

    private final Context context;
    /**
     * An owned copy that the constructor and addData fill; clearData empties it.
     */
    private final List<sendCommFindCoterieModel.ResdataBean> circles = new ArrayList<>();
    private final RequestOptions options;
    private OnJoinClickListener joinListener;
    private OnItemClickListener itemListener;
    /**
     * Set when a page arrives shorter than pageSize or empty; cleared only by clearData.
     */
    private boolean allLoaded;
    private int pageSize = 10;

    public SearchCircleAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> circles) {
        this.context = context;
        if (circles != null) {
            this.circles.addAll(circles);
        }
        options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
    }

    public void addData(List<sendCommFindCoterieModel.ResdataBean> list) {
        // A non-empty page is added and redrawn. With pageSize 10, a page of 10 rows leaves
        // allLoaded false and a page of 4 sets it. An empty page only sets allLoaded, and a null
        // page changes nothing.
        if (list != null && list.size() > 0) {
            circles.addAll(list);
            notifyDataSetChanged();
            if (list.size() < pageSize) {
                allLoaded = true;
            }
        } else if (list != null) {
            allLoaded = true;
        }
    }

    public void clearData() {
        circles.clear();
        // Resetting the flag lets a new search start paging again from the first page.
        allLoaded = false;
        notifyDataSetChanged();
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void setOnJoinClickListener(OnJoinClickListener listener) {
        this.joinListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView passes an empty payload list for a plain change and whenever it needs a
        // full bind, so that case goes through the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any payload, whatever it contains, repaints only the join button. The cover, text
            // and listeners set by the last full bind stay as they are.
            bindJoinState(holder, circles.get(position).getIsJoin());
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final sendCommFindCoterieModel.ResdataBean circle = circles.get(position);
        Glide.with(context).load(circle.getCoterieImage()).apply(options).into(holder.coterieAvatar);
        holder.nameView.setText(circle.getCoterieName());
        // The count is shown as is, with no suffix.
        holder.amountView.setText(circle.getCoteriePeopleNum());
        // The latest-post block is shown only when a dynamic exists and CommonUtils.isEmpty finds
        // its article id non-empty. Otherwise the block is set GONE, so a recycled row never shows
        // another circle's post.
        if (circle.getDynamic() != null && !CommonUtils.isEmpty(circle.getDynamic().getArticleId())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(circle.getDynamic().getHeadimg()).apply(options).into(holder.dynamicAvatar);
            holder.dynamicNameView.setText(circle.getDynamic().getNickname());
            holder.dynamicTimeView.setText(circle.getDynamic().getUpdateTime());
            holder.dynamicInfoView.setText(circle.getDynamic().getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        bindJoinState(holder, circle.getIsJoin());
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinListener != null) {
                    // isJoin is read at tap time from the bound row object. If the host changed
                    // that flag on the same object before a payload rebind, the new value is
                    // reported.
                    joinListener.onJoinClick(position, circle.getCoterieId(), circle.getIsJoin());
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    // Passes the position captured at the last full bind; a payload rebind does
                    // not update it.
                    itemListener.onItemClick(position, circle.getCoterieId());
                }
            }
        });
    }

    private void bindJoinState(MyViewHolder holder, String isJoin) {
        // isJoin must not be null, since equals is called on it. Only "0" draws the not-joined
        // style with "+ 加入" in the app colour; any other value draws the joined style with "已加入"
        // in black.
        if (isJoin.equals("0")) {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.joinButton.setText("+ 加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public interface OnJoinClickListener {
        void onJoinClick(int position, String coterieId, String joinState);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String coterieId);
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Every view it holds is looked up once
     * here when the row is inflated.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout, replyLayout;
        RoundedImageView coterieAvatar, dynamicAvatar;
        TextView nameView, amountView, joinButton, dynamicNameView, dynamicTimeView, dynamicInfoView;

        MyViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_layout);
            coterieAvatar = (RoundedImageView) itemView.findViewById(R.id.ri_circle_list_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_circle_list_nick_name);
            amountView = (TextView) itemView.findViewById(R.id.tv_circle_list_person_amount);
            joinButton = (TextView) itemView.findViewById(R.id.tv_circle_list_attention);
            replyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_reply_layout);
            dynamicAvatar = (RoundedImageView) itemView.findViewById(R.id.iv_circle_list_head);
            dynamicNameView = (TextView) itemView.findViewById(R.id.tv_circle_list_name);
            dynamicTimeView = (TextView) itemView.findViewById(R.id.tv_circle_list_time);
            dynamicInfoView = (TextView) itemView.findViewById(R.id.tv_circle_list_info);
        }
    }
}
