/*
 * Shows a list of landlord bill records, one row each with request number, balance time, space
 * title and total price. The records are held in bills: addBills swaps their whole content, while
 * clearBills and removeItem shrink the list, and each is followed by a refresh. Of the six
 * listener slots, bindItem wires only the again button, which passes the row position and request
 * number to the OnAgainClickListener. The other five listeners are only stored by their setters.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.landlordBillListModel;

import java.util.ArrayList;
import java.util.List;

public class BossOptionDateListAdapter extends RecyclerView.Adapter {
    private RequestOptions requestOptions;
    private RequestManager requestManager;
    private long timestamp;
    private Context context;
    private OnStatusChangeListener statusListener = null;
    private OnRemarkListener remarkListener = null;
    private OnPayClickListener payListener = null;
    private OnInfoChangeListener infoListener = null;
    private OnDetailClickListener detailListener = null;
    private OnAgainClickListener againListener = null;
    private List<landlordBillListModel.ResdataBean> bills;

    public BossOptionDateListAdapter(Context context, List<landlordBillListModel.ResdataBean> list) {
        this.context = context;
        // A non-empty list is kept by reference, so later clear and add calls change the caller's
        // list too. Null or empty input gets a new ArrayList.
        if (list != null && list.size() > 0) {
            this.bills = list;
        } else {
            this.bills = new ArrayList<>();
        }
    }

    public BossOptionDateListAdapter.MyViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_boss_option_date_item, parent, false);
        return new BossOptionDateListAdapter.MyViewHolder(view);
    }

    public void bindItem(final BossOptionDateListAdapter.MyViewHolder holder, final int position) {
        holder.orderIdText.setText("订单号：" + bills.get(position).getRequestNo());
        holder.timeText.setText("到账时间：" + bills.get(position).getBalanceTime());
        holder.nameText.setText("房间名称："+bills.get(position).getSpaceTitle());
        // The status view is filled with the bill's total price, not with a status value.
        holder.statusText.setText(bills.get(position).getTotalPrice());
        holder.againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on click until setAgainListener has been called.
                if(againListener!= null) {
                    // The position captured at bind time is sent. The add, clear and remove
                    // methods all end with notifyDataSetChanged, which rebinds rows so captured
                    // positions follow the current list.
                    againListener.onClick3(position, bills.get(position).getRequestNo());
                }
            }
        });


    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderIdText;
        TextView timeText;
        TextView nameText;
        TextView statusText;
        /**
         * The only row view that gets a click handler in bindItem.
         */
        TextView againButton;
        LinearLayout container;
        public MyViewHolder(View itemView) {
            super(itemView);
            orderIdText = itemView.findViewById(R.id.tv_boss_option_date_id);
            timeText = itemView.findViewById(R.id.tv_boss_option_date_time);
            nameText = itemView.findViewById(R.id.tv_boss_option_date_name);
            statusText = itemView.findViewById(R.id.tv_boss_option_date_status);
            againButton = itemView.findViewById(R.id.tv_boss_option_date_again);
        }
    }
    @Override
    public int getItemCount() {
        return bills != null ? bills.size() : 0;
    }
    public void addBills(List<landlordBillListModel.ResdataBean> orders) {
        // Replaces rather than appends: the old bills are cleared before the new ones are added,
        // so 5 shown plus 3 received leaves 3. Null or empty input keeps the current bills, so
        // clearBills is needed to show an empty list.
        if (orders != null && orders.size() > 0) {
            this.bills.clear();
            this.bills.addAll(orders);
            notifyDataSetChanged();
        }
    }

    public void clearBills() {
        bills.clear();
        notifyDataSetChanged();
    }
    public interface OnAgainClickListener {
        void onClick3(int position, String requestNo);
    }

    public void setAgainListener(OnAgainClickListener againListener) {
        this.againListener = againListener;
    }

    public interface OnStatusChangeListener {
        void onClick2(int position, String requestNo, String status);
    }

    public void setStatusListener(OnStatusChangeListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface OnRemarkListener {
        void onClick5(int position, String remark);
    }

    public void setRemarkListener(OnRemarkListener remarkListener) {
        this.remarkListener = remarkListener;
    }

    public interface OnPayClickListener {
        void onClick7(int position, String requestNo, String totalPrice);
    }

    public void setPayListener(OnPayClickListener payListener) {
        this.payListener = payListener;
    }

    public interface OnInfoChangeListener {
        void onClick4(int position, String name, String phone);
    }

    public void setInfoListener(OnInfoChangeListener infoListener) {
        this.infoListener = infoListener;
    }

    public interface OnDetailClickListener {
        void onClick6(int position, String orderId);
    }

    public void setDetailListener(OnDetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    public void removeItem(int position) {
        // position must be within 0..size-1 or List.remove throws. The item-removed notice is
        // followed by a full refresh so every row rebinds with its new position.
        bills.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }
}
