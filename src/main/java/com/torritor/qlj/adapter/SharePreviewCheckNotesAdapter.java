/*
 * Lists the live notes of a shared space preview as single-line text rows, with no click handling.
 * A note whose flag is "0" is struck through and greyed; every other note is shown in black. The
 * notes list is shared with the caller when non-empty. replaceData refills it and clearData
 * empties it, and each is followed by a full redraw.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.spacePreviewModel;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewCheckNotesAdapter extends RecyclerView.Adapter {

    /**
     * Never null. A non-empty constructor list is kept by reference, so clearData and replaceData
     * also change the caller's list.
     */
    private List<spacePreviewModel.ResdataBean.LiveNotesBean> notes;
    private final Context context;

    public SharePreviewCheckNotesAdapter(Context context, List<spacePreviewModel.ResdataBean.LiveNotesBean> notes) {
        this.context = context;
        if (notes == null || notes.size() <= 0) {
            this.notes = new ArrayList<>();
        } else {
            this.notes = notes;
        }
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_share_priview_notes_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    public void bindViewHolder(MyViewHolder viewHolder, final int position) {

        // A flag of "0" gets strikethrough and the grey time color; any other value gets plain
        // black text.
        if(notes.get(position).getFlag().equals("0")){
            viewHolder.timeView.setText(notes.get(position).getName());
            // setFlags replaces every paint flag, not only strikethrough, so antialiasing has to
            // be switched back on on the next line.
            viewHolder.timeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.timeView.getPaint().setAntiAlias(true);
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.time_text_font));
        }else{
            viewHolder.timeView.setText(notes.get(position).getName());
            // Holders are recycled, so the flags must be cleared here; otherwise a row bound after
            // a "0" row would keep its strikethrough.
            viewHolder.timeView.getPaint().setFlags(0);
            viewHolder.timeView.getPaint().setAntiAlias(true);
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.blackText));
        }
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    public void clearData() {
        notes.clear();
        notifyDataSetChanged();
    }
    /**
     * Copying first keeps the data intact when the adapter's own list is passed in. A null or
     * empty list leaves the current notes on screen.
     */
    public void replaceData(List<spacePreviewModel.ResdataBean.LiveNotesBean> list) {
        if (list != null && list.size() > 0) {
            List<spacePreviewModel.ResdataBean.LiveNotesBean> copy = new ArrayList<>(list);
            notes.clear();
            notes.addAll(copy);
            notifyDataSetChanged();

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;

        public MyViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_share_time);
        }
    }
}
