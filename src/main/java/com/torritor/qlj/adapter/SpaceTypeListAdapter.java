/*
 * Shows bed type names as a list of tappable labels and reports a tapped label's position to an
 * OnBedTypeClickListener. The content can be replaced as a whole, cleared, or shortened one entry
 * at a time with removeItem. The position each click handler reports is the one captured when the
 * row was last bound, so it depends on rows being rebound after a removal.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.BedTypeInfoModel;

import java.util.ArrayList;
import java.util.List;

public class SpaceTypeListAdapter extends RecyclerView.Adapter<SpaceTypeListAdapter.MyViewHolder> {
    private final Context context;
    private final RequestOptions options;
    private List<BedTypeInfoModel> bedTypes;
    private OnBedTypeClickListener listener=null;

    /**
     * A null or empty list becomes a new ArrayList. A non-empty one is kept by reference and
     * changed in place by the mutators.
     */
    public SpaceTypeListAdapter(Context context, List<BedTypeInfoModel> items) {
        this.context = context;
        if(items == null || items.size()<=0) {
            this.bedTypes = new ArrayList<>();
        } else {
            this.bedTypes = items;
        }
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.img_portrait)
                .error(R.mipmap.img_portrait);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.add_new_bed_class_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Attach data
        holder.bedTypeView.setText(bedTypes.get(position).getBed());
        // Reports only the position, so the listener must look up the entry in its own copy of the
        // list or one that matches this adapter's order.
        holder.bedTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBedTypeClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return bedTypes != null ? bedTypes.size() : 0;
    }


    /**
     * Null or empty input is ignored. Otherwise the entries are copied into the existing list,
     * which stays the same object.
     */
    public void replaceItems(List<BedTypeInfoModel> items) {
        if(items != null && items.size()>0) {
            bedTypes.clear();
            bedTypes.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void clearItems() {
        bedTypes.clear();
        notifyDataSetChanged();
    }
    public void setOnBedTypeClickListener(OnBedTypeClickListener listener) {
        this.listener = listener;
    }
    public interface OnBedTypeClickListener {
        void onBedTypeClick(int pos);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView bedTypeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            bedTypeView = (TextView)itemView.findViewById(R.id.tv_space_bed_type);
        }
    }
    /**
     * position must be between 0 and size minus one, or List.remove throws
     * IndexOutOfBoundsException. The full notifyDataSetChanged after notifyItemRemoved rebinds
     * every row, so each click handler gets the row's new index. Otherwise rows after the removed
     * one would still report their old positions.
     */
    public void removeItem(int position){

        bedTypes.remove(position);

        notifyItemRemoved(position);
        notifyDataSetChanged();

    }

}
