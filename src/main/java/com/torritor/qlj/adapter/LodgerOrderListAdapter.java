/*
 * Renders a lodger's orders and maps each order's status name to at most two action buttons.
 * onBindViewHolder picks the left and right labels from the status; bindButton hides a button that
 * has no label and, on click, dispatches on the label text to one of the listeners, with anything
 * unmatched going to the note listener. Taps on the image and on the whole row go to two other
 * listeners. The list given to the constructor is the backing store shared with the caller;
 * setData refills it in place and removeItem drops one row with an animated removal.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.LodgerOrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The lodger's orders, with the actions each status allows: pay or cancel an unpaid order, cancel
 * a paid or confirmed one, chat with the landlord, write a story after the stay, delete a
 * cancelled or finished order.
 */
public class LodgerOrderListAdapter extends RecyclerView.Adapter<LodgerOrderListAdapter.MyViewHolder> {

    private final Context context;
    private final List<LodgerOrderModel.ResdataBean> items;
    /**
     * Built once and shared by every row, so binding does not create new options each time.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon);
    private OnItemClickListener onItemClickListener;
    private OnNoteClickListener onNoteClickListener;
    private OnChatClickListener onChatClickListener;
    private OnPayClickListener onPayClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnDetailClickListener onDetailClickListener;
    private OnRemoveClickListener onRemoveClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, String requestNo, String spaceId);
    }

    public interface OnNoteClickListener {
        void onNoteClick(int position, String requestNo, String spaceId, String status);
    }

    public interface OnChatClickListener {
        void onChatClick(int position, String userName, String userId);
    }

    public interface OnPayClickListener {
        void onPayClick(int position, String requestNo);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String orderNo);
    }

    public interface OnDetailClickListener {
        void onDetailClick(int position, String requestNo);
    }

    public interface OnRemoveClickListener {
        void onRemoveClick(int position, String requestNo, String spaceId);
    }

    public LodgerOrderListAdapter(Context context, List<LodgerOrderModel.ResdataBean> list) {
        this.context = context;
        // Shares the caller's list instead of copying it; null becomes an empty list.
        this.items = list != null ? list : new ArrayList<LodgerOrderModel.ResdataBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lodger_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final LodgerOrderModel.ResdataBean item = items.get(position);
        Glide.with(context).load(item.getImageSrc()).apply(options).into(holder.imageView);
        holder.titleView.setText(item.getSpaceTitle());
        // Check-in "X", check-out "Y" and nights "2" give "X - Y 2".
        holder.timeView.setText(item.getCheckin() + " - " + item.getCheckout() + " " + item.getNightNum());
        holder.statusView.setText(item.getStatusName());
        holder.priceView.setText(item.getTotalPrice());
        String left = null;
        String right = null;
        // A status not listed leaves both labels null, so both buttons are hidden.
        switch (item.getStatusName()) {
            case "待支付":
                left = "取消订单";
                right = "去支付";
                break;
            case "已支付":
            case "待入住":
                left = "取消订单";
                right = "联系房东";
                break;
            // A checked-in order offers no cancel, so only the chat button shows.
            case "已入住":
                right = "联系房东";
                break;
            case "已完成":
                left = "删除订单";
                // Story status "0" offers writing a story; any other value offers booking again.
                // Neither label is matched in bindButton, so both reach the note listener, which
                // gets the story status to tell them apart.
                right = "0".equals(item.getStoryStatus()) ? "写故事" : "再次预订";
                break;
            case "已取消":
                left = "删除订单";
                break;
            default:
                break;
        }
        // Both buttons are rebound on every bind, so a recycled row never keeps the previous
        // order's label or visibility.
        bindButton(holder.leftView, left, holder);
        bindButton(holder.rightView, right, holder);
        // The image has its own handler, so a tap on it reaches onItemClickListener and not the
        // row's detail listener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item.getRequestNo(), item.getSpaceId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onDetailClick(holder.getAdapterPosition(), item.getRequestNo());
                }
            }
        });
    }

    private void bindButton(final TextView button, final String action, final MyViewHolder holder) {
        // The label still matters while the button is hidden, because the click handler dispatches
        // on it.
        button.setVisibility(action == null ? View.GONE : View.VISIBLE);
        button.setText(action);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because removeItem may have shifted rows since binding;
                // NO_POSITION means the row is being removed, and the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is fetched by the current position rather than captured at bind time,
                // so it matches the row even after removals.
                LodgerOrderModel.ResdataBean item = items.get(position);
                // Each branch also needs its listener; when that listener is null the chain moves
                // on, so "去支付" with no pay listener set ends at the note listener.
                if ("去支付".equals(action) && onPayClickListener != null) {
                    onPayClickListener.onPayClick(position, item.getRequestNo());
                } else if ("取消订单".equals(action) && onRemoveClickListener != null) {
                    onRemoveClickListener.onRemoveClick(position, item.getRequestNo(), item.getSpaceId());
                } else if ("联系房东".equals(action) && onChatClickListener != null) {
                    onChatClickListener.onChatClick(position, item.getLandlordName(), item.getLandlordUid());
                } else if ("删除订单".equals(action) && onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick(position, item.getRequestNo());
                } else if (onNoteClickListener != null) {
                    onNoteClickListener.onNoteClick(position, item.getRequestNo(), item.getSpaceId(), item.getStoryStatus());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The argument must be a different list object from the one the adapter holds, because
     * clearing comes first.
     */
    public void setData(List<LodgerOrderModel.ResdataBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be in range or remove throws IndexOutOfBoundsException; notifyItemRemoved
     * shifts and animates the rows below, whose positions change, which is why the button handler
     * reads getAdapterPosition.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        onNoteClickListener = listener;
    }

    public void setOnChatClickListener(OnChatClickListener listener) {
        onChatClickListener = listener;
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        onPayClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        onDetailClickListener = listener;
    }

    public void setOnRemoveClickListener(OnRemoveClickListener listener) {
        onRemoveClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView statusView;
        TextView priceView;
        TextView leftView;
        TextView rightView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_order_image);
            titleView = (TextView) view.findViewById(R.id.tv_order_title);
            timeView = (TextView) view.findViewById(R.id.tv_order_time);
            statusView = (TextView) view.findViewById(R.id.tv_order_status);
            priceView = (TextView) view.findViewById(R.id.tv_order_price);
            leftView = (TextView) view.findViewById(R.id.tv_order_left);
            rightView = (TextView) view.findViewById(R.id.tv_order_right);
        }
    }
}
