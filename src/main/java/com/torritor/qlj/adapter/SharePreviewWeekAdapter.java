/*
 * Lists week days to choose from for a share preview. Checked entries get the week color and a
 * visible check mark; unchecked ones are grey and have no mark. The checked state is stored on
 * each ShareTimeWeekModel, and this adapter only reads it when binding and when getCheckedWeeks
 * collects the text of every checked item. replaceData and clearData change the shared weeks list
 * in place and then redraw.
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
import com.torritor.qlj.bean.ShareTimeWeekModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewWeekAdapter extends RecyclerView.Adapter {

    protected WeekSelectListener listener;
    /**
     * Never null. A non-empty constructor list is kept by reference, so clearData and replaceData
     * also change the caller's list.
     */
    private List<ShareTimeWeekModel> weeks;
    private final Context context;


    public SharePreviewWeekAdapter(Context context, List<ShareTimeWeekModel> items) {
        this.context = context;
        if (items == null || items.size() <= 0) {
            this.weeks = new ArrayList<>();
        } else {
            this.weeks = items;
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_week_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.dateView.setText(weeks.get(position).getData());
        // Both branches set the color and the check visibility, so a recycled row drops the
        // previous item's check state.
        if (weeks.get(position).isChecked()) {
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.week_text_font));
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.time_text_font));
            // GONE rather than INVISIBLE, so the mark takes up no space in unchecked rows.
            viewHolder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return weeks != null ? weeks.size() : 0;
    }

    /**
     * Copying before clear() keeps the data intact when the adapter's own list is passed in. A
     * null or empty list leaves the current weeks unchanged.
     */
    public void replaceData(List<ShareTimeWeekModel> list) {
        if (list != null&&list.size()>0) {
            List<ShareTimeWeekModel> items = new ArrayList<>(list);
            weeks.clear();
            weeks.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        weeks.clear();
        notifyDataSetChanged();
    }

    public void setListener(WeekSelectListener listener) {
        this.listener = listener;
    }

    public interface WeekSelectListener {
        void onWeekSelected(int pos);
    }

    /**
     * Builds a new list of the data strings of checked items, in list order. For example, checked
     * Mon and Wed with Tue unchecked give [Mon, Wed]; with none checked the result is empty.
     */
    public ArrayList<String> getCheckedWeeks() {
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).isChecked()) {
                days.add(weeks.get(i).getData());
            }
        }
        return days;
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
