/*
 * Shows friend entries from a FriendListBean list as rows with an avatar, a nickname and two
 * buttons. MyViewHolder finds the row views once. bindItem loads the avatar with Glide, sets the
 * nickname, and wires yesButton to OnAcceptListener and noButton to OnRefuseListener, each set
 * through its own setter. updateList and clearList change friendList in place and redraw every
 * row.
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
import com.torritor.qlj.bean.GetMyFriendListModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyNewFriendListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final RequestOptions requestOptions;
    /**
     * When the constructor gets a non-empty list it keeps the caller's list itself, so updateList
     * and clearList change that list too. Otherwise this is a new ArrayList.
     */
    private List<GetMyFriendListModel.ResdataBean.FriendListBean> friendList;
    private OnAcceptListener acceptListener = null;
    private OnRefuseListener refuseListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyNewFriendListAdapter(Context context, List<GetMyFriendListModel.ResdataBean.FriendListBean> friendList) {
        this.context = context;
        if (friendList != null && friendList.size() > 0) {
            this.friendList = friendList;
        } else {
            this.friendList = new ArrayList<>();
        }
        requestOptions = new RequestOptions().centerCrop().override(50, 50)
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_new_friend_list_item, parent, false);
        return new MyNewFriendListAdapter.MyViewHolder(view);
    }

    /**
     * Both buttons report the position captured at bind time, together with that row's typeid and
     * userid. Each listener is checked for null, so a tap with no listener registered does
     * nothing.
     */
    public void bindItem(MyViewHolder myViewHolder, int position) {
        myViewHolder.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptListener != null) {
                    acceptListener.onAccept(position, friendList.get(position).getTypeid(), friendList.get(position).getUserid());
                }
            }
        });
        myViewHolder.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refuseListener != null) {
                    refuseListener.onRefuse(position, friendList.get(position).getTypeid(), friendList.get(position).getUserid(), "refuse");
                }
            }
        });
        // Same 50 by 50 center-crop with the head_portrait placeholder and error image as the
        // constructor set up.
        Glide.with(context).load(friendList.get(position).getHeadimg()).apply(requestOptions).into(myViewHolder.headImage);
        myViewHolder.nameText.setText(friendList.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        return friendList != null ? friendList.size() : 0;
    }

    /**
     * A null or empty list is ignored and the old rows remain. clearList is the way to empty the
     * adapter.
     */
    public void updateList(List<GetMyFriendListModel.ResdataBean.FriendListBean> list) {
        if (list != null && list.size() > 0) {
            friendList.clear();
            friendList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        friendList.clear();
        notifyDataSetChanged();
    }

    public void setOnAcceptListener(OnAcceptListener onAcceptListener) {
        acceptListener = onAcceptListener;
    }

    public void setOnRefuseListener(OnRefuseListener onRefuseListener) {
        refuseListener = onRefuseListener;
    }

    public interface OnAcceptListener {
        void onAccept(int position, String typeid, String userid);
    }

    public interface OnRefuseListener {
        void onRefuse(int position, String typeid, String userid,String refuse);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView headImage;
        TextView nameText;

        TextView labelText;

        TextView yesButton;
        TextView noButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_my_friend_head);
            nameText = itemView.findViewById(R.id.tv_my_friend_name);
            yesButton = itemView.findViewById(R.id.tv_my_friend_send_yes);
            noButton = itemView.findViewById(R.id.tv_my_friend_send_no);
            labelText = itemView.findViewById(R.id.tv_my_friend_label);
        }

    }
}
