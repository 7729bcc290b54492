/*
 * Lists cities as tappable rows and paints the row at selectedPosition light gray, all others
 * white. Creation and binding go through inflateViewHolder and bindItem, which read the cities
 * list that replaceCities and clearCities rewrite in place. A tap passes the row's position, city
 * name, id and the fixed level string "3" to the OnCitySelectListener. The adapter never moves the
 * highlight on its own; the caller sets it with setSelectedPosition.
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

public class LoctionCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnCitySelectListener selectListener = null;
    /**
     * When the constructor gets a non-empty list this is that same object, so replaceCities and
     * clearCities change the caller's list too.
     */
    private List<LoctionModel.ResdataBean> cities;
    private final Context context;
    /**
     * Starts at -1, which matches no row index, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public LoctionCityAdapter(Context context, List<LoctionModel.ResdataBean> cities) {
        this.context = context;
        if (cities != null && cities.size() > 0) {
            this.cities = cities;
        } else {
            this.cities = new ArrayList<>();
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
        holder.cityName.setText(cities.get(position).getCity());
        // Both branches set a color because holders are reused; a row that was once gray would
        // otherwise stay gray after scrolling.
        if (position == getSelectedPosition()) {
            holder.itemLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            holder.itemLayout.setBackgroundColor(Color.WHITE);
        }
        // The captured position is the one from this bind; the name and id are read from cities
        // only at tap time.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onCitySelected(
                            position,
                            cities.get(position).getCity(),
                            cities.get(position).getId(),
                            "3"
                    );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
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
    public void replaceCities(List<LoctionModel.ResdataBean> cities) {
        // A null or empty list is ignored and the current rows stay; clearCities empties the list.
        if (cities != null && cities.size() > 0) {
            // Copying first keeps this working when the argument is the same list as this.cities,
            // which clear would otherwise empty before addAll.
            List<LoctionModel.ResdataBean> copy = new ArrayList<>(cities);
            this.cities.clear();
            this.cities.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearCities() {
        this.cities.clear();
        notifyDataSetChanged();
    }

    public interface OnCitySelectListener {
        void onCitySelected(int position, String cityName, String cityId, String level);
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.selectListener = onCitySelectListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw anything, so the caller must notify the adapter afterwards for the new
     * highlight to appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
