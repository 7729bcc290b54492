/*
 * Shows a single friend search result as one row with the user's avatar, nickname and a
 * send-message button. The adapter holds one ResdataBean instead of a list, so getItemCount is
 * fixed at one and every bind reads the same object. refresh(friend) swaps in a new result and
 * redraws, while the no-argument refresh only redraws. Tapping the send-message view passes the
 * nickname and user id to the optional FriendClickListener.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.friendsearchModel;
import com.torritor.qlj.utils.XCRoundImageView;

public class SearchFriendListAdapter extends RecyclerView.Adapter {

    /**
     * The one result on screen. It is replaced only by refresh when that is given a non-null
     * value.
     */
    private friendsearchModel.ResdataBean friend;
    private final Context context;
    private final RequestOptions options;
    private FriendClickListener listener = null;

    public SearchFriendListAdapter(Context context, friendsearchModel.ResdataBean friend) {
        this.context = context;
        this.friend = friend;
        // Avatar options: center crop, with the default head portrait shown while the image loads
        // and when the load fails.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_friend_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * position is always 0 here, because getItemCount returns 1.
     */
    public void bindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The friend field is read when the button is tapped, not when the row is
                    // bound, so a result set by refresh(friend) is what gets reported.
                    listener.onFriendClick(position,friend.getNickname(),friend.getUserid());
                }
            }
        });

        Glide.with(context).load(friend.getHeadimg()).apply(options).into(viewHolder.headView);
        viewHolder.nameView.setText(friend.getNickname());
    }

    @Override
    public int getItemCount() {
        // Exactly one row is shown at all times.
        return 1;
    }

    /**
     * A null result is ignored, and the previous friend stays on screen.
     */
    public void refresh(friendsearchModel.ResdataBean friend) {
        if (friend != null) {
            this.friend = friend;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws the row from the current friend object without replacing it.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setClickListener(FriendClickListener listener) {
        this.listener = listener;
    }

    public interface FriendClickListener {
        void onFriendClick(int pos,String name,String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView headView;
        TextView nameView, sendMessageView,labelView;

        public MyViewHolder(View view) {
            super(view);
            headView = (XCRoundImageView) view.findViewById(R.id.iv_my_friend_head);
            nameView = (TextView) view.findViewById(R.id.tv_my_friend_name);
            sendMessageView = (TextView) view.findViewById(R.id.tv_my_friend_send_message);
            labelView = (TextView) view.findViewById(R.id.tv_my_friend_label);
        }
    }
}
