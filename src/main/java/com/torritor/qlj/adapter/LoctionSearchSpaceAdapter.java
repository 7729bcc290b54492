/*
 * Lists districts as single-text RecyclerView rows and marks one as selected with its own text
 * colour and background. The adapter keeps its own copy of the districts and a selected index. A
 * tap only reports the position; the caller decides what it means and calls setSelectedPosition to
 * move the highlight.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A city's districts, the chosen one highlighted; a tap reports its position.
 */
public class LoctionSearchSpaceAdapter extends RecyclerView.Adapter<LoctionSearchSpaceAdapter.MyViewHolder> {
    private final Context context;
    private final List<sendLocationModel.ResdataBean> districts = new ArrayList<>();
    private OnAreaSelectListener listener;
    /**
     * -1 means nothing is selected, since no row position can equal it.
     */
    private int selectedPosition = -1;

    public LoctionSearchSpaceAdapter(Context context, List<sendLocationModel.ResdataBean> districts) {
        this.context = context;
        if (districts != null) {
            this.districts.addAll(districts);
        }
    }

    public void setData(List<sendLocationModel.ResdataBean> districts) {
        this.districts.clear();
        // addAll needs a non-null list here, unlike the constructor, which tolerates null.
        this.districts.addAll(districts);
        // Reset because the old index would point at an unrelated district in the new list.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw updates both the previously and the newly selected rows.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_default_search_space, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.nameView.setText(districts.get(position).getName());
        holder.nameView.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.drop_down_selected : R.color.drop_down_unselected));
        // Both branches set colour and background, so a recycled row never keeps a stale
        // highlight.
        holder.nameView.setBackgroundResource(position == selectedPosition ? R.color.check_bg : R.color.white);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the bound position only; the selection itself is not changed here.
                    listener.onAreaSelected(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAreaSelectListener {
        void onAreaSelected(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
