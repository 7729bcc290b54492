/*
 * Shows the user's friends in a RecyclerView, one row per FriendListBean, with a round avatar
 * loaded by Glide, the nickname and a label whose text and background depend on typeid.
 * onCreateViewHolder inflates adapter_my_friend_list_item, and MyViewHolder looks up the row views
 * once. onBindViewHolder then fills the row from friendList and attaches the click handlers.
 * Tapping sendMessageButton hands the friend's nickname, userid, headimg and username to the
 * registered OnFriendClickListener. Tapping the avatar starts ActivityPersonalHomepage with the
 * userid as the "userId" extra, and updateList and clearList change friendList in place and redraw
 * every row.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.index.ActivityPersonalHomepage;
import com.torritor.qlj.bean.GetMyFriendListModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final RequestOptions requestOptions;
    /**
     * When the constructor gets a non-empty list it keeps the caller's list itself, so updateList
     * and clearList also change the caller's list. Otherwise this is a new ArrayList that only the
     * adapter holds.
     */
    private List<GetMyFriendListModel.ResdataBean.FriendListBean> friendList;
    /**
     * Stays null until setOnFriendClickListener is called. The send-message handler checks it and
     * does nothing while it is null.
     */
    private OnFriendClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyFriendListAdapter(Context context, List<GetMyFriendListModel.ResdataBean.FriendListBean> friendList) {
        this.context = context;
        if (friendList != null && friendList.size() > 0) {
            this.friendList = friendList;
        } else {
            this.friendList = new ArrayList<>();
        }
        // Avatars are center-cropped and decoded at 50 by 50 pixels. head_portrait shows while an
        // image loads and also when the load fails.
        requestOptions = new RequestOptions().centerCrop().override(50, 50)
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_friend_list_item, parent, false);
        return new MyFriendListAdapter.MyViewHolder(view);
    }

    /**
     * Runs on every bind, recycled holders included, so each click handler replaces the one set
     * before. The handlers read friendList at the position captured here, not at the holder's
     * current adapter position.
     */
    public void bindItem(MyViewHolder myViewHolder, int position) {
        myViewHolder.sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFriendClick(position,friendList.get(position).getNickname(),
                            friendList.get(position).getUserid(), friendList.get(position).getHeadimg(), friendList.get(position).getUsername());
                }
            }
        });
        Glide.with(context).load(friendList.get(position).getHeadimg()).apply(requestOptions).into(myViewHolder.headImage);
        myViewHolder.nameText.setText(friendList.get(position).getNickname());
        // typeid must not be null. Only "1", "2" and "3" set the label. Any other value leaves the
        // text and background the holder had from the row it showed before.
        if (friendList.get(position).getTypeid().equals("2")) {
            myViewHolder.labelText.setText("邀请好友");
            myViewHolder.labelText.setBackground(context.getResources().getDrawable(R.mipmap.yaoqing_friend_item_bg));
        } else if (friendList.get(position).getTypeid().equals("3")) {
            myViewHolder.labelText.setText("空间好友");
            myViewHolder.labelText.setBackground(context.getResources().getDrawable(R.mipmap.space_friend_item_bg));
        } else if (friendList.get(position).getTypeid().equals("1")) {
            myViewHolder.labelText.setText("我的好友");
            myViewHolder.labelText.setBackground(context.getResources().getDrawable(R.mipmap.my_friend_item_bg));
        }
        myViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityPersonalHomepage.class);
                intent.putExtra("userId", friendList.get(position).getUserid());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return friendList != null ? friendList.size() : 0;
    }

    /**
     * A null or empty list is ignored, so the old rows stay and no notify is sent; clearList is
     * the way to empty the adapter. notifyDataSetChanged rebinds every row.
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

    public void setOnFriendClickListener(OnFriendClickListener onFriendClickListener) {
        listener = onFriendClickListener;
    }

    public interface OnFriendClickListener {
        void onFriendClick(int position, String nickName, String userid, String headimg, String username);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView headImage;
        TextView nameText;

        TextView labelText;

        TextView sendMessageButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_my_friend_head);
            nameText = itemView.findViewById(R.id.tv_my_friend_name);
            sendMessageButton = itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = itemView.findViewById(R.id.tv_my_friend_label);
        }

    }
}
