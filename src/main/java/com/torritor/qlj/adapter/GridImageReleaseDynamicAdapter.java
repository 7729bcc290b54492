/*
 * Shows the pictures of a post being written, each with a delete button, plus an add cell at index
 * list.size() while fewer than MAX_PICTURES are chosen. It keeps the list given to setList and
 * removes from it on delete, so caller and adapter share one set of pictures; setList itself does
 * not redraw. Add, picture and delete taps go to three optional listeners, the delete one after
 * the removal.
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
 * The pictures of a post being written, with a delete button on each and, while fewer than nine
 * are chosen, an add cell at the end.
 */
public class GridImageReleaseDynamicAdapter extends RecyclerView.Adapter<GridImageReleaseDynamicAdapter.MyViewHolder> {
    private static final int MAX_PICTURES = 9;
    private final Context context;
    /**
     * Empty until setList is called, so the grid first shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait);
    private OnItemClickListener onItemClickListener;
    private OnAddPictureListener onAddPictureListener;
    private OnDeletePictureListener onDeletePictureListener;

    public GridImageReleaseDynamicAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    private boolean isAddCell(int position) {
        // True only while under the limit: with 9 pictures getItemCount is 9 and index 9 is never
        // bound.
        return position == list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (isAddCell(position)) {
            holder.image.setImageResource(R.mipmap.ic_add_picture);
            // Gone on the add cell, so a tap there can reach only the image listener set below.
            holder.deleteLayout.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAddPictureListener != null) {
                        onAddPictureListener.onAddPicture();
                    }
                }
            });
            // Returning here keeps list.get below from reading index list.size().
            return;
        }
        Glide.with(context).load(list.get(position).getPath()).apply(options).into(holder.image);
        // Made visible again since this holder may have served as the add cell before.
        holder.deleteLayout.setVisibility(View.VISIBLE);
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                // Ignores taps on an unbound holder or at an index outside the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // Removes from the shared list, redraws, then reports the old index; deleting
                    // index 1 of 9 leaves 8 pictures and brings the add cell back at index 8.
                    list.remove(index);
                    notifyDataSetChanged();
                    if (onDeletePictureListener != null) {
                        onDeletePictureListener.onDeletePicture(index);
                    }
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell more than pictures while under the limit: 4 pictures give 5 cells, 9 give 9.
        return list.size() < MAX_PICTURES ? list.size() + 1 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnAddPictureListener(OnAddPictureListener listener) {
        onAddPictureListener = listener;
    }

    public void setOnDeletePictureListener(OnDeletePictureListener listener) {
        onDeletePictureListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnAddPictureListener {
        void onAddPicture();
    }

    public interface OnDeletePictureListener {
        void onDeletePicture(int position);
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
