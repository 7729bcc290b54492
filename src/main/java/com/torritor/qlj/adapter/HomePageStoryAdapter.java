/*
 * Shows a profile's stories in RecyclerView rows with title, date, text, cover image and a like
 * button whose text and selected state come from the story's like flag. A tap on the button
 * reports the position, the story id and the current flag to the listener. The adapter does not
 * toggle the flag itself, so the caller must update the item and call setData or notify before the
 * button changes.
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
import com.torritor.qlj.bean.personalPageStoryModel;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories on a profile page, with a like button each.
 */
public class HomePageStoryAdapter extends RecyclerView.Adapter<HomePageStoryAdapter.MyViewHolder> {

    private final Context context;
    private final List<personalPageStoryModel.ResdataBean> items;

    public HomePageStoryAdapter(Context context, List<personalPageStoryModel.ResdataBean> list) {
        this.context = context;
        // Shares the caller's list rather than copying it; null becomes an empty list.
        this.items = list != null ? list : new ArrayList<personalPageStoryModel.ResdataBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_page_story_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final personalPageStoryModel.ResdataBean item = items.get(position);
        holder.titleView.setText(item.getSpaceTitle());
        holder.timeView.setText(item.getStoryDate());
        holder.infoView.setText(item.getStoryDesc());
        Glide.with(context).load(item.getImageSrc()).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        // Only "0" means not liked; any other value, null included, shows "已点赞". Calling equals on
        // the constant keeps a null flag from throwing.
        holder.likeView.setText("0".equals(item.getIsLike()) ? "点赞" : "已点赞");
        // The selected state follows the same test as the text, so the two always agree.
        holder.likeView.setSelected(!"0".equals(item.getIsLike()));
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    // Both the flag and the position are the values from the last bind, not
                    // re-read at click time.
                    likeListener.onLikeClick(position, item.getStoryId(), item.getIsLike());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<personalPageStoryModel.ResdataBean> list) {
        // The snapshot keeps clear from emptying the source when the caller passes the adapter's
        // own backing list; null leaves zero rows.
        List<personalPageStoryModel.ResdataBean> copy = list != null ? new ArrayList<personalPageStoryModel.ResdataBean>(list) : null;
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    private OnStoryLikeListener likeListener;

    public interface OnStoryLikeListener {
        void onLikeClick(int position, String storyId, String isLike);
    }

    public void setOnStoryLikeListener(OnStoryLikeListener listener) {
        likeListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView infoView;
        TextView likeView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_home_page_story_image);
            titleView = (TextView) view.findViewById(R.id.tv_home_page_story_title);
            timeView = (TextView) view.findViewById(R.id.tv_home_page_story_time);
            infoView = (TextView) view.findViewById(R.id.tv_home_page_story_info);
            likeView = (TextView) view.findViewById(R.id.tv_home_page_story_like);
        }
    }
}
