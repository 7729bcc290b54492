/*
 * Fills a RecyclerView with one row per bed type, showing its name and its count. The adapter
 * keeps the list it was given, not a copy. setData clears and refills that same list before it
 * refreshes every row, so a list handed to the constructor is changed in place.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.bean.homeSpaceDetailsModel;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The beds of a space: type and count.
 */
public class SpacePreviwBedTypeAdapter extends RecyclerView.Adapter<SpacePreviwBedTypeAdapter.MyViewHolder> {

    private final Context context;
    private final List<homeSpaceDetailsModel.ResdataBean.BedTypeBean> items;

    public SpacePreviwBedTypeAdapter(Context context, List<homeSpaceDetailsModel.ResdataBean.BedTypeBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 and setData never has to
        // check the field for null.
        this.items = list != null ? list : new ArrayList<homeSpaceDetailsModel.ResdataBean.BedTypeBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_space_bed_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final homeSpaceDetailsModel.ResdataBean.BedTypeBean item = items.get(position);
        holder.nameView.setText(item.getBedTypeName());
        // The count gets 张 appended, so a bed count of 2 shows as "2张".
        holder.numberView.setText(item.getBedNumber() + "张");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<homeSpaceDetailsModel.ResdataBean.BedTypeBean> list) {
        // If the adapter's own list came back in, clear would empty it before addAll read it and
        // leave no rows, so in that case it only refreshes.
        if (list == items) {
            notifyDataSetChanged();
            return;
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;

        public MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_bed_type_name);
            numberView = (TextView) view.findViewById(R.id.tv_bed_type_number);
        }
    }
}
