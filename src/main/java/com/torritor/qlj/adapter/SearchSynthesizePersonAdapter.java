/*
 * Shows user search results in a RecyclerView, one row per user with level name, nickname and
 * avatar. The constructor sets up the backing list, which setUsers and clearUsers later replace or
 * empty in place before redrawing the whole view. bindItem reads the row's user afresh on every
 * bind. Row taps go to the single OnUserClickListener set through setOnUserClickListener, which
 * receives the row position and that user's id; while no listener is set, taps do nothing.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommSearchAllModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSynthesizePersonAdapter extends RecyclerView.Adapter{
    private final Context context;
    /**
     * Never null after construction: it holds either the caller's non-empty list or a new empty
     * one, and setUsers and clearUsers change it in place rather than reassigning it.
     */
    private List<sendcommSearchAllModel.ResdataBean.UserBean> users;
    private OnUserClickListener listener = null;
    private final RequestOptions options;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so this cast to MyViewHolder always holds.
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public SearchSynthesizePersonAdapter(Context context, List<sendcommSearchAllModel.ResdataBean.UserBean> users){
        this.context = context;
        // A null or empty argument is swapped for a fresh ArrayList so that later clear and addAll
        // calls have a list to act on; a non-empty one is kept by reference, not copied.
        if(users != null && users.size() > 0){
            this.users = users;
        } else {
            this.users = new ArrayList<>();
        }
        // Avatar requests show the head_portrait image while loading and on error, and crop the
        // picture to fill the view.
        options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
    }

    public MyViewHolder createItemViewHolder(ViewGroup group, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_interested_item,group,false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        holder.levelView.setText(users.get(position).getUserLevelName());
        holder.nameView.setText(users.get(position).getNickname());
        // The follow button is hidden on every bind, but the styling below still runs. It is keyed
        // on isFollower being "1" or "0"; any other value leaves whatever styling the recycled
        // holder had before.
        holder.followView.setVisibility(View.GONE);
        if(users.get(position).getIsFollower().equals("1")){
            holder.followView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.followView.setText("已关注");
            holder.followView.setTextColor(context.getResources().getColor(R.color.blackText));
        }else if(users.get(position).getIsFollower().equals("0")){
            holder.followView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
            holder.followView.setText("+ 关注");
            holder.followView.setTextColor(context.getResources().getColor(R.color.essential_colour));
        }
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // Loading into the holder's image view replaces any request that a recycled holder still
        // had on that view.
        Glide.with(context).load(users.get(position).getHeadimg()).apply(options).into(holder.headView);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // Uses the position captured when this row was bound, both as the reported
                    // position and to look up the user id.
                    listener.onItemClick(position,users.get(position).getUserId());
                }
            }
        });
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView levelView;
        TextView nameView;
        TextView followView;
        RoundedImageView headView;
        RelativeLayout itemLayout;
        ImageView titleView;
        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.tv_circle_interested_name);
            levelView = (TextView)itemView.findViewById(R.id.tv_circle_interested_line);
            followView = (TextView)itemView.findViewById(R.id.tv_circle_interested_message);
            titleView = (ImageView)itemView.findViewById(R.id.iv_circle_interested_title);
            headView = (RoundedImageView)itemView.findViewById(R.id.iv_circle_interested_head);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_circle_interested_layout);
        }
    }

    public interface OnUserClickListener {
        void onItemClick(int Position,String userId);
    }

    /**
     * Replaces all rows with the given users and redraws the list. A null or empty argument is
     * ignored and leaves the current rows in place, so clearUsers is the way to empty the list.
     */
    public void setUsers(List<sendcommSearchAllModel.ResdataBean.UserBean> users) {
        if(users != null && users.size() > 0){
            this.users.clear();
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    public void clearUsers(){
        // Empties the list in place and redraws, after which getItemCount returns 0.
        this.users.clear();
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }
}
