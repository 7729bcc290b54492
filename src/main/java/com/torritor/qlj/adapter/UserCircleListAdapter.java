/*
 * Lists circles in a RecyclerView. Each row shows the circle's image, name and member count, an
 * optional preview of its latest post, and a join button styled from the circle's isJoin value.
 * bindItem binds a row in full, while the payload overload of onBindViewHolder routes to
 * updateJoinState, so a change notified with a payload restyles only the join button.
 * appendCircles adds pages and sets noMoreData when a page is shorter than pageSize, and
 * clearCircles resets both the rows and that flag. Taps on the join button and on the circle area
 * go to separate listeners.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommPersonalCoterieModel;
import com.torritor.qlj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCircleListAdapter extends RecyclerView.Adapter{
    boolean noMoreData;
    private final Context context;
    private List<sendcommPersonalCoterieModel.ResdataBean> circles;
    private final RequestOptions options;
    private OnJoinClickListener joinListener = null;
    private OnImageClickListener imageListener = null;
    int pageSize = 10;
    private OnReplyClickListener replyListener = null;
    private long recordId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        updateJoinState((MyViewHolder) holder,position,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public UserCircleListAdapter(Context context, List<sendcommPersonalCoterieModel.ResdataBean> circles){
        this.context = context;
        if(circles != null && circles.size() > 0){
            this.circles = circles;
        }else {
            this.circles = new ArrayList<>();
        }
        noMoreData = false;
        // These options serve both the circle image and the preview author's avatar, with
        // head_portrait as placeholder and error image.
        options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder createItemViewHolder(ViewGroup group, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item,group,false);
        return new MyViewHolder(view);
    }

        /**
         * With no payloads this falls back to a full bindItem. With any payload, whatever it
         * contains, only the join button is restyled from the current isJoin value, and the image,
         * texts and listeners stay as they were. A caller that changes isJoin can therefore notify
         * that item with any non-empty payload and avoid reloading its images.
         */
        public void updateJoinState(MyViewHolder holder, int Position, List<Object> payLoads) {
        if (payLoads.isEmpty()) {
            bindItem(holder,Position);
        } else {
            // Mirrors the join styling in bindItem, and both must stay in step.
            if(circles.get(Position).getIsJoin().equals("0")){
                holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                holder.joinButton.setText("+ 加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            }else{
                holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                holder.joinButton.setText("已加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
    }

    public void bindItem(MyViewHolder holder, final int Position) {
        Glide.with(context).load(circles.get(Position).getCoterieImage()).apply(options).into(holder.circleImage);
        holder.nameView.setText(circles.get(Position).getCoterieName());
        holder.peopleNumView.setText(circles.get(Position).getCoteriePeopleNum());

        // The post preview is shown only when the circle's dynamic has an article id that
        // CommonUtils.isEmpty does not treat as empty. Otherwise the whole reply layout is hidden,
        // so a recycled row never shows another circle's post.
        if(!CommonUtils.isEmpty(circles.get(Position).getDynamic().getArticleId())){
            holder.replyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(circles.get(Position).getDynamic().getHeadimg()).apply(options).into(holder.dynamicHeadView);
            holder.dynamicNickView.setText(circles.get(Position).getDynamic().getNickname());
            holder.dynamicTimeView.setText(circles.get(Position).getDynamic().getUpdateTime());
            holder.dynamicContentView.setText(circles.get(Position).getDynamic().getContent());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        // "0" gives the join style; every other value, not only one specific "joined" value, gives
        // the joined style.
        if(circles.get(Position).getIsJoin().equals("0")){
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.joinButton.setText("+ 加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }else{
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinListener != null) {
                    // Passes the isJoin value current at tap time. The button is not restyled
                    // here; that happens only when the item is rebound or notified again.
                    joinListener.onItemClick(Position,circles.get(Position).getCoterieId(),circles.get(Position).getIsJoin());
                }
            }
        });

        holder.circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageListener != null) {
                    // Taps anywhere on the circle area report the position and the circle id,
                    // without the join state.
                    imageListener.onItemClick(Position,circles.get(Position).getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles != null ? circles.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView circleImage;
        TextView nameView;
        TextView peopleNumView;
        TextView joinButton;
        RelativeLayout circleLayout;
        RelativeLayout replyLayout;
        TextView dynamicContentView;
        TextView dynamicTimeView;
        TextView dynamicNickView;
        RoundedImageView dynamicHeadView;
        ImageView badgeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            circleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_list_layout);
            circleImage = (RoundedImageView) itemView.findViewById(R.id.ri_circle_list_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_circle_list_nick_name);
            peopleNumView = (TextView) itemView.findViewById(R.id.tv_circle_list_person_amount);
            joinButton = (TextView) itemView.findViewById(R.id.tv_circle_list_attention);
            replyLayout = (RelativeLayout)itemView.findViewById(R.id.rl_circle_list_reply_layout);
            dynamicHeadView = (RoundedImageView)itemView.findViewById(R.id.iv_circle_list_head);
            dynamicNickView = (TextView)itemView.findViewById(R.id.tv_circle_list_name);
            dynamicTimeView = (TextView)itemView.findViewById(R.id.tv_circle_list_time);
            dynamicContentView = (TextView)itemView.findViewById(R.id.tv_circle_list_info);
        }
    }

    public void appendCircles(List<sendcommPersonalCoterieModel.ResdataBean> circles) {
        if (circles != null && circles.size() > 0) {
            // New circles go after the existing ones, and the whole list is redrawn.
            this.circles.addAll(circles);
            notifyDataSetChanged();
            // With pageSize 10, pages of 10 and then 4 leave noMoreData true after the second. An
            // empty or null page is ignored and never sets it.
            if (circles.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public interface OnJoinClickListener {
        void onItemClick(int Position, String coterieId, String isJoin);
    }

    public interface OnImageClickListener {
        void onItemClick(int Position, String coterieId);
    }

    public interface OnReplyClickListener {
        void onItemClick(View view, String s);
    }

    public void setOnJoinClickListener(OnJoinClickListener listener) {
        this.joinListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division: 32 circles give 3 with pageSize 10.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + circles.size() / pageSize);
        // Counts whole pages only, so a pageSize of 0 throws ArithmeticException here.
        return circles.size() / pageSize;
    }

    public void clearCircles(){
        this.circles.clear();
        // Clearing also resets the end flag, so paging can begin again from the first page.
        this.noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.replyListener = listener;
    }
}
