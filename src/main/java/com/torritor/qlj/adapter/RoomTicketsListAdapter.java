/*
 * Shows a room ticket history list, setting four text fields of each row from a
 * GetRoomTicketsModel list item. The adapter keeps a single tickets list. replaceData swaps its
 * contents for a copy of the new data and clearData empties it, and both then call
 * notifyDataSetChanged. Binding sets only text and registers no click handlers.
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
import com.torritor.qlj.bean.GetRoomTicketsModel;

import java.util.ArrayList;
import java.util.List;

public class RoomTicketsListAdapter extends RecyclerView.Adapter {

    /**
     * Never null. A non-empty constructor list is kept by reference, so replaceData and clearData
     * also change the caller's list.
     */
    private List<GetRoomTicketsModel.ResdataBean.ListBean> tickets;
    private final Context context;
    private final RequestOptions options;
    private TicketClickListener listener = null;

    public RoomTicketsListAdapter(Context context, List<GetRoomTicketsModel.ResdataBean.ListBean> tickets) {
        this.context = context;
        if (tickets == null || tickets.size() <= 0) {
            this.tickets = new ArrayList<>();
        } else {
            this.tickets = tickets;
        }
        // Glide options for a 50x50 center-cropped image, with the head portrait used as both the
        // placeholder and the error image.
        RequestOptions options = new RequestOptions().centerCrop().override(50, 50).placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
        this.options = options;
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_room_tickets_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Every bind sets all four texts, so a recycled holder shows nothing left over from its
     * previous ticket.
     */
    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.projectView.setText(tickets.get(position).getType());
        viewHolder.timeView.setText(tickets.get(position).getAdd_time());
        viewHolder.detailsView.setText(tickets.get(position).getType());
        viewHolder.arithmeticView.setText(tickets.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return tickets != null ? tickets.size() : 0;
    }

    /**
     * Copying before clear() keeps the data intact when the adapter's own list is passed in. A
     * null or empty list leaves the current rows unchanged.
     */
    public void replaceData(List<GetRoomTicketsModel.ResdataBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            List<GetRoomTicketsModel.ResdataBean.ListBean> copy = new ArrayList<>(list);
            tickets.clear();
            tickets.addAll(copy);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
            tickets.clear();
            notifyDataSetChanged();
    }

    public void setClickListener(TicketClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback type that takes a position, a name and an id.
     */
    public interface TicketClickListener {
        void onTicketClick(int pos,String name, String id);
    }

    /**
     * Holds the four text views, found once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView projectView, detailsView, timeView, arithmeticView;

        public MyViewHolder(View view) {
            super(view);
            projectView = (TextView) view.findViewById(R.id.tv_room_tickets_project);
            detailsView = (TextView) view.findViewById(R.id.tv_room_tickets_details);
            timeView = (TextView) view.findViewById(R.id.tv_room_tickets_time);
            arithmeticView = (TextView) view.findViewById(R.id.tv_room_tickets_arithmetic);
        }
    }
}
