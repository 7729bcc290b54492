/*
 * Binds each guest of a landlord's order to a row showing full name, phone and card number. The
 * adapter keeps one list for its whole life. The constructor adopts the given list, or an empty
 * one, and setData refills that same list in place before redrawing.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.landlordOrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The guests of an order, as its landlord sees them.
 */
public class BossOrderPersonListAdapter extends RecyclerView.Adapter<BossOrderPersonListAdapter.MyViewHolder> {

    private final Context context;
    private final List<landlordOrderDetailsModel.ResdataBean.GuestsBean> guests;

    public BossOrderPersonListAdapter(Context context, List<landlordOrderDetailsModel.ResdataBean.GuestsBean> list) {
        this.context = context;
        // A passed-in list is held directly, not copied, so setData's clear and addAll change the
        // caller's list too.
        this.guests = list != null ? list : new ArrayList<landlordOrderDetailsModel.ResdataBean.GuestsBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_boss_order_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows map one to one onto guests, since getItemCount returns its size.
        landlordOrderDetailsModel.ResdataBean.GuestsBean guest = guests.get(position);
        holder.nameView.setText(guest.getFullname());
        holder.mobileView.setText(guest.getPhone());
        holder.identityView.setText(guest.getCardno());
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    public void setData(List<landlordOrderDetailsModel.ResdataBean.GuestsBean> list) {
        // Clearing first makes setData a full replacement, and null leaves the list empty. If the
        // argument is the held list itself, clear empties it before addAll, and the result is
        // empty.
        guests.clear();
        if (list != null) {
            guests.addAll(list);
        }
        // Every row is redrawn, since no per-item change is tracked.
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
