/*
 * Shows recommended spaces as cards, each with an image, title, description, token price and
 * collect icon, and loads them one page at a time. appendSpaces adds each page to the shared
 * spaces list and sets reachedEnd once a page comes back shorter than pageSize. clearSpaces
 * empties the list and resets that flag so loading can start again. Taps on the collect icon go to
 * CollectClickListener and taps on the whole card go to TokenClickListener; each receives the
 * row's position and space id.
 */
package com.torritor.qlj.adapter;

import android.support.v4.app.FragmentActivity;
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
import com.torritor.qlj.bean.homeSpaceDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendedSpaceAdapter extends RecyclerView.Adapter {

    /**
     * Never null. A non-empty constructor list is kept as the same object, so appendSpaces and
     * clearSpaces also change the caller's list.
     */
    private List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> spaces;
    private final FragmentActivity activity;
    private CollectClickListener collectListener = null;
    private TokenClickListener tokenListener = null;
    /**
     * Set by appendSpaces when a short page arrives, and reset to false by the constructor and by
     * clearSpaces.
     */
    boolean reachedEnd;
    /**
     * Expected page length. Any page with fewer items than this marks the end of the data.
     */
    int pageSize = 15;

    public RecommendedSpaceAdapter(FragmentActivity activity, List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> items) {
        this.activity = activity;
        if (items == null || items.size() <= 0) {
            this.spaces = new ArrayList<>();
        } else {
            this.spaces = items;
        }
        reachedEnd = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_recommended_space_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.titleView.setText(spaces.get(position).getSpaceTitle());
        viewHolder.infoView.setText(spaces.get(position).getRecommendSpaceDesc());
        // The token price is shown with a fixed unit suffix added to the end.
        viewHolder.priceView.setText(spaces.get(position).getTokenPrice() + "房票");

        // The collection state arrives as a string: "0" shows the uncollected icon and any other
        // value shows the collected one. Both branches set the image, so a recycled holder never
        // keeps the icon of the row it showed before.
        if(spaces.get(position).getIsCollection().equals("0")){
            viewHolder.collectView.setImageResource(R.mipmap.recommended_space_con_icon);
        }else {
            viewHolder.collectView.setImageResource(R.mipmap.isrecommended_space_con_icon);
        }

        RequestOptions options = new RequestOptions().centerCrop();
        // Glide ties the load to the activity's lifecycle and replaces any earlier request on the
        // same ImageView, so a recycled row does not show a stale image.
        Glide.with(activity).load(spaces.get(position).getImageSrc()).apply(options).into(viewHolder.imageView);

        viewHolder.collectView.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View view) {
                if (collectListener != null) {
                    // Passes the row's collection flag as it stood at bind time. The icon itself
                    // changes only after the data is updated and the row is bound again.
                    collectListener.onCollectClick(position, spaces.get(position).getSpaceId(),spaces.get(position).getIsCollection());
                }
            }
        });

        viewHolder.container.setOnClickListener(new View.OnClickListener() {//点击条目 space_id
            @Override
            public void onClick(View view) {
                if (tokenListener != null) {
                    tokenListener.onTokenClick(position, spaces.get(position).getSpaceId(),spaces.get(position).getTokenPrice());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return spaces != null ? spaces.size() : 0;
    }

    /**
     * A null or empty page is ignored and does not set reachedEnd. Example with pageSize 15: pages
     * of 15, 15 and 7 items give 37 rows, and reachedEnd turns true on the third page; if the last
     * page holds exactly 15 items, the flag stays false.
     */
    public void appendSpaces(List<homeSpaceDetailsModel.ResdataBean.RecommendSpaceBean> list) {
        if (list != null && list.size() > 0) {
            spaces.addAll(list);
            notifyDataSetChanged();

            if (list.size() < pageSize) {
                reachedEnd = true;
            }
        }
    }

    public void clearSpaces() {
        spaces.clear();
        reachedEnd = false;
        notifyDataSetChanged();
    }

    public void setCollectListener(CollectClickListener listener) {
        this.collectListener = listener;
    }

    public void setTokenListener(TokenClickListener listener) {
        this.tokenListener = listener;
    }

    /**
     * iss receives the row's collection flag string.
     */
    public interface CollectClickListener {
        void onCollectClick(int pos, String id, String iss);
    }

    /**
     * tofe receives the row's token price string.
     */
    public interface TokenClickListener {
        void onTokenClick(int pos, String id, String tofe);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, collectView;
        TextView titleView, infoView, priceView;
        LinearLayout container;

        public MyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_recommended_space_title);
            infoView = (TextView) view.findViewById(R.id.tv_recommended_space_info);
            priceView = (TextView) view.findViewById(R.id.tv_recommended_space_tod);
            imageView = (ImageView) view.findViewById(R.id.img_recommended_space);
            collectView = (ImageView) view.findViewById(R.id.iv_recommended_space_collect);
            container = (LinearLayout) view.findViewById(R.id.lin_supermarket_choiceness);

        }
    }
}
