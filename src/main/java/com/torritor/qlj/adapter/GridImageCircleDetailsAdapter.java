/*
 * Shows a post's picture URLs in a grid with no delete button and no add cell, using the layout of
 * the editable grid. setData copies the given URLs into the adapter's own list, null giving an
 * empty grid, and a tap hands the current position and the tapped view to the optional listener.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in a grid; a tap hands over the picture's position.
 */
public class GridImageCircleDetailsAdapter extends RecyclerView.Adapter<GridImageCircleDetailsAdapter.MyViewHolder> {
    private final Context context;
    private final List<String> images = new ArrayList<>();
    /**
     * Shared by every bind; the default image shows while loading and when a load fails.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
    private OnItemClickListener onItemClickListener;

    public GridImageCircleDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Glide.with(context).load(images.get(position)).apply(options).into(holder.image);
        // The shared layout has a delete button; hiding it on each bind keeps this grid read-only.
        holder.deleteLayout.setVisibility(View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Position is read at tap time and is RecyclerView.NO_POSITION if the row was
                    // removed before the tap.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Copies rather than keeps the list, so later changes to it show only after another setData.
     */
    public void setData(List<String> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View deleteLayout;

        MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_grid_image);
            deleteLayout = view.findViewById(R.id.iv_grid_image_delete);
        }
    }
}
