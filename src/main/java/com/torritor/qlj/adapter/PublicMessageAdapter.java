/*
 * Shows message rows with a time, title and subtitle, and reports taps on a row's hint area to an
 * optional MessageClickListener. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and bindViewHolder, which read each row from the shared messages list by
 * position. replaceData and clearData change that same list in place and then call
 * notifyDataSetChanged so that every row is redrawn.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class PublicMessageAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction. A non-empty constructor list is kept as the same object, so
     * clearData and replaceData also change the caller's list.
     */
    private List<MessageModel.ResdataBean.ListBean> messages;
    private final Context context;
    /**
     * While this is null, taps on a row do nothing.
     */
    private MessageClickListener listener = null;

    public PublicMessageAdapter(Context context, List<MessageModel.ResdataBean.ListBean> messages) {
        this.context = context;
        if (messages == null || messages.size() <= 0) {
            this.messages = new ArrayList<>();
        } else {
            this.messages = messages;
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_message_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * A new click handler is set on each bind, so a recycled holder reports the row it now shows.
     * The handler captures the position at bind time and reads the type id and relation id only
     * when the row is tapped.
     */
    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMessageClick(position, messages.get(position).getTypeid(),messages.get(position).getRelationId());
                }
            }
        });
        viewHolder.timeView.setText(messages.get(position).getAdd_time());
        viewHolder.titleView.setText(messages.get(position).getTitle());
        viewHolder.subtitleView.setText(messages.get(position).getSubtitle());
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay on screen. The input is copied
     * first, so passing the adapter's own list does not empty it at clear() before addAll runs.
     */
    public void replaceData(List<MessageModel.ResdataBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            list = new ArrayList<>(list);
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();

        }
    }

    public void clearData() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void setClickListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's position and that row's type id and relation id strings.
     */
    public interface MessageClickListener {
        void onMessageClick(int pos, String type, String rid);
    }

    /**
     * Finds the four views once for each inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeView,titleView,subtitleView;
        RelativeLayout hintLayout;

        public MyViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_message_time);
            titleView = (TextView) view.findViewById(R.id.tv_message_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_message_subtitle);
            hintLayout = (RelativeLayout) view.findViewById(R.id.rl_message_hint);
        }
    }
}
