/*
 * Shows the user's stay applications as a list. Each row has a room image, the application number,
 * the check-in to check-out range, an update time, the guest line with people and nights, the
 * space name and title, and the ticket value. The status string decides the action button's text,
 * colours, background and enabled state, and whether the story label shows. Tapping the enabled
 * button or the row opens ActivitySpStaySingle for that application's request number. replaceItems
 * and clearItems rewrite the list in place.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.myself.staysingle.ActivitySpStaySingle;
import com.torritor.qlj.bean.MycheckorderModel;
import com.torritor.qlj.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class SpaceSelfStaySingleListAdapter extends RecyclerView.Adapter<SpaceSelfStaySingleListAdapter.MyViewHolder> {
    private final Context context;
    private final RequestOptions options;
    private List<MycheckorderModel.ResdataBean> orders;
    private OnStayClickListener listener=null;
    /**
     * Scratch value overwritten on every bind. It only holds the night count of the row being
     * bound.
     */
    private long nightCount;

    /**
     * A null or empty list becomes a new ArrayList. A non-empty one is shared with the caller by
     * reference.
     */
    public SpaceSelfStaySingleListAdapter(Context context, List<MycheckorderModel.ResdataBean> items) {
        this.context = context;
        if(items == null || items.size()<=0) {
            this.orders = new ArrayList<>();
        } else {
            this.orders = items;
        }
        // One option set for all room images: center-crop, with head_portrait as both placeholder
        // and error image.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_space_stay_single_item, parent, false);
        return new MyViewHolder(root);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(orders.get(position).getImage_src())
                .apply(options)
                .into(holder.roomImage);
        // The prefix label reads "application number:" in Chinese.
        holder.orderNoView.setText("申请单号:"+orders.get(position).getRequestno());
        // Renders as "check-in 至 check-out", where the middle word means "to".
        holder.timeView.setText(orders.get(position).getCheckin() + " 至 " + orders.get(position).getCheckout());
        holder.orderTimeView.setText(orders.get(position).getUpdateTime());
        // Check-in and check-out strings are parsed with the pattern yyyy-MM-dd by
        // DateUtils2.daysBetween. The result is shown as the number of nights.
        nightCount = DateUtils2.daysBetween(orders.get(position).getCheckin(),orders.get(position).getCheckout(),"yyyy-MM-dd");
        // Guest name, then the people count followed by 人 ("people"), then the nights followed by
        // 晚 ("nights").
        holder.peopleView.setText(orders.get(position).getGuest_name()+"   "+orders.get(position).getPeople_number()+"人  "+nightCount+"晚");
        holder.roomNameView.setText(orders.get(position).getSpaceName()+" | "+orders.get(position).getSpaceTitle());
        holder.ticketView.setText("房票 +"+orders.get(position).getTod());

        // The button only reacts when the status branch below has enabled it. Disabled rows can
        // still be opened through clickArea.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ActivitySpStaySingle.class).putExtra("requestno",orders.get(position).getRequestno()));
            }
        });
        // Each branch sets the enabled state, background, text, text colour and story visibility,
        // so a recycled row never keeps the last row's look. "2" awaits confirmation, "-2" is
        // rejected, "4" awaits check-in, "5" and "6" show "view story" with the story label
        // visible, and any other value, including an unknown one, shows "cancelled". A null status
        // throws a NullPointerException.
        if ( orders.get(position).getStatus().equals("2")) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            holder.actionButton.setText("待确认");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.storyView.setVisibility(View.GONE);
        } else if (orders.get(position).getStatus().equals("-2")) {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            holder.actionButton.setText("已拒绝");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.storyView.setVisibility(View.GONE);
        } else if (orders.get(position).getStatus().equals("4")) {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            holder.actionButton.setText("待入住");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.storyView.setVisibility(View.GONE);
        } else if (orders.get(position).getStatus().equals("5")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            holder.actionButton.setText("查看故事");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setEnabled(true);
            holder.storyView.setVisibility(View.VISIBLE);
        } else if (orders.get(position).getStatus().equals("6")) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            holder.actionButton.setText("查看故事");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.storyView.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setEnabled(false);
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            holder.actionButton.setText("已取消");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.storyView.setVisibility(View.GONE);
        }


        // The whole row opens the same detail screen with the same "requestno" extra, whatever the
        // status.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ActivitySpStaySingle.class).putExtra("requestno",orders.get(position).getRequestno()));

            }
        });
    }
    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * A null or empty argument leaves the current orders unchanged. Otherwise the orders are
     * replaced in place, which also changes a list handed to the constructor.
     */
    public void replaceItems(List<MycheckorderModel.ResdataBean> items) {
        if(items != null && items.size()>0) {
            orders.clear();
            orders.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void setOnStayClickListener(OnStayClickListener listener) {
        this.listener = listener;
    }
    public interface OnStayClickListener {
        void onStayClick(int pos,String status, String chatgroup);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView roomImage;
        TextView orderNoView;
        TextView actionButton;
        TextView orderTimeView;
        TextView timeView;
        TextView peopleView;
        TextView roomNameView;
        TextView ticketView;
        TextView storyView;
        LinearLayout clickArea;
        public MyViewHolder(View itemView) {
            super(itemView);
            roomImage = (ImageView)itemView.findViewById(R.id.iv_my_stay_single_room_image);
            orderNoView = (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_order);
            actionButton = (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_button);
            orderTimeView = (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_order_time);
            timeView = (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_time);
            peopleView = (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_people);
            roomNameView= (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_name);
            ticketView= (TextView)itemView.findViewById(R.id.tv_my_stay_single_room_tickets);
            storyView = (TextView)itemView.findViewById(R.id.tv_my_stay_single_see_story);
            clickArea = (LinearLayout) itemView.findViewById(R.id.ll_my_stay_single_room_layout);
        }
    }


}
