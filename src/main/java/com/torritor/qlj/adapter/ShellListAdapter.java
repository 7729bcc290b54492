/*
 * Shows each shell record as one row with its type, add time and amount, using the room-ticket row
 * layout. The adapter keeps its own list, which setData replaces as a whole and redraws; the
 * constructor goes through setData too, so both share the same null handling.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.GetShellList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shell records, showing type, time and amount per row.
 */
public class ShellListAdapter extends RecyclerView.Adapter<ShellListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: entries are copied in, so later changes to the caller's list do not
     * affect the rows until setData is called again.
     */
    private final List<GetShellList.ResdataBean.ListBean> records = new ArrayList<>();

    public ShellListAdapter(Context context, List<GetShellList.ResdataBean.ListBean> records) {
        this.context = context;
        setData(records);
    }

    /**
     * Clears, refills, then redraws everything; a null list leaves the adapter empty rather than
     * failing.
     */
    public void setData(List<GetShellList.ResdataBean.ListBean> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_room_tickets_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetShellList.ResdataBean.ListBean record = records.get(position);
        holder.projectView.setText(record.getType());
        holder.timeView.setText(record.getAdd_time());
        holder.arithmeticView.setText(record.getAmount());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hold, in order, the type, the add time and the amount of the bound record.
         */
        TextView projectView, timeView, arithmeticView;

        MyViewHolder(View view) {
            super(view);
            projectView = (TextView) view.findViewById(R.id.tv_room_tickets_project);
            timeView = (TextView) view.findViewById(R.id.tv_room_tickets_time);
            arithmeticView = (TextView) view.findViewById(R.id.tv_room_tickets_arithmetic);
        }
    }
}
