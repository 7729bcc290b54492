/*
 * Binds invite codes into RecyclerView rows that show each code and its creation time; the share
 * button of a row passes that row's code to the listener. Unlike the sibling adapters, setData
 * swaps the list reference rather than copying into a held list.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.invitecodelistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's invite codes; the share button of a row hands its code to the listener.
 */
public class InviteFriendsListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<invitecodelistModel.ResdataBean.ListBean> codes;
    private OnInviteItemListener listener;

    public InviteFriendsListAdapter(Context context, List<invitecodelistModel.ResdataBean.ListBean> codes) {
        this.context = context;
        // A null constructor argument becomes an empty list, so getItemCount starts at zero.
        this.codes = codes != null ? codes : new ArrayList<invitecodelistModel.ResdataBean.ListBean>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_invite_friends_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast is needed because the adapter uses the raw ViewHolder type; onCreateViewHolder
        // only ever builds MyViewHolder, so it holds.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.codeView.setText(codes.get(position).getCode());
        viewHolder.timeView.setText(codes.get(position).getAdd_time());
        viewHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the code at click time from whatever list is current, at the position
                    // captured when the row was bound.
                    listener.onInviteItem(position, codes.get(position).getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public void setData(List<invitecodelistModel.ResdataBean.ListBean> list) {
        // Replaces the reference without copying, so the caller's list becomes the backing data
        // and later edits to it show after the next notify.
        codes = list;
        notifyDataSetChanged();
    }

    public void setOnInviteItemListener(OnInviteItemListener listener) {
        this.listener = listener;
    }

    public interface OnInviteItemListener {
        void onInviteItem(int position, String code);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView codeView, timeView, shareView;

        public MyViewHolder(View view) {
            super(view);
            codeView = (TextView) view.findViewById(R.id.tv_invite_code);
            timeView = (TextView) view.findViewById(R.id.tv_invite_time);
            shareView = (TextView) view.findViewById(R.id.tv_invite_share);
        }
    }
}
