/*
 * Shows a row of suggested users with a centre-cropped avatar and nickname, read from a list the
 * adapter copies into its own. The constructor copies the given users when not null; setData later
 * clears and refills the copy and redraws.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommPersonalInterestedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of people one may be interested in, avatar over nickname.
 */
public class CommPersonalInterestedAdapter extends RecyclerView.Adapter<CommPersonalInterestedAdapter.MyViewHolder> {
    private final Context context;
    private final List<sendcommPersonalInterestedModel.ResdataBean> users = new ArrayList<>();
    /**
     * Built once and shared by every bind; the default head image fills the view while loading and
     * when a load fails.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);

    public CommPersonalInterestedAdapter(Context context, List<sendcommPersonalInterestedModel.ResdataBean> users) {
        this.context = context;
        if (users != null) {
            this.users.addAll(users);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_interested_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind starts a new Glide load into the holder's image, which replaces any earlier
        // request for that recycled view.
        Glide.with(context).load(users.get(position).getHeadimg()).apply(options).into(holder.headImage);
        holder.nameText.setText(users.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * The list must not be null, since addAll is called on it unchecked; its rows are copied, so
     * later changes to it show only after another setData.
     */
    public void setData(List<sendcommPersonalInterestedModel.ResdataBean> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView headImage;
        TextView nameText;

        MyViewHolder(View view) {
            super(view);
            headImage = (RoundedImageView) view.findViewById(R.id.iv_interested_head);
            nameText = (TextView) view.findViewById(R.id.tv_interested_name);
        }
    }
}
