/*
 * Lists search hints, each with its title and a type label, and reports a tap on a row to the
 * optional listener with position, id, title, user id and type. The adapter keeps its own copy of
 * the rows: setData, also called by the constructor, empties that copy and refills it, so a null
 * list leaves the list empty.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommSearchTwoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hints under the circle search box: circles ("1"), users ("2") and searched words ("3").
 */
public class CircleSearchHintAdapter extends RecyclerView.Adapter<CircleSearchHintAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Final and filled only through setData, so the caller's list is copied rather than held.
     */
    private final List<sendcommSearchTwoModel.ResdataBean> hints = new ArrayList<>();
    private OnItemClickListener listener;

    public CircleSearchHintAdapter(Context context, List<sendcommSearchTwoModel.ResdataBean> hints) {
        this.context = context;
        setData(hints);
    }

    public void setData(List<sendcommSearchTwoModel.ResdataBean> list) {
        hints.clear();
        if (list != null) {
            hints.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_circle_search_hint_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final sendcommSearchTwoModel.ResdataBean hint = hints.get(position);
        holder.titleView.setText(hint.getTitle());
        // Types "1" and "2" get a label; any other type, including "3", shows an empty label.
        holder.typeView.setText(hint.getType().equals("1") ? "圈子" : hint.getType().equals("2") ? "用户" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Every value comes from the hint bound to this holder, and the listener is
                    // looked up on each click, so one set after binding still applies.
                    listener.onItemClick(position, hint.getId(), hint.getTitle(), hint.getUserId(), hint.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String id, String title, String userId, String type);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, typeView;

        MyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_circle_search_hint_title);
            typeView = (TextView) view.findViewById(R.id.tv_circle_search_hint_type);
        }
    }
}
