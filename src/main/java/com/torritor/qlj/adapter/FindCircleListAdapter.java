/*
 * Shows circles to discover: picture, name, member count, a join button whose look follows the
 * join state, and the circle's latest post when there is one. Rows are paged: addData appends a
 * page and marks the list complete when the page is shorter than pageSize, clearData empties it
 * and reopens paging, and callers read the state through isAllLoaded. Taps on the join button and
 * on the circle area go to two separate optional listeners with the position at tap time and the
 * circle id.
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
 * The circles to discover, each with its latest post and a join button.
 */
public class FindCircleListAdapter extends RecyclerView.Adapter<FindCircleListAdapter.MyViewHolder> {
    private final Context context;
    private final List<sendCommFindCoterieModel.ResdataBean> circles = new ArrayList<>();
    /**
     * Shared by the circle picture and the post author's head; the default head image shows while
     * loading and on failure.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    private OnJoinClickListener onJoinClickListener;
    private OnItemClickListener onItemClickListener;
    private boolean allLoaded;
    /**
     * Rows in a full page; a shorter page means nothing is left to load.
     */
    private final int pageSize = 10;

    public FindCircleListAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> circles) {
        this.context = context;
        if (circles != null) {
            this.circles.addAll(circles);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final sendCommFindCoterieModel.ResdataBean circle = circles.get(position);
        Glide.with(context).load(circle.getCoterieImage()).apply(options).into(holder.circleImage);
        holder.nameText.setText(circle.getCoterieName());
        holder.peopleText.setText(circle.getCoteriePeopleNum());
        // The post block shows only when a post exists and CommonUtils.isEmpty does not report its
        // article id as empty; otherwise it is hidden so a recycled row cannot keep another
        // circle's post.
        if (circle.getDynamic() != null && !CommonUtils.isEmpty(circle.getDynamic().getArticleId())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(circle.getDynamic().getHeadimg()).apply(options).into(holder.dynamicHead);
            holder.dynamicName.setText(circle.getDynamic().getNickname());
            holder.dynamicTime.setText(circle.getDynamic().getUpdateTime());
            holder.dynamicContent.setText(circle.getDynamic().getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        // "0" gets the join style; any other value gets the joined style. Both branches set
        // background, text and colour, so a recycled row never mixes the two.
        if (circle.getIsJoin().equals("0")) {
            holder.joinText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.joinText.setText("+ 加入");
            holder.joinText.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.joinText.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.joinText.setText("已加入");
            holder.joinText.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        holder.joinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onJoinClickListener != null) {
                    // getAdapterPosition is read at tap time, so it follows inserts and removals
                    // made since binding, and is RecyclerView.NO_POSITION if the row is gone; the
                    // isJoin value bound with the row is passed along.
                    onJoinClickListener.onJoinClick(holder.getAdapterPosition(), circle.getCoterieId(), circle.getIsJoin());
                }
            }
        });
        holder.circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The first argument, named id in the interface, receives this position.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), circle.getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    /**
     * The list must not be null; a page of 10 keeps paging open while a page of 4 closes it.
     */
    public void addData(List<sendCommFindCoterieModel.ResdataBean> list) {
        circles.addAll(list);
        allLoaded = list.size() < pageSize;
        notifyDataSetChanged();
    }

    /**
     * After this, isAllLoaded stays false until the next short page arrives.
     */
    public void clearData() {
        circles.clear();
        allLoaded = false;
        notifyDataSetChanged();
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void setOnJoinClickListener(OnJoinClickListener listener) {
        onJoinClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnJoinClickListener {
        void onJoinClick(int id, String coterieId, String isJoin);
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String coterieId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout circleLayout;
        RoundedImageView circleImage;
        TextView nameText;
        TextView peopleText;
        TextView joinText;
        RelativeLayout replyLayout;
        RoundedImageView dynamicHead;
        TextView dynamicName;
        TextView dynamicTime;
        TextView dynamicContent;

        MyViewHolder(View view) {
            super(view);
            circleLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_list_layout);
            circleImage = (RoundedImageView) view.findViewById(R.id.ri_circle_list_image);
            nameText = (TextView) view.findViewById(R.id.tv_circle_list_nick_name);
            peopleText = (TextView) view.findViewById(R.id.tv_circle_list_person_amount);
            joinText = (TextView) view.findViewById(R.id.tv_circle_list_attention);
            replyLayout = (RelativeLayout) view.findViewById(R.id.rl_circle_list_reply_layout);
            dynamicHead = (RoundedImageView) view.findViewById(R.id.iv_circle_list_head);
            dynamicName = (TextView) view.findViewById(R.id.tv_circle_list_name);
            dynamicTime = (TextView) view.findViewById(R.id.tv_circle_list_time);
            dynamicContent = (TextView) view.findViewById(R.id.tv_circle_list_info);
        }
    }
}
