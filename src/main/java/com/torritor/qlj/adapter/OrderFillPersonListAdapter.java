/*
 * Shows numbered guest slots with the chosen guest's name in each. A tap reports the slot's
 * position to the select listener. The host then fills that entry in its list and hands the list
 * back through setData, which swaps it in and redraws every row.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.OrderFillPersonListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One guest slot per room of the order being filled; a tap on a slot asks for a guest.
 */
public class OrderFillPersonListAdapter extends RecyclerView.Adapter<OrderFillPersonListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Not final, because setData swaps in the new list instance instead of copying into the old
     * one. The adapter therefore reads the caller's list directly.
     */
    private List<OrderFillPersonListModel> items;
    private OnPersonDeleteListener onPersonDeleteListener;
    private OnPersonSelectListener onPersonSelectListener;

    public interface OnPersonDeleteListener {
        void onPersonDelete(int position);
    }

    public interface OnPersonSelectListener {
        void onPersonSelect(int position);
    }

    public OrderFillPersonListAdapter(Context context, List<OrderFillPersonListModel> list) {
        this.context = context;
        this.items = list != null ? list : new ArrayList<OrderFillPersonListModel>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_order_fill_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderFillPersonListModel item = items.get(position);
        // position + 1 makes the titles start at 1: row 0 shows "入住人1" and row 2 shows "入住人3".
        holder.titleView.setText("入住人" + (position + 1));
        // A slot with no guest yet shows whatever getName returns for that entry.
        holder.nameView.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPersonSelectListener != null) {
                    // Reports the position captured when the row was bound. setData redraws all
                    // rows, so that rebind refreshes the captured position.
                    onPersonSelectListener.onPersonSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<OrderFillPersonListModel> list) {
        // A null argument becomes an empty list, so getItemCount never has a null list to read.
        items = list != null ? list : new ArrayList<OrderFillPersonListModel>();
        notifyDataSetChanged();
    }

    public void setOnPersonDeleteListener(OnPersonDeleteListener listener) {
        onPersonDeleteListener = listener;
    }

    public void setOnPersonSelectListener(OnPersonSelectListener listener) {
        onPersonSelectListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView nameView;

        public MyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_person_title);
            nameView = (TextView) view.findViewById(R.id.tv_person_name);
        }
    }
}
