/*
 * Shows each ShareTimeMonthModel as a checkbox labelled with its getData text, and writes the
 * checked state straight back into that model when the user toggles it. The models hold the
 * selection, so it survives row recycling, and getCheckedList reads it back later. setList
 * replaces the whole list and redraws.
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
import com.torritor.qlj.bean.ShareTimeMonthModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The months a space is shared in, each a box that can be checked.
 */
public class ShareTimeMonthAdapter extends RecyclerView.Adapter<ShareTimeMonthAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so toggles change the caller's own model objects.
     */
    private List<ShareTimeMonthModel> list;

    public ShareTimeMonthAdapter(Context context, List<ShareTimeMonthModel> list) {
        this.context = context;
        // A null list becomes an empty one, so the count starts at zero.
        this.list = list != null ? list : new ArrayList<ShareTimeMonthModel>();
    }

    public void setList(List<ShareTimeMonthModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The names of the checked entries, in list order. */
    public List<String> getCheckedList() {
        List<String> checked = new ArrayList<>();
        for (ShareTimeMonthModel model : list) {
            if (model.isChecked()) {
                checked.add(model.getData());
            }
        }
        return checked;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShareTimeMonthModel model = list.get(position);
        // The old listener is removed before setChecked; otherwise a recycled box would fire its
        // previous listener and write this row's state into another month's model.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(model.getData());
        holder.box.setChecked(model.isChecked());
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Storing the state on the model lets a rebind after scrolling show it again.
                model.setChecked(checked);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox box;

        ViewHolder(View view) {
            super(view);
            box = (CheckBox) view.findViewById(R.id.cb_share_time);
        }
    }
}
