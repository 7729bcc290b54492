/*
 * Lists spaces as RecyclerView rows with cover image, title, description and a token price, and
 * reports a tap as the row position plus the space id. The constructor adopts the caller's list as
 * the backing store. setData refills that same list from a snapshot of its input.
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
import com.torritor.qlj.bean.personalPageSpaceModel;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The spaces on a profile page; a tap opens the space.
 */
public class HomePageSpaceAdapter extends RecyclerView.Adapter<HomePageSpaceAdapter.MyViewHolder> {

    private final Context context;
    private final List<personalPageSpaceModel.ResdataBean> items;

    public HomePageSpaceAdapter(Context context, List<personalPageSpaceModel.ResdataBean> list) {
        this.context = context;
        // Shares the caller's list instead of copying it; null becomes an empty list.
        this.items = list != null ? list : new ArrayList<personalPageSpaceModel.ResdataBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_page_space_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final personalPageSpaceModel.ResdataBean item = items.get(position);
        holder.titleView.setText(item.getSpaceTitle());
        holder.infoView.setText(item.getSpaceDesc());
        // The price gets a 房票 suffix, so a price of 30 shows as "30房票".
        holder.priceView.setText(item.getTokenPrice() + "房票");
        Glide.with(context).load(item.getImageSrc()).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceClickListener != null) {
                    // The position is the one captured at bind time, which can be stale after a
                    // removal until the rows rebind.
                    spaceClickListener.onSpaceClick(position, item.getSpaceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<personalPageSpaceModel.ResdataBean> list) {
        // Copying first matters when list is the backing list itself: clear would otherwise empty
        // the source and addAll would add nothing. A null input leaves zero rows.
        List<personalPageSpaceModel.ResdataBean> copy = list != null ? new ArrayList<personalPageSpaceModel.ResdataBean>(list) : null;
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnSpaceClickListener spaceClickListener;

    public interface OnSpaceClickListener {
        void onSpaceClick(int position, String spaceId);
    }

    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        spaceClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView infoView;
        TextView priceView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_home_page_space_image);
            titleView = (TextView) view.findViewById(R.id.tv_home_page_space_title);
            infoView = (TextView) view.findViewById(R.id.tv_home_page_space_info);
            priceView = (TextView) view.findViewById(R.id.tv_home_page_space_price);
        }
    }
}
