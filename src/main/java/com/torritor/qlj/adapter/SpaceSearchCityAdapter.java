/*
 * Lists place suggestions, one row per SuggestionModel entry, each with an icon, a title and a
 * subtitle. The icon is chosen from the entry's type string and loaded through one shared Glide
 * option set. A row tap is reported to up to two independent listeners: a simpler one with only
 * the title, and a fuller one that also gets type and id. replaceItems swaps the whole content and
 * clearItems empties it.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.SuggestionModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SpaceSearchCityAdapter extends RecyclerView.Adapter<SpaceSearchCityAdapter.MyViewHolder> {
    private final Context context;
    private final RequestOptions options;
    private List<SuggestionModel.ResdataBean> cities;
    private OnCityClickListener listener=null;
    private OnCityItemListener itemListener=null;

    /**
     * A null or empty input list becomes a fresh ArrayList. A non-empty one is kept by reference
     * and later changed in place by replaceItems and clearItems.
     */
    public SpaceSearchCityAdapter(Context context, List<SuggestionModel.ResdataBean> items) {
        this.context = context;
        if(items == null || items.size()<=0) {
            this.cities = new ArrayList<>();
        } else {
            this.cities = items;
        }
        // Built once and shared by every row: the image is center-cropped and resized to 50 by 50,
        // and head_portrait shows while loading and on error.
        options = new RequestOptions()
                .centerCrop().override(50, 50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_space_city_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Trigger callback
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) {
                    listener.onCityClick(position,cities.get(position).getTitle());
                }
                if(itemListener != null) {
                    itemListener.onCityItemClick(position,cities.get(position).getTitle(),cities.get(position).getType(),cities.get(position).getId());
                }
            }
        });
        // Type "1", "2" and "3" each pick a different bundled icon. For any other type no load is
        // started, so the view keeps the image it already had. A null type throws a
        // NullPointerException here.
        if ( cities.get(position).getType().equals("1")) {
            Glide.with(context)
                    .load(R.mipmap.space_search_icon)
                    .apply(options)
                    .into(holder.avatarView);
        }else if ( cities.get(position).getType().equals("2")) {
            Glide.with(context)
                    .load(R.mipmap.landmark_search_icon)
                    .apply(options)
                    .into(holder.avatarView);
        }else if ( cities.get(position).getType().equals("3")) {
            Glide.with(context)
                    .load(R.mipmap.scenicspot_search_icon)
                    .apply(options)
                    .into(holder.avatarView);
        }



        holder.nameView.setText(cities.get(position).getTitle());
        holder.labelView.setText(cities.get(position).getSubtitle());
    }
    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }
    /**
     * Copies the new entries into the existing list instead of swapping the reference. A null or
     * empty argument changes nothing, so only clearItems can empty the list.
     */
    public void replaceItems(List<SuggestionModel.ResdataBean> items) {
        if(items != null && items.size()>0) {
            cities.clear();
            cities.addAll(items);
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clearItems() {
        cities.clear();
        notifyDataSetChanged();
    }


    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }
    public interface OnCityClickListener {
        void onCityClick(int pos,String cName);
    }

    public void setOnCityItemListener(OnCityItemListener itemListener) {
        this.itemListener = itemListener;
    }
    public interface OnCityItemListener {
        void onCityItemClick(int pos,String name,String type,String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        XCRoundImageView avatarView;
        TextView nameView;
        TextView labelView;
        RelativeLayout itemLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            avatarView = (XCRoundImageView)itemView.findViewById(R.id.iv_my_friend_head);
            nameView = (TextView)itemView.findViewById(R.id.tv_my_friend_name);
            labelView = (TextView)itemView.findViewById(R.id.tv_my_friend_label);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.child_item_linear);
        }
    }
}
