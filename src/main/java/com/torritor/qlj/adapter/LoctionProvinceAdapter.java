/*
 * Lists provinces in the shared row layout, highlighting the row at selectedPosition in light gray
 * and the others in white. Unlike the city and county lists, new data is added with
 * appendProvinces rather than replacing what is shown. inflateViewHolder and bindItem create and
 * fill rows from the provinces list. A tap passes the position, name, id and the fixed level
 * string "2" to the OnProvinceSelectListener, and the caller sets the highlight with
 * setSelectedPosition.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.LoctionModel;

import java.util.ArrayList;
import java.util.List;

public class LoctionProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnProvinceSelectListener selectListener = null;
    /**
     * Holds the constructor's list object itself when it was non-empty, so appendProvinces and
     * clearProvinces also change the caller's list.
     */
    private List<LoctionModel.ResdataBean> provinces;
    private final Context context;
    /**
     * -1 matches no row, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    public LoctionProvinceAdapter(Context context, List<LoctionModel.ResdataBean> provinces) {
        this.context = context;
        if (provinces != null && provinces.size() > 0) {
            this.provinces = provinces;
        } else {
            this.provinces = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_loction_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        if (provinces != null) {
            // Each bind sets the background either way, so a recycled holder drops the highlight
            // of the row it last showed.
            if (position == getSelectedPosition()) {
                holder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
            } else {
                holder.itemLayout.setBackgroundColor(Color.WHITE);
            }
            holder.cityName.setText(provinces.get(position).getCity());
            // The handler keeps this bind's position and reads name and id from provinces only on
            // tap.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onProvinceSelected(
                                position,
                                provinces.get(position).getCity(),
                                provinces.get(position).getId(),
                                "2"
                        );
                    }
                }
            });
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index without redrawing; rows pick up the new color after the caller notifies the
     * adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return provinces != null ? provinces.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        RelativeLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_loction_title);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_loction_title);
        }
    }

    // Append more data items to the list
    public void appendProvinces(List<LoctionModel.ResdataBean> provinces) {
        // Adds to the end rather than replacing: 5 rows plus a list of 3 give 8 rows, then every
        // row is rebound; null or empty input does nothing.
        if (provinces != null && provinces.size() > 0) {
            this.provinces.addAll(provinces);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list so later appends start from zero rows.
     */
    public void clearProvinces() {
        this.provinces.clear();
        notifyDataSetChanged();
    }

    public interface OnProvinceSelectListener {
        void onProvinceSelected(int position, String provinceName, String provinceId, String level);
    }

    public void setOnProvinceSelectListener(OnProvinceSelectListener onProvinceSelectListener) {
        this.selectListener = onProvinceSelectListener;
    }
}
