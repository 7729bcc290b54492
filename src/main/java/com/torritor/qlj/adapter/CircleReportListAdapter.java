/*
 * Shows one check box per report type and keeps the ids of checked types inside the adapter, so
 * check states survive view recycling and calls to setData. Each bind restores a box from that
 * set, then installs a listener that updates the set and forwards position, type id and new state
 * to the optional OnItemCheckListener.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendreportTypeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The report reasons, each with a check box; checking or unchecking one is reported with its id.
 */
public class CircleReportListAdapter extends RecyclerView.Adapter<CircleReportListAdapter.MyViewHolder> {
    private final Context context;
    private List<sendreportTypeModel.ResdataBean> types;
    private OnItemCheckListener listener;
    /**
     * Keyed by report type id rather than position; two types with the same id share one check
     * state.
     */
    private final Set<String> checkedIds = new HashSet<String>();

    public CircleReportListAdapter(Context context, List<sendreportTypeModel.ResdataBean> types) {
        this.context = context;
        // A null list becomes an empty one so getItemCount works before any data arrives.
        this.types = types != null ? types : new ArrayList<sendreportTypeModel.ResdataBean>();
    }

    public void setData(List<sendreportTypeModel.ResdataBean> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final sendreportTypeModel.ResdataBean type = types.get(position);
        // Cleared first because a recycled holder still carries the listener of its previous row;
        // setChecked below would otherwise fire it and add or remove that row's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(type.getTypeName());
        holder.checkBox.setChecked(checkedIds.contains(type.getReportTypeId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reached only by user taps, since the listener is attached after the restored
                // state is set.
                if (isChecked) {
                    checkedIds.add(type.getReportTypeId());
                } else {
                    checkedIds.remove(type.getReportTypeId());
                }
                if (listener != null) {
                    listener.onItemCheck(position, type.getReportTypeId(), isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_report_type);
        }
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position, String id, boolean ischeck);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }
}
