/*
 * Lists the sort choices held in SortDataModel items and reports which row was tapped. The adapter
 * only reads the caller's list. To move the highlight, the caller changes each item's show flag
 * and then refreshes the adapter.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.SortDataModel;

import java.util.List;

/**
 * The sort orders of SortPopupWindow; the one in use is shown in the app's colour.
 */
public class OptionSortAdapter extends RecyclerView.Adapter<OptionSortAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The caller's own list, not a copy, so changes the caller makes appear on the next refresh.
     */
    private final List<SortDataModel> items;
    private OnItemClickListener onItemClickListener;

    public OptionSortAdapter(Context context, List<SortDataModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_option_sort_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
        // The colour is set on every bind, in both cases, because a recycled row would otherwise
        // keep the highlight of the item it showed before.
        holder.nameText.setTextColor(context.getResources().getColor(items.get(position).isShow()
                ? R.color.essential_colour : R.color.blackText));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Passes the position at tap time, which is NO_POSITION (-1) if the row is in
                    // the middle of an update.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_option_sort_name);
        }
    }
}
