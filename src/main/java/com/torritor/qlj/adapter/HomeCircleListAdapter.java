/*
 * Shows circles as RecyclerView rows with cover image, name and member count, keeping its own copy
 * of the data. setData replaces that copy and redraws every row. A tap on a row hands the bound
 * position and the circle id to the listener.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendCommHomeCoterieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of recommended circles on the circle tab: cover, name and members; a tap reports the circle.
 */
public class HomeCircleListAdapter extends RecyclerView.Adapter<HomeCircleListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Owned list: setData copies into it, so later edits to the caller's list do not reach the
     * rows until setData runs again.
     */
    private final List<sendCommHomeCoterieModel.ResdataBean> circles = new ArrayList<>();
    private OnCoterieClickListener listener;

    public HomeCircleListAdapter(Context context, List<sendCommHomeCoterieModel.ResdataBean> circles) {
        this.context = context;
        // Going through setData gives the constructor the same null handling as later refreshes; a
        // null list leaves zero rows.
        setData(circles);
    }

    public void setData(List<sendCommHomeCoterieModel.ResdataBean> list) {
        circles.clear();
        if (list != null) {
            circles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnCoterieClickListener(OnCoterieClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_circle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final sendCommHomeCoterieModel.ResdataBean circle = circles.get(position);
        holder.nameView.setText(circle.getCoterieName());
        // The member count gets a 人 suffix, so a count of 12 shows as "12人".
        holder.amountView.setText(circle.getCoteriePeopleNum() + "人");
        Glide.with(context).load(circle.getCoterieImage())
                .apply(new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop())
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Uses the position captured at bind time, not re-read at click, so it can lag
                    // behind inserts or removals until the row rebinds.
                    listener.onCoterieClick(position, circle.getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public interface OnCoterieClickListener {
        void onCoterieClick(int position, String coterieId);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView nameView, amountView;

        MyViewHolder(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.ri_home_circle_list_image);
            nameView = (TextView) view.findViewById(R.id.tv_home_circle_list_name);
            amountView = (TextView) view.findViewById(R.id.tv_home_circle_list_amount);
        }
    }
}
