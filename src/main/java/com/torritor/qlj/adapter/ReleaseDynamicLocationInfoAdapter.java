/*
 * Shows nearby AMap points of interest as a row of tappable titles. A tap reports the position,
 * title and coordinates of the chosen place. It reuses the circle picker's row layout and view id.
 * setData replaces all places and redraws.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places near the writer, as a row of names to pick as the post's location.
 */
public class ReleaseDynamicLocationInfoAdapter extends RecyclerView.Adapter<ReleaseDynamicLocationInfoAdapter.MyViewHolder> {
    private final Context context;
    /**
     * An owned copy that the constructor and setData fill, so the caller's list can change without
     * affecting the rows shown.
     */
    private final List<PoiItem> places = new ArrayList<>();
    private OnLocationSelectedListener onLocationSelectedListener;

    public ReleaseDynamicLocationInfoAdapter(Context context, List<PoiItem> places) {
        this.context = context;
        if (places != null) {
            this.places.addAll(places);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_release_dynamic_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PoiItem place = places.get(position);
        // Only the title of each PoiItem is shown. Its coordinates are read only when the row is
        // tapped.
        holder.nameText.setText(place.getTitle());
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLocationSelectedListener != null) {
                    // Passes the place's LatLonPoint with its title. The position is taken at tap
                    // time and is NO_POSITION (-1) if the row is mid-update.
                    onLocationSelectedListener.onLocationSelected(holder.getAdapterPosition(), place.getTitle(), place.getLatLonPoint());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public void setData(List<PoiItem> list) {
        // Clearing first means a null argument leaves no places rather than keeping the previous
        // search.
        places.clear();
        if (list != null) {
            places.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        onLocationSelectedListener = listener;
    }

    public interface OnLocationSelectedListener {
        void onLocationSelected(int position, String name, LatLonPoint location);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_release_dynamic_info_name);
        }
    }
}
