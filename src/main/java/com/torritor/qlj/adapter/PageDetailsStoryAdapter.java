/*
 * Shows the stories of one space, one RecyclerView row each, with a picture banner, author name
 * and avatar, date, text and a follow button. Rows come from one list that the constructor adopts
 * or creates, setData refills and clear empties. Each position is its own view type, so a holder
 * is never bound to two positions. Tapping follow reports the story author's id and current like
 * flag to an optional listener.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.homeSpaceDetailsModel;
import com.torritor.qlj.utils.BannerImageLoader;
import com.torritor.qlj.utils.XCRoundImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class PageDetailsStoryAdapter extends RecyclerView.Adapter<PageDetailsStoryAdapter.MyViewHolder> {

    private final Context context;
    private List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> storyList;

    // 图片加载配置
    private RequestOptions options;

    // 自定义布局填充器
    private LayoutInflater inflater;

    /**
     * A non-empty list is kept by reference; otherwise a new empty list is used, so storyList is
     * never null.
     */
    public PageDetailsStoryAdapter(Context context, List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> list) {
        this.context = context;
        // 判空操作
        if (list != null && list.size() > 0) {
            this.storyList = list;
        } else {
            this.storyList = new ArrayList<>();
        }

        options = new RequestOptions();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public PageDetailsStoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //获取视图
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_spaces_details_story_item, parent, false);

        return new PageDetailsStoryAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PageDetailsStoryAdapter.MyViewHolder holder, final int position) {

        //banner
        List<String> list = new ArrayList<>();
        // The banner's URL list is rebuilt from the story's picture set on every bind. The picture
        // set must not be null, and an empty set hands an empty list to the banner.
        for (int i = 0; i < storyList.get(position).getStoryPictureSet().size(); i++) {
            list.add(storyList.get(position).getStoryPictureSet().get(i).getPictureUrl());
        }
        holder.bannerView.setBannerStyle(2);
        holder.bannerView.setImageLoader(new BannerImageLoader());
        holder.bannerView.setImages(list);
        // Auto play is switched off before start, so the banner stays on the current picture until
        // the user swipes.
        holder.bannerView.isAutoPlay(false);
        holder.bannerView.start();
        // 昵称
        holder.nameView.setText(storyList.get(position).getStoryNickname());
        // 时间
        holder.timeView.setText(storyList.get(position).getStoryDate());

        //故事详情
        holder.infoView.setText(storyList.get(position).getStoryDesc());

         // An isLike of "0" shows the follow text in the highlighted style, and any other value
         // shows the followed text in the gray style. The flag must not be null.
         if (storyList.get(holder.getLayoutPosition()).getIsLike().equals("0")) {
             holder.messageView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_log_in));
             holder.messageView.setText("关注");
             holder.messageView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        } else {
             holder.messageView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
             holder.messageView.setText("已关注");
             holder.messageView.setTextColor(context.getResources().getColor(R.color.blackText));
        }
        //头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);

        // The avatar uses options built in this bind, which show the default head image while
        // loading and when loading fails.
        Glide.with(context)
                .load(storyList.get(position).getStoryUsericon())
                .apply(options)
                .into(holder.headView);
        //关注
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关注
                if (followListener != null) {
                    // Passes the current isLike so the listener knows the present follow state.
                    // The adapter does not change the flag itself, so the caller must update the
                    // data and refresh the row.
                    followListener.onFollowClick(position, storyList.get(position).getStoryUserId(), storyList.get(position).getIsLike());
                }
            }
        });

    }

    @Override
    public int getItemCount() {


        return storyList != null ? storyList.size() : 0;
    }

    // 添加数据
    public void setData(List<homeSpaceDetailsModel.ResdataBean.SpaceStoryArrBean> nearbyStreetModels) {
        // 判空操作
        if (nearbyStreetModels != null && nearbyStreetModels.size() > 0) {
            // Only a non-empty list replaces the items; null or empty input leaves the current
            // stories shown.
            storyList.clear();
            storyList.addAll(nearbyStreetModels);
            notifyDataSetChanged();
        }
    }

    // 清空数据
    public void clear() {
        // 清空集合中的对象
        storyList.clear();
        notifyDataSetChanged();
    }

    // 对外暴露监听事件
    //关注
    private FollowClickListener followListener = null;
    // 对外公布 关注的接口
    public interface FollowClickListener {
        // 方法  点击关注
        void onFollowClick(int position, String storyUserId, String isLike);
    }
    public void setFollowListener(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    private ItemClickListener itemListener = null;

    public interface ItemClickListener {
        void onItemClick(int position, String spaceId, String spaceinc);

    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private StoryClickListener storyListener = null;


    public interface StoryClickListener {
        void onStoryClick(int position, String spaceId, String isLike);

    }

    public void setStoryListener(StoryClickListener storyListener) {
        this.storyListener = storyListener;
    }

    /**
     * Ids are the positions, so an item's id changes when items before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only at the same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    // 自定义的ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        Banner bannerView;
        TextView nameView, timeView, infoView, messageView;
        XCRoundImageView headView;//头像


        /**
         * Each child view is looked up once; the story layout must contain all these ids.
         */
        public MyViewHolder(View view) {
            super(view);
            // 基于view 找控件
            infoView = (TextView) view.findViewById(R.id.tv_home_space_story_info);
            bannerView = (Banner) view.findViewById(R.id.img_home_space_image);
            timeView = (TextView) view.findViewById(R.id.tv_home_space_time);
            nameView = (TextView) view.findViewById(R.id.tv_home_space_name);
            messageView = (TextView) view.findViewById(R.id.tv_my_friend_send_message);
            headView = (XCRoundImageView) view.findViewById(R.id.iv_home_space_head);



        }
    }

}
