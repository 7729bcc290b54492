/*
 * Shows the home page's popular spaces as RecyclerView rows with cover, title, description, room
 * ticket count, owner avatar and name, city, tags, and like and follow controls. Items start from
 * the constructor's list, grow through addData and are emptied by clear. Row taps, the like icon
 * and the follow button report to optional listeners. The row tap uses the position captured at
 * binding, while the two buttons read the holder's layout position when tapped. Each position is
 * its own view type.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.utils.XCRoundImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PopularSpaceAdapter extends RecyclerView.Adapter<PopularSpaceAdapter.MyViewHolder> {

    // 上下文对象
    private final Context context;
    private List<HomeModel.ResdataBean.HotSpaceBean> spaceList;

    // 图片加载配置
    private RequestOptions options;

    // 自定义布局填充器
    private LayoutInflater inflater;

    private List<String> tagNames;

    /**
     * A non-empty list is kept by reference; otherwise a new empty list is used, so spaceList is
     * never null.
     */
    public PopularSpaceAdapter(Context context, List<HomeModel.ResdataBean.HotSpaceBean> list) {
        this.context = context;
        // 判空操作
        if (list != null && list.size() > 0) {
            this.spaceList = list;
        } else {
            this.spaceList = new ArrayList<>();
        }

        // Covers are center-cropped with no placeholder, unlike the avatar options built in each
        // bind.
        options = new RequestOptions().centerCrop();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取视图
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_popular_space_item, parent, false);

        return new MyViewHolder(v);
    }

    /**
     * The item's city, isLike and isFollow must not be null, since getName and equals are called
     * on them. The room ticket text appends a suffix to tod, so tod "3" shows as 3房票.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // 标题
        holder.titleView.setText(spaceList.get(position).getSpaceName());
        // 详情
        holder.infoView.setText(spaceList.get(position).getSpaceInfo());
        // 房票
        holder.todView.setText(spaceList.get(position).getTod() + "房票");
        // 用户名
        holder.nameView.setText(spaceList.get(position).getUserName());
        // 城市
        holder.locationView.setText(spaceList.get(position).getCity().getName());

        //刷票/推荐是否完成
        if (spaceList.get(holder.getLayoutPosition()).getIsLike().equals("0")) {
            // An isLike of "0" gets the recommended_space icon; any other value gets the
            // isrecommended_space icon.
            holder.collectView.setImageResource(R.mipmap.recommended_space_con_icon);
        } else {
            holder.collectView.setImageResource(R.mipmap.isrecommended_space_con_icon);
        }
        //是否关注
        if (spaceList.get(holder.getLayoutPosition()).getIsFollow().equals("0")) {
            // An isFollow of "0" shows the follow text in the confirm style, and any other value
            // shows the followed text in the gray style.
            holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            holder.attentionView.setText("关注");
            holder.attentionView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.attentionView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            holder.attentionView.setText("已关注");
            holder.attentionView.setTextColor(context.getResources().getColor(R.color.blackText));
        }

        // 添加图片
        Glide
                .with(context)
                // 加载图片
                .load(spaceList.get(position).getThumbSrc())
                .apply(options)
                // 图片展示控件
                .into(holder.imageView);
        // 声明头像的对象
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
        // Avatar loads use options that show the default head image while loading and when loading
        // fails.
        Glide
                .with(context)
                // 加载图片
                .load(spaceList.get(position).getHeadImg())
                .apply(option)
                // 图片展示控件
                .into(holder.headView);
        //点击item跳转空间详情界面
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击跳空间详情页
                if (spaceClickListener != null) {
                    // Passes the space id and tod of the item at the position captured when this
                    // row was bound.
                    spaceClickListener.onSpaceClick(position, spaceList.get(position).getSpaceId(), spaceList.get(position).getTod());
                }
            }
        });

        //标签
        tagNames = spaceList.get(position).getTags();
        // A new TagAdapter is built on every bind from the item's tags. Each tag is inflated from
        // the tag layout with the row's flow layout as parent, but it is not attached there.
        TagAdapter<String> tagAdapterOne = new TagAdapter<String>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvSkillTag = (TextView) inflater.inflate(R.layout.home_space_tag,
                        holder.tagLayout, false);
                tvSkillTag.setText(tagNames.get(position));
                return tvSkillTag;
            }
        };
        holder.tagLayout.setAdapter(tagAdapterOne);

        // 收藏/推荐按钮
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    // getLayoutPosition is read at tap time, so the index, id and like flag come
                    // from whichever item the row shows then.
                    collectListener.onCollectClick(holder.getLayoutPosition(), spaceList.get(holder.getLayoutPosition()).getSpaceId(), spaceList.get(holder.getLayoutPosition()).getIsLike());
                }
            }
        });

        //关注按钮
        holder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionListener != null) {
                    // The arguments go in the order position, follow flag, user id, all read at
                    // tap time.
                    attentionListener.onAttentionClick(holder.getLayoutPosition(), spaceList.get(holder.getLayoutPosition()).getIsFollow(), spaceList.get(holder.getLayoutPosition()).getUserId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return spaceList != null ? spaceList.size() : 0;
    }

    // 添加数据
    public void addData(List<HomeModel.ResdataBean.HotSpaceBean> recommendeds) {
        // 判空操作
        if (recommendeds != null && recommendeds.size() > 0) {
            // Appends rather than replaces, then rebinds every row; 10 items plus 5 gives 15. Null
            // or empty input does nothing.
            spaceList.addAll(recommendeds);
            notifyDataSetChanged();
        }
    }

    // 清空数据
    public void clear() {
        // 清空集合中的对象
        spaceList.clear();
        notifyDataSetChanged();
    }

    // 对外暴露监听事件
    // 空间
    private OnSpaceClickListener spaceClickListener = null;

    // 对外公布 点击进入空间的 接口
    public interface OnSpaceClickListener {
        // 方法    点击事件
        void onSpaceClick(int position, String spaceId, String tod);

    }

    // 提供一个方法  公布给外界
    public void setSpaceClickListener(OnSpaceClickListener spaceClickListener) {
        // Each handler reads its listener field when tapped, so a listener set after binding is
        // used on the next tap.
        this.spaceClickListener = spaceClickListener;


    }

    // 收藏/推荐按钮被点击的事件，提供给观察者去使用
    private OnCollectClickListener collectListener = null;

    // 对外公布 点击收藏的 接口
    public interface OnCollectClickListener {
        // 方法    点击收藏
        void onCollectClick(int position, String spaceId, String isLike);

    }

    public void setCollectListener(OnCollectClickListener collectListener) {
        this.collectListener = collectListener;


    }

    // 关注按钮被点击的事件，提供给观察者去使用
    private OnAttentionClickListener attentionListener = null;

    // 对外公布 点击关注的 接口
    public interface OnAttentionClickListener {
        // 方法    点击关注
        void onAttentionClick(int position, String isFollow, String userId);

    }

    public void setAttentionListener(OnAttentionClickListener attentionListener) {
        this.attentionListener = attentionListener;


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so holders are reused only at the
     * same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // 自定义的ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, collectView;
        TextView todView, infoView, titleView, nameView, locationView, influenceView, attentionView;
        XCRoundImageView headView;//头像
        LinearLayout itemLayout;
        TagFlowLayout tagLayout;//标签

        /**
         * Each child view is looked up once; the layout must contain all these ids, and itemLayout
         * is the tap target that opens the space.
         */
        public MyViewHolder(View view) {
            super(view);
            // 基于view 找控件
            titleView = (TextView) view.findViewById(R.id.tv_home_space_title);
            locationView = (TextView) view.findViewById(R.id.tv_home_space_location);
            infoView = (TextView) view.findViewById(R.id.tv_home_space_info);
            tagLayout = (TagFlowLayout) view.findViewById(R.id.tv_home_space_tag);
            todView = (TextView) view.findViewById(R.id.tv_home_space_tod);
            imageView = (ImageView) view.findViewById(R.id.img_home_space_image);
            collectView = (ImageView) view.findViewById(R.id.iv_home_space_collect);
            nameView = (TextView) view.findViewById(R.id.tv_home_space_name);
            attentionView = (TextView) view.findViewById(R.id.tv_home_space_attention);
            influenceView = (TextView) view.findViewById(R.id.tv_home_space_influence);
            headView = (XCRoundImageView) view.findViewById(R.id.iv_home_space_head);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_home_space_layout);

        }
    }

}
