/*
 * Shows one row per night of a confirmed stay: the date, the price after a "¥" sign, and a count
 * with the "房票" suffix. setData replaces every row and redraws the whole list.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.lodgerOrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The price of each night of a booked stay.
 */
public class OrderConfirmDailyDetailListAdapter extends RecyclerView.Adapter<OrderConfirmDailyDetailListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * A given list is kept itself, not copied, so setData's clear and addAll also change the
     * caller's list. A null list is replaced by an empty one, so getItemCount can always answer.
     */
    private final List<lodgerOrderDetailsModel.ResdataBean.RequestCostDetailBean> items;

    public OrderConfirmDailyDetailListAdapter(Context context, List<lodgerOrderDetailsModel.ResdataBean.RequestCostDetailBean> list) {
        this.context = context;
        this.items = list != null ? list : new ArrayList<lodgerOrderDetailsModel.ResdataBean.RequestCostDetailBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_order_daily_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final lodgerOrderDetailsModel.ResdataBean.RequestCostDetailBean item = items.get(position);
        holder.dateView.setText(item.getDate());
        // A price of 288 shows as "¥288".
        holder.priceView.setText("¥" + item.getPrice());
        // The count gets the "房票" suffix, so 2 shows "2房票".
        holder.ticketView.setText(item.getTod() + "房票");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<lodgerOrderDetailsModel.ResdataBean.RequestCostDetailBean> list) {
        // Clearing first means a null argument leaves the list empty rather than keeping the old
        // nights.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView priceView;
        TextView ticketView;

        public MyViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_daily_date);
            priceView = (TextView) view.findViewById(R.id.tv_daily_price);
            ticketView = (TextView) view.findViewById(R.id.tv_daily_ticket);
        }
    }
}
