/*
 * Shows circle search results, each row with an image, name, member count, a join button and, when
 * present, a preview of the circle's latest dynamic post. A full bind goes through bindCircle,
 * which fills every view and sets the join and row click handlers. A bind with a non-empty payload
 * goes through bindJoinState, which only restyles the join button. appendCircles adds pages and
 * marks noMoreData on a short page, clear resets that state, and getPageCount derives how many
 * full pages are loaded.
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
import com.torritor.qlj.bean.sendcommSearchAllModel;
import com.torritor.qlj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSynthesizeCircleAdapter extends RecyclerView.Adapter {
    private long lastRequestTime;
    private final Context context;
    private final RequestOptions glideOptions;
    private JoinClickListener joinListener = null;
    private CircleClickListener circleClickListener = null;
    /**
     * Backing list; a non-empty list given to the constructor is shared as the same object,
     * otherwise a new ArrayList is used so that appendCircles and clear can modify it.
     */
    private List<sendcommSearchAllModel.ResdataBean.CoterieBean> circles;

    boolean noMoreData;
    int pageSize = 10;

    public SearchSynthesizeCircleAdapter(Context context, List<sendcommSearchAllModel.ResdataBean.CoterieBean> circles) {
        this.context = context;
        if (circles != null && circles.size() > 0) {
            this.circles = circles;
        } else {
            this.circles = new ArrayList<>();
        }

        this.noMoreData = false;

        // One options object serves both the circle image and the dynamic author's avatar; both
        // fall back to the head portrait while loading or on error.
        glideOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_find_ciecle_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // a non-empty payload only refreshes the join button
        if (payloads.isEmpty()) {
            bindCircle((MyViewHolder) viewHolder, position);
        } else {
            // Any non-empty payload list takes this path; its contents are not read.
            bindJoinState((MyViewHolder) viewHolder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        bindCircle(holder, position);
    }

    /**
     * Two states only: "0" shows the join prompt, and any other value shows the joined style.
     */
    public void bindJoinState(MyViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindCircle(holder, position);
        } else {
            if (circles.get(position).getIsJoin().equals("0")) {
                holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                holder.joinButton.setText("+ 加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            } else {
                holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                holder.joinButton.setText("已加入");
                holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
    }

    /**
     * Every view is set on each bind, including visibility, because holders are recycled and would
     * otherwise keep another row's content.
     */
    public void bindCircle(MyViewHolder holder, final int position) {

        Glide.with(context).load(circles.get(position).getCoterieImage())
                .apply(glideOptions)
                .into(holder.coterieAvatar);

        holder.nameView.setText(circles.get(position).getCoterieName());
        holder.amountView.setText(circles.get(position).getCoteriePeopleNum());

        // The preview is shown only when the dynamic's article id is non-empty by
        // CommonUtils.isEmpty; getDynamic() must return an object for every circle, since it is
        // dereferenced unconditionally.
        if (!CommonUtils.isEmpty(circles.get(position).getDynamic().getArticleId())) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(circles.get(position).getDynamic().getHeadimg())
                .apply(glideOptions)
                .into(holder.dynamicAvatar);
            holder.dynamicNameView.setText(circles.get(position).getDynamic().getNickname());
            holder.dynamicTimeView.setText(circles.get(position).getDynamic().getUpdateTime());
            holder.dynamicInfoView.setText(circles.get(position).getDynamic().getContent());
        } else {
            // Hiding explicitly matters with recycling: without it a circle with no dynamic would
            // show the preview left over from an earlier row.
            holder.replyLayout.setVisibility(View.GONE);
        }

        // The same two-state rule as bindJoinState, so a full bind and a payload bind show the
        // same button for the same isJoin value.
        if (circles.get(position).getIsJoin().equals("0")) {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.joinButton.setText("+ 加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
            holder.joinButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.joinButton.setText("已加入");
            holder.joinButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // Reports the bind-time position, the circle id and the raw isJoin string so that the
        // caller can choose between join and leave; the tap does nothing while no listener is set.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinListener != null) {
                    joinListener.onJoinClick(position, circles.get(position).getCoterieId(), circles.get(position).getIsJoin());
                }
            }
        });
        // A tap anywhere on the row reports the circle id; the join button has its own handler set
        // above.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleClickListener != null) {
                    circleClickListener.onCircleClick(position, circles.get(position).getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles != null ? circles.size() : 0;
    }

    /**
     * Null or empty input is ignored. With pageSize 10, appending 4 circles sets noMoreData, while
     * appending 10 leaves it false.
     */
    public void appendCircles(List<sendcommSearchAllModel.ResdataBean.CoterieBean> circles) {
        if (circles != null && circles.size() > 0) {
            this.circles.addAll(circles);
            notifyDataSetChanged();
            if (circles.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setJoinListener(JoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Takes effect at the next appendCircles check and the next getPageCount; zero would make
     * getPageCount throw ArithmeticException.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Logs and returns the size divided by pageSize using integer division. For example, with
     * pageSize 10, 25 circles give 2.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: "+circles.size()/pageSize);
        return circles.size() / pageSize;
    }

    /**
     * Empties the list and clears noMoreData so that a new search can page from the start.
     */
    public void clear() {
        circles.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * Receives the raw isJoin string along with the position and circle id.
     */
    public interface JoinClickListener {
        void onJoinClick(int position, String circleId, String joined);
    }

    public interface CircleClickListener {
        void onCircleClick(int position, String circleId);
    }

    /**
     * Caches the row's views once per holder; the fields after replyLayout belong to the dynamic
     * preview that bindCircle shows or hides as one group.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        RoundedImageView coterieAvatar;
        TextView nameView;
        TextView amountView;
        TextView joinButton;

        RelativeLayout replyLayout;
        RoundedImageView dynamicAvatar;
        TextView dynamicNameView;
        TextView dynamicTimeView;
        TextView dynamicInfoView;
        ImageView iconView;

        public MyViewHolder(View itemView) {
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
