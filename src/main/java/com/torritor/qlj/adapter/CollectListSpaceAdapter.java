/*
 * Shows collected spaces as picture, title and price cards drawn from two separate lists: rows set
 * from the user info (spaces) come first, then paged rows appended from the shop list (shops).
 * getItemCount adds both sizes and onBindViewHolder picks the source by position, so either list
 * can change without touching the other. addData tracks when paging is finished through allLoaded,
 * which clearData resets together with both lists.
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
import com.torritor.qlj.R;
import com.torritor.qlj.bean.GetUserInfoModel;
import com.torritor.qlj.bean.sendcommPersonalShopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the spaces the user collected: picture, title and price; a tap reports the space id.
 * Rows come from my page (setData) or, paged, from the collected-space list (addData).
 */
public class CollectListSpaceAdapter extends RecyclerView.Adapter<CollectListSpaceAdapter.MyViewHolder> {

    private final Context context;
    private final List<GetUserInfoModel.ResdataBean.FavoriteBean> spaces = new ArrayList<>();
    private final List<sendcommPersonalShopModel.ResdataBean> shops = new ArrayList<>();
    private OnSpaceClickListener listener;
    /**
     * True once a page shorter than ten rows, or an empty page, has arrived; callers read it
     * through isAllLoaded.
     */
    private boolean allLoaded;

    public CollectListSpaceAdapter(Context context, List<GetUserInfoModel.ResdataBean.FavoriteBean> spaces) {
        this.context = context;
        setData(spaces);
    }

    /**
     * Replaces only the first list; paged rows already added stay after it.
     */
    public void setData(List<GetUserInfoModel.ResdataBean.FavoriteBean> list) {
        spaces.clear();
        if (list != null) {
            spaces.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<sendcommPersonalShopModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            shops.addAll(list);
            notifyDataSetChanged();
            // A full page of ten leaves more to fetch; a page of 7 rows, for example, sets this to
            // true.
            allLoaded = list.size() < 10;
        } else if (list != null) {
            allLoaded = true;
        }
    }

    public void clearData() {
        spaces.clear();
        shops.clear();
        allLoaded = false;
        notifyDataSetChanged();
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_collect_list_space_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String spaceId;
        // Positions below spaces.size() map to the first list, the rest to shops shifted by that
        // size; with 3 spaces and 5 shops, position 4 reads shops.get(1).
        if (position < spaces.size()) {
            GetUserInfoModel.ResdataBean.FavoriteBean space = spaces.get(position);
            spaceId = space.getSpaceId();
            holder.titleView.setText(space.getSpaceTitle());
            // Both branches append the same unit text after the price.
            holder.priceView.setText(space.getTokenPrice() + "房票");
            Glide.with(context).load(space.getImageSrc()).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        } else {
            sendcommPersonalShopModel.ResdataBean shop = shops.get(position - spaces.size());
            spaceId = shop.getSpaceId();
            holder.titleView.setText(shop.getSpaceName());
            holder.priceView.setText(shop.getTod() + "房票");
            Glide.with(context).load(shop.getThumbSrc()).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        }
        // The id picked by the branch above is captured, so a tap reports the space id whichever
        // list the row came from.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSpaceClick(position, spaceId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spaces.size() + shops.size();
    }

    public interface OnSpaceClickListener {
        void onSpaceClick(int position, String id);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView, priceView;

        MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_collect_space_image);
            titleView = (TextView) view.findViewById(R.id.tv_collect_space_title);
            priceView = (TextView) view.findViewById(R.id.tv_collect_space_price);
        }
    }
}
