/*
 * Renders story entries into RecyclerView rows: author avatar and name, date, text, and only the
 * first picture of each story's picture set. The list passed to the constructor is adopted as the
 * backing store, so setData changes that same list in place.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.bean.HomeDetailsStoryModel;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A space's stay stories: author, date, text and the first picture.
 */
public class HomeDetailsStoryAdapter extends RecyclerView.Adapter<HomeDetailsStoryAdapter.MyViewHolder> {

    private final Context context;
    private final List<HomeDetailsStoryModel.ResdataBean> items;

    public HomeDetailsStoryAdapter(Context context, List<HomeDetailsStoryModel.ResdataBean> list) {
        this.context = context;
        // A non-null list is used directly, not copied, so a later setData clears and refills the
        // caller's own list.
        this.items = list != null ? list : new ArrayList<HomeDetailsStoryModel.ResdataBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_details_story_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final HomeDetailsStoryModel.ResdataBean item = items.get(position);
        holder.nameView.setText(item.getStoryNickname());
        holder.timeView.setText(item.getStoryDate());
        holder.infoView.setText(item.getStoryDesc());
        Glide.with(context).load(item.getStoryUsericon()).apply(new RequestOptions().placeholder(R.mipmap.head_portrait)).into(holder.headView);
        // A missing or empty picture set hides the image with GONE so the row collapses; the
        // VISIBLE branch restores recycled rows that were hidden before.
        if (item.getStoryPictureSet() != null && item.getStoryPictureSet().size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getStoryPictureSet().get(0).getPictureUrl()).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<HomeDetailsStoryModel.ResdataBean> list) {
        // When the caller passes the very list the adapter holds, clearing first would empty it
        // before addAll copies from it, leaving zero rows; the identity check skips the copy and
        // only redraws.
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        TextView nameView;
        TextView timeView;
        TextView infoView;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            headView = (ImageView) view.findViewById(R.id.iv_story_head);
            nameView = (TextView) view.findViewById(R.id.tv_story_name);
            timeView = (TextView) view.findViewById(R.id.tv_story_time);
            infoView = (TextView) view.findViewById(R.id.tv_story_info);
            imageView = (ImageView) view.findViewById(R.id.iv_story_image);
        }
    }
}
