/*
 * Lists orders, one per MycheckorderModel.ResdataBean, in a RecyclerView. bindItem fills each row
 * with the room image, request number, check-in to check-out range, update time, a guest line with
 * a night count from DateUtils2, the room name and the ticket text. It then styles actionButton
 * from the order's status. Tapping anywhere on the row layout opens ActivityMyStaySingle with the
 * request number. updateList and clearList change orderList in place and redraw every row.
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
import com.torritor.qlj.activity.myself.staysingle.ActivityMyStaySingle;
import com.torritor.qlj.bean.MycheckorderModel;
import com.torritor.qlj.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class MySelfStaySingleListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final RequestOptions requestOptions;
    /**
     * When the constructor gets a non-empty list it keeps the caller's list itself, so updateList
     * and clearList also change the caller's list. Otherwise this is a new ArrayList.
     */
    private List<MycheckorderModel.ResdataBean> orderList;
    private OnStaySingleClickListener listener = null;
    /**
     * Shared by every row and overwritten on each bind. It only carries the result of daysBetween
     * into the guest text built right after it.
     */
    private long nightCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MySelfStaySingleListAdapter(Context context, List<MycheckorderModel.ResdataBean> orderList) {
        this.context = context;
        if (orderList != null && orderList.size() > 0) {
            this.orderList = orderList;
        } else {
            this.orderList = new ArrayList<>();
        }
        // Unlike the avatar adapters there is no size override here, so Glide sizes the room image
        // to its ImageView. head_portrait serves as both the placeholder and the error image.
        requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_stay_single_item, parent, false);
        return new MySelfStaySingleListAdapter.MyViewHolder(view);
    }

    public void bindItem(MyViewHolder myViewHolder, int position) {

        Glide.with(context).load(orderList.get(position).getImage_src()).apply(requestOptions).into(myViewHolder.roomImage);
        myViewHolder.orderText.setText("申请单号:" + orderList.get(position).getRequestno());
        myViewHolder.timeText.setText(orderList.get(position).getCheckin() + " 至 " + orderList.get(position).getCheckout());
        myViewHolder.orderTimeText.setText(orderList.get(position).getUpdateTime());
        // Nights are the day difference between checkin and checkout, both handed to DateUtils2
        // with the pattern yyyy-MM-dd.
        nightCount = DateUtils2.daysBetween(orderList.get(position).getCheckin(),
                orderList.get(position).getCheckout(), "yyyy-MM-dd");
        // Example: for guest_name "G", people_number "2" and a nightCount of 3, the text is "G
        // 2人  3晚".
        myViewHolder.peopleText.setText(orderList.get(position).getGuest_name() + "   " + orderList.get(position).getPeople_number() + "人  " + nightCount + "晚");
        myViewHolder.roomNameText.setText(orderList.get(position).getSpaceName() + " | " + orderList.get(position).getSpaceTitle());
        myViewHolder.ticketsText.setText("房票 -" + orderList.get(position).getTod());
        // status must not be null. "2", "-2" and "4" disable the button and hide seeStoryText, "5"
        // and "6" enable it, and any other value disables it as cancelled. Only the first three
        // branches set seeStoryText, so the others keep whatever visibility the recycled holder
        // last had.
        if (orderList.get(position).getStatus().equals("2")) {
            myViewHolder.actionButton.setEnabled(false);
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            myViewHolder.actionButton.setText("待确认");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.seeStoryText.setVisibility(View.GONE);
        } else if (orderList.get(position).getStatus().equals("-2")) {
            myViewHolder.actionButton.setEnabled(false);
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            myViewHolder.actionButton.setText("已拒绝");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            myViewHolder.seeStoryText.setVisibility(View.GONE);
        } else if (orderList.get(position).getStatus().equals("4")) {
            myViewHolder.actionButton.setEnabled(false);
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            myViewHolder.actionButton.setText("待入住");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            myViewHolder.seeStoryText.setVisibility(View.GONE);
        } else if (orderList.get(position).getStatus().equals("5")) {
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            myViewHolder.actionButton.setText("写故事");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.actionButton.setEnabled(true);
        } else if (orderList.get(position).getStatus().equals("6")) {
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            myViewHolder.actionButton.setText("查看故事");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.actionButton.setEnabled(true);
        } else {
            myViewHolder.actionButton.setEnabled(false);
            myViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            myViewHolder.actionButton.setText("已取消");
            myViewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        // The whole row opens ActivityMyStaySingle with the request number as the "requestno"
        // extra. actionButton gets no click handler in this adapter.
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ActivityMyStaySingle.class)
                        .putExtra("requestno", orderList.get(position).getRequestno()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList != null ? orderList.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay. clearList is the way to empty the
     * adapter.
     */
    public void updateList(List<MycheckorderModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            orderList.clear();
            orderList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        orderList.clear();
        notifyDataSetChanged();
    }

    public void setOnStaySingleClickListener(OnStaySingleClickListener onStaySingleClickListener) {
        listener = onStaySingleClickListener;
    }


    public interface OnStaySingleClickListener {
        void onStaySingleClick(int position, String requestNo, String status);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView roomImage;
        TextView orderText;
        TextView actionButton;
        TextView orderTimeText;
        TextView timeText;
        TextView peopleText;
        TextView roomNameText;
        TextView ticketsText;
        TextView seeStoryText;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            roomImage = itemView.findViewById(R.id.iv_my_stay_single_room_image);
            orderText = itemView.findViewById(R.id.tv_my_stay_single_room_order);
            actionButton = itemView.findViewById(R.id.tv_my_stay_single_room_button);
            orderTimeText = itemView.findViewById(R.id.tv_my_stay_single_room_order_time);
            timeText = itemView.findViewById(R.id.tv_my_stay_single_room_time);
            peopleText = itemView.findViewById(R.id.tv_my_stay_single_room_people);
            roomNameText = itemView.findViewById(R.id.tv_my_stay_single_room_name);
            ticketsText = itemView.findViewById(R.id.tv_my_stay_single_room_tickets);
            seeStoryText = itemView.findViewById(R.id.tv_my_stay_single_see_story);
            layout = itemView.findViewById(R.id.ll_my_stay_single_room_layout);
        }

    }
}
