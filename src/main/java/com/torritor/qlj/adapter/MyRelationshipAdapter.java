/*
 * Displays ChainBean entries in a RecyclerView, each row holding only a round avatar loaded with
 * Glide and a nickname. onCreateViewHolder inflates adapter_my_relation_item, and MyViewHolder
 * looks up the two views once. bindItem fills them from chainList at the bound position.
 * updateList and clearList change chainList in place and redraw every row.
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
import com.torritor.qlj.bean.FriendchainModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyRelationshipAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * When the constructor gets a non-empty list it keeps the caller's list itself, so updateList
     * and clearList change the caller's list too. A null or empty argument gives a new ArrayList.
     */
    private List<FriendchainModel.ResdataBean.ChainBean> chainList;
    private final RequestOptions requestOptions;
    private OnChainClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyRelationshipAdapter(Context context, List<FriendchainModel.ResdataBean.ChainBean> chainList) {
        this.context = context;
        if (chainList != null && chainList.size() > 0) {
            this.chainList = chainList;
        } else {
            this.chainList = new ArrayList<>();
        }
        // Avatars are center-cropped and decoded at 50 by 50 pixels. head_portrait shows while
        // loading and also when the load fails.
        requestOptions = new RequestOptions().centerCrop().override(50, 50)
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_relation_item, parent, false);
        return new MyRelationshipAdapter.MyViewHolder(view);
    }

    public void bindItem(MyViewHolder myViewHolder, int position) {
        myViewHolder.nameText.setText(chainList.get(position).getNickname());
        Glide.with(context).load(chainList.get(position).getHeadimg()).apply(requestOptions).into(myViewHolder.headImage);
    }

    @Override
    public int getItemCount() {
        return chainList != null ? chainList.size() : 0;
    }

    /**
     * A null or empty list is ignored and no notify is sent, so the old rows stay on screen.
     * clearList is the call that empties it.
     */
    public void updateList(List<FriendchainModel.ResdataBean.ChainBean> list) {
        if (list != null && list.size() > 0) {
            chainList.clear();
            chainList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        chainList.clear();
        notifyDataSetChanged();
    }

    public void setOnChainClickListener(OnChainClickListener onChainClickListener) {
        listener = onChainClickListener;
    }

    public interface OnChainClickListener {
        void onChainClick(int position, String nickanme, String headimg);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView headImage;
        TextView nameText;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_my_head);
            nameText = itemView.findViewById(R.id.tv_my_name);
        }

    }
}
