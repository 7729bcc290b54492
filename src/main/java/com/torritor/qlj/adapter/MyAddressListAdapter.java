/*
 * Shows the user's contacts with name, mobile number, avatar and one action button whose text and
 * style come from two string flags on each contact. An isCheckin of "0" gives an invite button
 * whose tap opens ActivityInviteFriends. Otherwise isFriend "0" gives an add-friend button whose
 * tap goes to the OnInviteClickListener, "1" shows already-friends, and any other value shows
 * awaiting-reply; taps on those last two do nothing. replaceContacts and clearContacts rewrite the
 * one contacts list the rows are bound from.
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
import com.torritor.qlj.activity.myself.friends.ActivityInviteFriends;
import com.torritor.qlj.bean.MailListModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:通讯录
 */
public class MyAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setOnInviteClickListener is called; add-friend taps are dropped while it is
     * null.
     */
    private OnInviteClickListener inviteListener = null;
    /**
     * When the constructor gets a non-empty list this is the caller's own object, so
     * replaceContacts and clearContacts change it too.
     */
    private List<MailListModel.ResdataBean> contacts;
    private final Context context;
    /**
     * Built once and shared by every bind: center-cropped, sized to 50 by 50, with linkman_icon
     * while loading and on error.
     */
    private final RequestOptions imageOptions;

    public MyAddressListAdapter(Context context, List<MailListModel.ResdataBean> contacts) {
        this.context = context;
        if (contacts != null && contacts.size() > 0) {
            this.contacts = contacts;
        } else {
            this.contacts = new ArrayList<>();
        }
        this.imageOptions = new RequestOptions()
                .centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.linkman_icon)
                .error(R.mipmap.linkman_icon);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_address_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.nameText.setText(contacts.get(position).getName());
        holder.labelText.setText(contacts.get(position).getMobile());
        // With no head image URL, clearing the view cancels any Glide request still pending for a
        // recycled holder, so it cannot later overwrite the default icon set below.
        if (contacts.get(position).getHeadImg() != null) {
            Glide.with(context)
                    .load(contacts.get(position).getHeadImg())
                    .apply(imageOptions)
                    .into(holder.avatar);
        } else {
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.mipmap.linkman_icon);
        }

        // Checked-in status decides first; the isFriend flag is consulted only when isCheckin is
        // not "0".
        if (contacts.get(position).getIsCheckin().equals("0")) {
            holder.messageButton.setText("邀请");
            holder.messageButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
        } else {
            // Text color and background are set in every branch so a reused holder never keeps the
            // style of a previous contact.
            if (contacts.get(position).getIsFriend().equals("0")) {
                holder.messageButton.setText("添加好友");
                holder.messageButton.setTextColor(context.getResources().getColor(R.color.white));
                holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            } else if (contacts.get(position).getIsFriend().equals("1")) {
                holder.messageButton.setText("已是好友");
                holder.messageButton.setTextColor(context.getResources().getColor(R.color.blackText));
                holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            } else {
                holder.messageButton.setText("待回应");
                holder.messageButton.setTextColor(context.getResources().getColor(R.color.blackText));
                holder.messageButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            }
        }

        // Runs the same flag checks as the bind above, but at tap time, so the action matches the
        // contact's current flags.
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contacts.get(position).getIsCheckin().equals("0")) {
                    Intent intent = new Intent(context, ActivityInviteFriends.class);
                    context.startActivity(intent);
                } else {
                    if (contacts.get(position).getIsFriend().equals("0")) {
                        if (inviteListener != null) {
                            // Passes the holder's current adapter position, while the user id
                            // comes from the position captured at bind time.
                            inviteListener.onInvite(holder.getAdapterPosition(), contacts.get(position).getUserId());
                        }
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView messageButton;
        TextView labelText;
        XCRoundImageView avatar;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar = (XCRoundImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            messageButton = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
        }
    }

    // Replace the list with a new set of data
    public void replaceContacts(List<MailListModel.ResdataBean> contacts) {
        // Null or empty input is ignored and the rows stay as they are; clearContacts is the way
        // to empty the list.
        if (contacts != null && contacts.size() > 0) {
            // The copy is taken before clearing because the argument may be this.contacts itself,
            // which clear would empty before addAll.
            List<MailListModel.ResdataBean> newContacts = new ArrayList<>(contacts);
            this.contacts.clear();
            this.contacts.addAll(newContacts);
            notifyDataSetChanged();
        }
    }

    public void clearContacts() {
        this.contacts.clear();
        notifyDataSetChanged();
    }

    public interface OnInviteClickListener {
        void onInvite(int position, String id);
    }

    public void setOnInviteClickListener(OnInviteClickListener inviteClickListener) {
        this.inviteListener = inviteClickListener;
    }


}
