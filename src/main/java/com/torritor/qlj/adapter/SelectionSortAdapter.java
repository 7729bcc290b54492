/*
 * Feeds a RecyclerView with class entries, each showing a name and an image, and marks the
 * selected ones. Pages arrive through appendClasses, which adds rows and sets noMoreData once a
 * page comes back shorter than pageSize. Callers read isNoMoreData and getPageCount to decide
 * whether to request more and which page. clearClasses resets both the rows and that flag. Taps go
 * to the OnClassClickListener with the position, class id and class name.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommCoterieClassModel;

import java.util.ArrayList;
import java.util.List;

public class SelectionSortAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<sendcommCoterieClassModel.ResdataBean> classes;
    private OnClassClickListener listener = null;
    private RequestOptions options;
    private RequestManager requestManager;
    /**
     * Set by appendClasses after a short page and cleared only by clearClasses.
     */
    boolean noMoreData;
    int pageSize = 10;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SelectionSortAdapter(Context context, List<sendcommCoterieClassModel.ResdataBean> classes) {
        this.context = context;
        if (classes != null && classes.size() > 0) {
            this.classes = classes;
        } else {
            this.classes = new ArrayList<>();
        }
        noMoreData = false;
        options = new RequestOptions().placeholder(R.mipmap.addimg_icon).error(R.mipmap.addimg_icon).centerCrop();
        // One Glide RequestManager, tied to the construction context, serves every bind instead of
        // calling Glide.with per row.
        requestManager = Glide.with(context);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.selection_sort_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        holder.nameView.setText(classes.get(position).getClassName());
        requestManager.load(classes.get(position).getClassImage()).apply(options).into(holder.headView);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured at bind time together with that entry's class
                    // id and name.
                    listener.onItemClick(position,classes.get(position).getCoterieClassId(),classes.get(position).getClassName());
                }
            }
        });
        // Selection comes from each entry's isIsshow flag. Selected rows show the selector icon
        // and get a color filter on the image; other rows hide the icon and clear the filter, so a
        // recycled holder never keeps the previous row's tint.
        if(classes.get(position).isIsshow() == true){
            holder.selectorView.setVisibility(View.VISIBLE);
            holder.headView.setColorFilter(0x99000000);
        } else {
            holder.selectorView.setVisibility(View.GONE);
            holder.headView.clearColorFilter();
        }
    }

    @Override
    public int getItemCount() {
        return classes != null ? classes.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RoundedImageView headView;
        LinearLayout layout;
        ImageView selectorView;

        TextView textOne;

        TextView textTwo;

        TextView textThree;

        TextView textFour;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_selection_sort_name);
            headView = (RoundedImageView) itemView.findViewById(R.id.rd_selection_sort_head);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_selection_sort_layout);
            selectorView = (ImageView) itemView.findViewById(R.id.iv_selection_sort_selector);
        }
    }

    public void appendClasses(List<sendcommCoterieClassModel.ResdataBean> classes) {
        if (classes != null && classes.size() > 0) {
            // New rows go after the existing ones, and the whole list is redrawn rather than just
            // the inserted range.
            this.classes.addAll(classes);
            notifyDataSetChanged();
            // With pageSize 10, a page of 7 sets noMoreData. A page of exactly 10 leaves it false,
            // and a following null or empty page returns early above without setting it.
            if (classes.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public interface OnClassClickListener {
        void onItemClick(int Position, String circleId,String name);
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.listener = listener;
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

    /**
     * Integer division truncates: 21 rows give 2 with pageSize 10.
     */
    public int getPageCount() {
        Log.i("qaz", "getPage: " + classes.size() / pageSize);
        // A pageSize of 0 makes this division throw ArithmeticException.
        return classes.size() / pageSize;
    }

    public void clearClasses(){
        this.classes.clear();
        // Resets the end flag so that paging can start again from an empty list.
        this.noMoreData = false;
        notifyDataSetChanged();
    }
}
