/*
 * Displays user stories in a RecyclerView, filling each row with the poster's nickname, city and
 * share count, the story title, a cropped thumbnail and an avatar. Row creation and binding go
 * through inflateViewHolder and bindItem, which read the one stories list that replaceStories and
 * clearStories rewrite in place. A tap reports the row's position and user id to the registered
 * OnStoryClickListener. Callers read isReachedEnd and getPageCount to drive paging.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class LandlordStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnStoryClickListener is called, and row taps do nothing while it is
     * null.
     */
    private OnStoryClickListener storyClickListener = null;
    /**
     * When the constructor gets a non-empty list this field is that same list object, so
     * replaceStories and clearStories also change the caller's list.
     */
    private List<HomeModel.ResdataBean.UserStoryBean> stories;
    private final Context context;
    /**
     * Becomes true only in replaceStories after a short page, and goes back to false only in
     * clearStories.
     */
    boolean reachedEnd;
    int pageSize = 15; // 每页数量

    public LandlordStoryAdapter(Context context, List<HomeModel.ResdataBean.UserStoryBean> stories) {
        this.context = context;
        // A null or empty argument gets a new ArrayList instead, so the later clear and addAll
        // calls always have a list to work on.
        if (stories != null && stories.size() > 0) {
            this.stories = stories;
        } else {
            this.stories = new ArrayList<>();
        }

        reachedEnd = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_land_lord_story_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * Fills one row from stories at position; for a story with shareNum 4 the info line shows the
     * city, a middle dot, then the shared-space label with 4 in it.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        holder.spaceTitle.setText(stories.get(position).getNickname());
        // 拼接城镇+共享次数
        holder.spaceInfo.setText(stories.get(position).getCity() + " · "+"空间共享"+stories.get(position).getShareNum()+"次");
        holder.spaceDesc.setText(stories.get(position).getTitle());

        RequestOptions pictureOptions = new RequestOptions()
                .centerCrop();
        Glide.with(context)
                .load(stories.get(position).getThumbSrc())
                .apply(pictureOptions)
                .into(holder.spaceImage);

        // The avatar shows head_portrait while loading and again if the load fails; the thumbnail
        // above has no such fallback.
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
        Glide.with(context)
                .load(stories.get(position).getHeadimg())
                .apply(imageOptions)
                .into(holder.headImage);

        // The handler keeps the position from this bind and reads the user id from stories only
        // when the row is tapped.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storyClickListener != null) {
                    storyClickListener.onStoryClick(position, stories.get(position).getUserId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return stories != null ? stories.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView spaceTitle, spaceInfo, spaceDesc;
        RoundedImageView spaceImage;
        XCRoundImageView headImage;
        LinearLayout container;
        RelativeLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            spaceDesc = (TextView) itemView.findViewById(R.id.tv_recommended_space_des);
            spaceTitle = (TextView) itemView.findViewById(R.id.tv_recommended_space_title);
            spaceInfo = (TextView) itemView.findViewById(R.id.tv_recommended_space_info);
            spaceImage = (RoundedImageView) itemView.findViewById(R.id.img_recommended_space);
            headImage = (XCRoundImageView) itemView.findViewById(R.id.iv_home_space_head);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.lin_supermarket_choiceness);

        }
    }

    // Replace the list with a new set of data; a short page marks the end
    public void replaceStories(List<HomeModel.ResdataBean.UserStoryBean> stories) {
        // A null or empty page is ignored, leaving the list, the view and reachedEnd unchanged;
        // clearStories is the way to empty the list.
        if (stories != null && stories.size() > 0) {
            // The copy is taken first because the argument may be the very list held in
            // this.stories, and the clear on the next line would empty it before addAll reads it.
            List<HomeModel.ResdataBean.UserStoryBean> copy = new ArrayList<>(stories);
            this.stories.clear();
            this.stories.addAll(copy);
            notifyDataSetChanged();
            // Compares the new page's own size, not the total: with pageSize 15, a page of 9 sets
            // reachedEnd and a page of 15 leaves it as it was.
            if (stories.size() < pageSize) {
                reachedEnd = true;
            }
        }
    }

    public void clearStories() {
        this.stories.clear();
        reachedEnd = false;
        notifyDataSetChanged();
    }

    public interface OnStoryClickListener {
        void onStoryClick(int position, String userId);
    }

    public void setOnStoryClickListener(OnStoryClickListener onStoryClickListener) {
        this.storyClickListener = onStoryClickListener;
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division plus one: 30 stories at pageSize 15 give 3, and 14 stories give 1.
        return stories.size() / pageSize + 1;
    }
}
