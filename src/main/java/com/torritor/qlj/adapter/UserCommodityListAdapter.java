/*
 * Shows a user's listed spaces in a RecyclerView: title, description, tod value with a fixed
 * suffix, price, thumbnail and a row of tags laid out by a TagFlowLayout. bindItem builds a fresh
 * TagAdapter for the row on every bind. getItemViewType returns the position, so every row has its
 * own view type. appendSpaces adds pages and sets noMoreData when a page is shorter than pageSize,
 * and clearSpaces resets the rows and that flag. Row taps go to the OnItemClickListener with the
 * position, space id and tod value.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommPersonalShopModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCommodityListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<sendcommPersonalShopModel.ResdataBean> spaces;
    private List<String> tags;
    private OnItemClickListener itemClickListener = null;
    private OnCollectListener collectListener = null;
    private OnTagClickListener tagClickListener = null;
    private RequestOptions options;
    /**
     * Thumbnail options only center-crop, with no placeholder or error image, unlike options.
     */
    private RequestOptions plainOptions;
    private RequestManager requestManager;
    boolean noMoreData;
    int pageSize = 10;
    /**
     * Created once in the constructor and reused to inflate every tag view.
     */
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public UserCommodityListAdapter(Context context, List<sendcommPersonalShopModel.ResdataBean> spaces){
        this.context = context;
        if(spaces != null && spaces.size() > 0){
            this.spaces = spaces;
        } else {
            this.spaces = new ArrayList<>();
        }
        noMoreData = false;
        options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        plainOptions = new RequestOptions().centerCrop();
        requestManager = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    public MyViewHolder createItemViewHolder(ViewGroup group, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_commodity_item,group,false);
        return new MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.titleView.setText(spaces.get(position).getSpaceName());
        holder.infoView.setText(spaces.get(position).getSpaceInfo());
        // Appends a fixed unit suffix to the tod value.
        holder.todView.setText(spaces.get(position).getTod() + "房票/晚");
        // Prefixes the yen sign to the price as given, without any number formatting.
        holder.priceView.setText("¥" + spaces.get(position).getPrice());
        requestManager.load(spaces.get(position).getThumbSrc()).apply(plainOptions).into(holder.imageView);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time with that space's id and tod
                    // value.
                    itemClickListener.onItemClick(position,spaces.get(position).getSpaceId(),spaces.get(position).getTod());
                }
            }
        });

        // tags is a field, not a local, so each bind overwrites it with this row's tag list. The
        // TagAdapter's getView reads that field when the flow layout asks it for views.
        tags = spaces.get(position).getTags();
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated from home_space_tag with the row's tag layout as
                // parent but not attached, since the flow layout adds the returned view itself.
                TextView tv = (TextView) inflater.inflate(R.layout.home_space_tag,holder.tagLayout,false);
                tv.setText(tags.get(position));
                return tv;
            }
        };
        holder.tagLayout.setAdapter(tagAdapter);
        // The collect icon is hidden on every bind, so recycled rows never show it.
        holder.collectView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView locationView;
        TextView infoView;
        TagFlowLayout tagLayout;
        TextView todView;
        TextView priceView;
        ImageView imageView;
        ImageView collectView;
        LinearLayout itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_home_space_title);
            locationView = (TextView)itemView.findViewById(R.id.tv_home_space_location);
            infoView = (TextView)itemView.findViewById(R.id.tv_home_space_info);
            tagLayout = (TagFlowLayout)itemView.findViewById(R.id.tv_home_space_tag);
            todView = (TextView)itemView.findViewById(R.id.tv_home_space_tod);
            priceView = (TextView)itemView.findViewById(R.id.tv_home_space_peice);
            imageView = (ImageView)itemView.findViewById(R.id.img_home_space_image);
            collectView = (ImageView) itemView.findViewById(R.id.iv_home_space_collect);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_home_space_layout);
        }
    }

    public void appendSpaces(List<sendcommPersonalShopModel.ResdataBean> spaces){
        if(spaces != null && spaces.size() > 0){
            this.spaces.addAll(spaces);
            notifyDataSetChanged();
            // With pageSize 10, a page of 6 sets noMoreData, a full page of 10 leaves it false,
            // and a null or empty page changes nothing.
            if(spaces.size() < pageSize){
                noMoreData = true;
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int Position,String spaceId,String TOD);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnCollectListener{
        void onItemClick(int Position,String spaceId,String TOD);
    }

    public void setOnCollectListener(OnCollectListener listener){
        this.collectListener = listener;
    }

    public interface OnTagClickListener{
        void onItemClick(int Position,String spaceId,String TOD);
    }

    public void setOnTagClickListener(OnTagClickListener listener){ this.tagClickListener = listener; }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so it follows the row's place in the list and not
        // its space.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means RecyclerView reuses a holder only for the same
        // position. Each row therefore keeps its own views, and a long list creates one holder per
        // distinct position shown.
        return position;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        Log.i("qaz", "getPage: " + spaces.size() / pageSize);
        // Whole pages only: 25 spaces with pageSize 10 give 2, and a pageSize of 0 throws
        // ArithmeticException.
        return spaces.size() / pageSize;
    }

    public void clearSpaces(){
        this.spaces.clear();
        // Resetting the end flag lets a fresh load page again from an empty list.
        this.noMoreData = false;
        notifyDataSetChanged();
    }

}
