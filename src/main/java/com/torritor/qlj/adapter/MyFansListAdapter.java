/*
 * Lists the user's fans with nickname, avatar and a follow button whose label and style come from
 * each fan's eachother flag. A tap on the avatar opens ActivityPersonalHomepage for that fan, and
 * a tap on the button hands position, user id and the flag to the OnFansClickListener. The adapter
 * never changes a fan's flag itself; the caller reloads data through replaceFans or clearFans,
 * which rewrite the one fans list in place.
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
import com.torritor.qlj.bean.GetMyInterestListModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnFansClickListener fanClickListener = null;
    /**
     * May be the caller's own list, since the constructor keeps a non-empty argument as is;
     * replaceFans and clearFans change it too.
     */
    private List<GetMyInterestListModel.ResdataBean> fans;
    private final Context context;
    /**
     * Created once and reused for every row: center-cropped to 50 by 50, with head_portrait while
     * loading and on error.
     */
    private final RequestOptions imageOptions;

    public MyFansListAdapter(Context context, List<GetMyInterestListModel.ResdataBean> fans) {
        this.context = context;
        if (fans != null && fans.size() > 0) {
            this.fans = fans;
        } else {
            this.fans = new ArrayList<>();
        }
        this.imageOptions = new RequestOptions()
                .centerCrop()
                .override(50, 50)
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        holder.nameText.setText(fans.get(position).getNickname());

        // The personal homepage receives the fan's user id under the "userId" extra, read from
        // fans when the avatar is tapped.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityPersonalHomepage.class);
                intent.putExtra("userId", fans.get(position).getUserid());
                context.startActivity(intent);
            }
        });

        Glide.with(context)
                .load(fans.get(position).getHeadimg())
                .apply(imageOptions)
                .into(holder.avatar);

        // An eachother of "0" shows the follow button in the confirm style; any other value shows
        // mutual-follow in gray, with both text color and background reset each bind for recycled
        // holders.
        if (fans.get(position).getEachother().equals("0")) {
            holder.actionButton.setText("关注");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
        } else {
            holder.actionButton.setText("互相关注");
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.blackText));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
        }

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fanClickListener != null) {
                    // The listener gets the current eachother value so it can choose the action;
                    // the button here only reports the tap.
                    fanClickListener.onFanAction(
                            position,
                            fans.get(position).getUserid(),
                            fans.get(position).getEachother()
                    );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fans != null ? fans.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView actionButton;
        TextView labelText;
        XCRoundImageView avatar;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatar = (XCRoundImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            actionButton = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelText = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
        }
    }

    // Replace the list with a new set of data
    public void replaceFans(List<GetMyInterestListModel.ResdataBean> fans) {
        // A null or empty list is ignored, so the old rows stay; call clearFans to show none.
        if (fans != null && fans.size() > 0) {
            this.fans.clear();
            this.fans.addAll(fans);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and redraws, leaving zero rows.
     */
    public void clearFans() {
        this.fans.clear();
        notifyDataSetChanged();
    }

    public interface OnFansClickListener {
        void onFanAction(int position, String userId, String eachother);
    }

    public void setOnFanClickListener(OnFansClickListener fanClickListener) {
        this.fanClickListener = fanClickListener;
    }


}
