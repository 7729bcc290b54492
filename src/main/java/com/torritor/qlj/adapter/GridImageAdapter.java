/*
 * Shows chosen pictures in a grid with a delete button on each, followed by one add cell while
 * fewer than MAX are chosen. The adapter holds the list given to setList and removes entries from
 * it on delete, so caller and adapter share the same pictures. Taps go to three optional
 * listeners: the add cell, a picture, and a delete that has already happened.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of chosen pictures, each with a delete button, and an add cell after them while fewer
 * than nine are chosen. The photo groups of a space use it under their own names.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int MAX = 9;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private final Context context;
    /**
     * Starts empty so the grid shows just the add cell before setList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnAddPicClickListener addPicClickListener;
    private OnDeleteListener deleteListener;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the reference and does not redraw; the grid changes only after the adapter is
        // notified.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnAddPicClickListener(OnAddPicClickListener listener) {
        addPicClickListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for adding while under the limit: 3 pictures give 4 cells, 9 give exactly
        // 9 and no add cell.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index list.size(), which is bound only while fewer than MAX
        // pictures are chosen.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picture.setImageResource(R.mipmap.ic_add_picture);
            // Invisible rather than gone, so the add cell keeps the button's space in its layout.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here keeps the picture binding below from reading index list.size().
            return;
        }
        // Shown again because this holder may have been the add cell before.
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_placeholder))
                .into(holder.picture);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Skips taps on a holder no longer bound (NO_POSITION) or whose index lies past
                // the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // Removed from the shared list before the redraw, and the listener gets the
                    // index the picture had: deleting index 2 of 5 leaves 4 pictures and reports
                    // 2.
                    list.remove(index);
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        deleteListener.onDelete(index);
                    }
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_grid_image);
            delete = (ImageView) view.findViewById(R.id.iv_grid_image_delete);
        }
    }
}
