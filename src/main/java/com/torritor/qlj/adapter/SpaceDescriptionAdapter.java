/*
 * Shows each host requirement as a checkbox named after it. A toggle writes the new state into the
 * bean's isselector flag, then tells an optional listener which row changed. The beans hold the
 * selection, so it survives scrolling; setData swaps in a new list but ignores null.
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
import com.torritor.qlj.bean.spaceRequireModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The requirements a host may ask of guests, each a box that marks the item selected.
 */
public class SpaceDescriptionAdapter extends RecyclerView.Adapter<SpaceDescriptionAdapter.ViewHolder> {

    public interface OnRequireSelectedListener {
        void onRequireSelected(int position, spaceRequireModel.ResdataBean.RequireBean requireBean);
    }

    private final Context context;
    /**
     * Held by reference, so the isselector changes made on toggle reach the caller's beans.
     */
    private List<spaceRequireModel.ResdataBean.RequireBean> list;
    private OnRequireSelectedListener listener;

    public SpaceDescriptionAdapter(Context context, List<spaceRequireModel.ResdataBean.RequireBean> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<spaceRequireModel.ResdataBean.RequireBean>();
    }

    public void setData(List<spaceRequireModel.ResdataBean.RequireBean> list) {
        // A null list is ignored and the current rows stay on screen.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public void setOnRequireSelectedListener(OnRequireSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_space_require, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final spaceRequireModel.ResdataBean.RequireBean bean = list.get(position);
        // Detaching the listener first keeps setChecked on a recycled box from firing the previous
        // row's listener, which would write into the wrong bean and report a selection the user
        // never made.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setText(bean.getName());
        holder.box.setChecked(bean.isselector());
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The bean is updated before the callback, so the listener already sees the new
                // state.
                bean.setIsselector(checked);
                if (listener != null) {
                    // The position is read at toggle time; it can be RecyclerView.NO_POSITION
                    // while the row is being removed or just after the data was reset.
                    listener.onRequireSelected(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox box;

        ViewHolder(View view) {
            super(view);
            box = (CheckBox) view.findViewById(R.id.cb_space_require);
        }
    }
}
