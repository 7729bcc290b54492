/*
 * Lists month dates to choose from for a share preview. Checked entries get the essential color
 * and a visible check mark; unchecked ones are grey and have no mark. The checked state is stored
 * on each ShareTimeMonthModel, and this adapter only reads it when binding and when
 * getCheckedDates collects the text of every checked item. replaceData and clearData change the
 * shared dates list in place and then redraw.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.ShareTimeMonthModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewMonthAdapter extends RecyclerView.Adapter {

    protected DateSelectListener listener;
    /**
     * Never null. A non-empty constructor list is kept by reference, so clearData and replaceData
     * also change the caller's list.
     */
    private List<ShareTimeMonthModel> dates;
    private final Context context;


    public SharePreviewMonthAdapter(Context context, List<ShareTimeMonthModel> items) {
        this.context = context;
        if (items == null || items.size() <= 0) {
            this.dates = new ArrayList<>();
        } else {
            this.dates = items;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_month_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.dateView.setText(dates.get(position).getData());
        // Both branches set the color and the check visibility, so a recycled row drops the
        // previous item's check state.
        if (dates.get(position).isChecked()) {
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.essential_colour));
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.time_text_font));
            // GONE rather than INVISIBLE, so the mark takes up no space in unchecked rows.
            viewHolder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dates != null ? dates.size() : 0;
    }

    /**
     * Copying before clear() keeps the data intact when the adapter's own list is passed in. A
     * null or empty list leaves the current dates unchanged.
     */
    public void replaceData(List<ShareTimeMonthModel> list) {
        if (list != null&&list.size()>0) {
            List<ShareTimeMonthModel> copy = new ArrayList<>(list);
            dates.clear();
            dates.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        dates.clear();
        notifyDataSetChanged();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onDateSelected(int pos);
    }

    /**
     * Builds a new list of the data strings of checked items, in list order. For example, A
     * checked, B unchecked and C checked give [A, C]; with no checked items the result is empty.
     */
    public ArrayList<String> getCheckedDates() {
        ArrayList<String> d = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isChecked()) {
                d.add(dates.get(i).getData());
            }
        }
        return d;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        ImageView checkView;

        public MyViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_share_time);
            checkView = (ImageView) view.findViewById(R.id.tv_share_pitch_on);
        }

    }
}
