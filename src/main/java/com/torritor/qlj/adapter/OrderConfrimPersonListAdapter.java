/*
 * Shows each guest of a confirmed stay in one row: full name, phone number and card number. The
 * rows come from the order details model. setData replaces them all and redraws the whole list.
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
 * The guests of a booked stay.
 */
public class OrderConfrimPersonListAdapter extends RecyclerView.Adapter<OrderConfrimPersonListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * A given list is kept itself, not copied, so setData's clear and addAll also change the
     * caller's list. A null list becomes an empty one, so getItemCount can always answer.
     */
    private final List<lodgerOrderDetailsModel.ResdataBean.GuestsBean> items;

    public OrderConfrimPersonListAdapter(Context context, List<lodgerOrderDetailsModel.ResdataBean.GuestsBean> list) {
        this.context = context;
        this.items = list != null ? list : new ArrayList<lodgerOrderDetailsModel.ResdataBean.GuestsBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_order_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final lodgerOrderDetailsModel.ResdataBean.GuestsBean item = items.get(position);
        // Each value goes straight into its view; no formatting or masking is done here.
        holder.nameView.setText(item.getFullname());
        holder.mobileView.setText(item.getPhone());
        holder.identityView.setText(item.getCardno());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<lodgerOrderDetailsModel.ResdataBean.GuestsBean> list) {
        // Clearing first means a null argument leaves the adapter with no guests rather than
        // keeping the old ones.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView identityView;

        public MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_person_name);
            mobileView = (TextView) view.findViewById(R.id.tv_person_mobile);
            identityView = (TextView) view.findViewById(R.id.tv_person_identity);
        }
    }
}
