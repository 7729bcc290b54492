/*
 * Shows space search results as a scrolling list, one card per result with its name, subtitle and
 * a center-cropped thumbnail loaded by Glide. Callers add pages with appendItems and empty the
 * list with clearItems. The size of the last appended batch sets the noMoreData flag, which
 * callers read through isNoMoreData. A tap on a card's click area passes the position, space id
 * and tod value to the registered OnSpaceClickListener.
 */
package com.torritor.qlj.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.SearchSpacelistModel;

import java.util.ArrayList;
import java.util.List;

public class SpaceSearchAdapter extends RecyclerView.Adapter<SpaceSearchAdapter.MyViewHolder> {
    private List<SearchSpacelistModel.ResdataBean.ListBean> items;
    private final FragmentActivity activity;
    private OnSpaceClickListener listener=null;
    int pageSize = 15;
    boolean noMoreData;

    /**
     * A null or empty list is replaced by a new ArrayList, so later addAll and clear calls have a
     * list to work on. A non-empty list is kept by reference, so the caller and the adapter share
     * it.
     */
    public SpaceSearchAdapter(FragmentActivity activity, List<SearchSpacelistModel.ResdataBean.ListBean> items) {
        this.activity = activity;
        if(items == null || items.size()<=0) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        noMoreData = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.space_search_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // priceView shows the subtitle, not a price field.
        holder.titleView.setText(items.get(position).getSpace_name());
        holder.priceView.setText(items.get(position).getSubtitle());
        RequestOptions requestOptions=new RequestOptions().centerCrop();
        Glide.with(activity).load(items.get(position).getThumb_src()).apply(requestOptions).into(holder.thumbImage);

        // The listener is read when the tap happens, so one set after binding still gets the tap.
        // The position is the one captured at bind time.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) {
                    listener.onSpaceClick(position,items.get(position).getSpaceId(),items.get(position).getTod());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    /**
     * A null or empty batch is ignored and leaves noMoreData as it was. Otherwise the batch goes
     * after the existing items. With pageSize 15, a batch of 9 sets noMoreData, while a batch of
     * 15 leaves it unchanged. Only clearItems sets it back to false.
     */
    public void appendItems(List<SearchSpacelistModel.ResdataBean.ListBean> items) {
        if(items != null && items.size()>0) {
            this.items.addAll(items);
            notifyDataSetChanged();

            if(items.size()<pageSize){
                noMoreData = true;
            }
        }
    }
    public void clearItems() {
        items.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        this.listener = listener;
    }
    public interface OnSpaceClickListener {
        void onSpaceClick(int pos,String sid,String toId);
    }

    public boolean isNoMoreData(){
        return noMoreData;
    }
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division plus one, for example 30 items with pageSize 15 gives 3 and 14 items gives
     * 1. pageSize is a divisor here, so it must not be zero.
     */
    public int getPageCount(){
        return items.size()/pageSize + 1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        TextView subtitleView;
        TextView priceView;
        TextView detailView;
        TextView ticketView;
        ImageView thumbImage;
        ImageView coverImage;
        RelativeLayout cardLayout;
        LinearLayout clickArea;
        /**
         * Only the title, price, thumbnail and click-area views are looked up. The remaining
         * holder fields stay null and onBindViewHolder does not touch them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_supermarket_name);
            priceView = (TextView)itemView.findViewById(R.id.tv_supermarket_money);
            thumbImage = (ImageView)itemView.findViewById(R.id.img_supermarket_choiceness);

            clickArea = (LinearLayout) itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }
}
