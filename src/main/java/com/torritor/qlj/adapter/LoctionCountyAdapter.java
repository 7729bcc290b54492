/*
 * Lists counties in the same row layout as the city list, painting the row at selectedPosition
 * light gray and the rest white. inflateViewHolder and bindItem build and fill rows from the
 * counties list, which replaceCounties and clearCounties change in place. A tap sends the row's
 * position, name, id and the fixed level string "3" to the OnCountySelectListener, and the caller
 * moves the highlight through setSelectedPosition.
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

public class LoctionCountyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnCountySelectListener selectListener = null;
    /**
     * May be the caller's own list object, since the constructor keeps a non-empty argument as is;
     * replacing or clearing here changes it too.
     */
    private List<LoctionModel.ResdataBean> counties;
    private final Context context;
    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public LoctionCountyAdapter(Context context, List<LoctionModel.ResdataBean> counties) {
        this.context = context;
        if (counties != null && counties.size() > 0) {
            this.counties = counties;
        } else {
            this.counties = new ArrayList<>();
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
        holder.cityName.setText(counties.get(position).getCity());
        // Sets the background in both cases so a recycled holder never keeps the gray of a row it
        // showed before.
        if (position == getSelectedPosition()) {
            holder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            holder.itemLayout.setBackgroundColor(Color.WHITE);
        }
        // The position is fixed at bind time; name and id are looked up in counties when the tap
        // happens.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onCountySelected(
                            position,
                            counties.get(position).getCity(),
                            counties.get(position).getId(),
                            "3"
                    );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return counties != null ? counties.size() : 0;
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

    // Replace the list with a new set of data
    public void replaceCounties(List<LoctionModel.ResdataBean> counties) {
        // Null or empty input leaves the rows untouched; use clearCounties to show an empty list.
        if (counties != null && counties.size() > 0) {
            // The copy guards the case where the argument is this.counties itself, which the clear
            // on the next line would empty before addAll.
            List<LoctionModel.ResdataBean> copy = new ArrayList<>(counties);
            this.counties.clear();
            this.counties.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearCounties() {
        this.counties.clear();
        notifyDataSetChanged();
    }

    public interface OnCountySelectListener {
        void onCountySelected(int position, String cityName, String cityId, String level);
    }

    public void setOnCountySelectListener(OnCountySelectListener OnCountySelectListener) {
        this.selectListener = OnCountySelectListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the row colors change after the caller notifies the adapter and rows
     * are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
