/*
 * Lists location search results as single-text rows, highlights one selected row, and hands a
 * tapped row's name, coordinates and id to a listener. The highlight comes from selectedPosition,
 * which starts at 0, so the first row is marked until setSelectedPosition changes it. With -1,
 * bindSpace skips styling altogether. replaceSpaces swaps in a new result set and clearSpaces
 * empties it, and both refresh the whole list.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendLocationModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSpaceInfoAdapter extends RecyclerView.Adapter {

    private final Context context;

    private List<sendLocationModel.ResdataBean.ListBean> spaces;

    private SpaceSelectListener spaceClickListener = null;
    /**
     * Index of the highlighted row; -1 turns highlighting off, and other values outside the list
     * simply match no row.
     */
    private int selectedPosition = 0;// 选中的位置

    public SearchSpaceInfoAdapter(Context context, List<sendLocationModel.ResdataBean.ListBean> spaces) {
        this.context = context;
        if (spaces != null && spaces.size() > 0) {
            this.spaces = spaces;
        } else {
            this.spaces = new ArrayList<>();
        }
    }

    /**
     * A full refresh is used so that both the previously highlighted row and the new one are
     * restyled.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_default_search_space, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        bindSpace(holder, position);
    }

    public void bindSpace(MyViewHolder holder, final int position) {
        holder.nameView.setText(spaces.get(position).getName());
        // With -1 no colour is set, so a recycled view keeps whatever colours its previous row
        // had.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.nameView.setBackgroundResource(R.color.check_bg);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.nameView.setBackgroundResource(R.color.white);
            }
        }
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceClickListener != null) {
                    // Passes the position captured at bind time, and latitude and longitude as the
                    // strings the bean holds.
                    spaceClickListener.onSpaceSelected(v, position, spaces.get(position).getName(), spaces.get(position).getLat(), spaces.get(position).getLng(), spaces.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    /**
     * The input is copied before clearing because the caller may pass the very list object this
     * adapter stores, which clear would empty before addAll. Null or empty input leaves the
     * current rows unchanged; use clearSpaces to empty.
     */
    public void replaceSpaces(List<sendLocationModel.ResdataBean.ListBean> spaces) {
        if (spaces != null && spaces.size() > 0) {
            List<sendLocationModel.ResdataBean.ListBean> copy = new ArrayList<>(spaces);
            this.spaces.clear();
            this.spaces.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearSpaces() {
        this.spaces.clear();
        notifyDataSetChanged();
    }

    public void setSpaceClickListener(SpaceSelectListener spaceClickListener) {
        this.spaceClickListener = spaceClickListener;

    }

    public interface SpaceSelectListener {
        void onSpaceSelected(View view, int position, String spaceName, String spaceLat, String spaceLng, String spaceId);
    }

    /**
     * Holds only the text view with id text, which shows the name and carries both the highlight
     * and the click handler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
