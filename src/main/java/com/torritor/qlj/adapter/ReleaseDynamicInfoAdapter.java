/*
 * Shows circles as a row of tappable names and reports the picked circle's position, name and id.
 * The adapter keeps its own copy of the rows. setData replaces them all and redraws.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendCommFindCoterieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The circles a post can go to, as a row of names to pick from.
 */
public class ReleaseDynamicInfoAdapter extends RecyclerView.Adapter<ReleaseDynamicInfoAdapter.MyViewHolder> {
    private final Context context;
    /**
     * An owned copy: the constructor and setData fill it, so later changes to the caller's lists
     * are not shown until setData is called again.
     */
    private final List<sendCommFindCoterieModel.ResdataBean> circles = new ArrayList<>();
    private OnInfoSelectedListener onInfoSelectedListener;

    public ReleaseDynamicInfoAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> circles) {
        this.context = context;
        if (circles != null) {
            this.circles.addAll(circles);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_release_dynamic_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final sendCommFindCoterieModel.ResdataBean circle = circles.get(position);
        holder.nameText.setText(circle.getCoterieName());
        // The listener is set on the name view, not on itemView, so only a tap on the name picks
        // the circle.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInfoSelectedListener != null) {
                    // getAdapterPosition gives the index at tap time, which is NO_POSITION (-1)
                    // while the row is being updated. The name and id come from the bound circle.
                    onInfoSelectedListener.onInfoSelected(holder.getAdapterPosition(), circle.getCoterieName(), circle.getCoterieId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public void setData(List<sendCommFindCoterieModel.ResdataBean> list) {
        // Clearing first means a null argument empties the list instead of keeping the old
        // circles.
        circles.clear();
        if (list != null) {
            circles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnInfoSelectedListener(OnInfoSelectedListener listener) {
        onInfoSelectedListener = listener;
    }

    public interface OnInfoSelectedListener {
        void onInfoSelected(int position, String name, String coterieId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_release_dynamic_info_name);
        }
    }
}
