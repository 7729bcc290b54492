/*
 * Lists accounts in a RecyclerView as rows with an avatar, a nickname and a follow button whose
 * look depends on eachother. MyViewHolder finds the row views once and also saves the background
 * and text colors the layout gave the button. bindItem fills a row from interestList, starts
 * ActivityPersonalHomepage when the avatar is tapped, and passes follow-button taps to the
 * OnInterestClickListener. updateList, clearList and removeItem change interestList in place and
 * then notify the RecyclerView, so the rows are bound again.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

public class MyInterestListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final RequestOptions requestOptions;
    private OnInterestClickListener listener = null;
    /**
     * When the constructor gets a non-empty list it keeps the caller's list itself, so every
     * change made here also reaches the caller's list. Otherwise this is a new ArrayList.
     */
    private List<GetMyInterestListModel.ResdataBean> interestList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyInterestListAdapter(Context context, List<GetMyInterestListModel.ResdataBean> interestList) {
        this.context = context;
        if (interestList != null && interestList.size() > 0) {
            this.interestList = interestList;
        } else {
            this.interestList = new ArrayList<>();
        }
        requestOptions = new RequestOptions().centerCrop().override(50, 50)
                .placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        return new MyInterestListAdapter.MyViewHolder(view);
    }

    /**
     * Called on every bind, so the avatar and follow handlers are attached again each time. The
     * avatar handler reads the user id at the position passed in here.
     */
    public void bindItem(MyViewHolder myViewHolder, int position) {
        myViewHolder.nameText.setText(interestList.get(position).getNickname());
        myViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityPersonalHomepage.class);
                intent.putExtra("userId", interestList.get(position).getUserid());
                context.startActivity(intent);

            }
        });
        Glide.with(context).load(interestList.get(position).getHeadimg()).apply(requestOptions).into(myViewHolder.headImage);
        // eachother must not be null. "0" and "2" set the background, text and color. Any other
        // value sets the text and restores the background and color the layout gave the button.
        if (interestList.get(position).getEachother().equals("0")) {
            myViewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_gray_two));
            myViewHolder.followButton.setText("已关注");
            myViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.blackText));
        } else if (interestList.get(position).getEachother().equals("2")) {
            myViewHolder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_confirm));
            myViewHolder.followButton.setText("关注");
            myViewHolder.followButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            myViewHolder.followButton.setBackground(myViewHolder.defaultBackground);
            myViewHolder.followButton.setText("互相关注");
            myViewHolder.followButton.setTextColor(myViewHolder.defaultTextColors);
        }
        myViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the holder's current adapter position but reads the user id at the
                // position bound above. The third argument is the button text bound above, one of
                // the three labels. listener is used without a null check, so
                // setOnInterestClickListener must run before any follow button is tapped.
                listener.onInterestClick(myViewHolder.getAdapterPosition(), interestList.get(position).getUserid(), myViewHolder.followButton.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return interestList != null ? interestList.size() : 0;
    }

    /**
     * A null or empty list is ignored and the current rows stay. Use clearList to empty the
     * adapter.
     */
    public void updateList(List<GetMyInterestListModel.ResdataBean> list) {
        if (list != null && list.size() > 0) {
            interestList.clear();
            interestList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList() {
        interestList.clear();
        notifyDataSetChanged();
    }

    public void setOnInterestClickListener(OnInterestClickListener onInterestClickListener) {
        listener = onInterestClickListener;
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside the list.
     * notifyItemRemoved lets the row animate out. The notifyDataSetChanged after it rebinds the
     * rows that moved up, so their click handlers capture their new positions.
     */
    public void removeItem(int position) {
        interestList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public interface OnInterestClickListener {
        void onInterestClick(int position, String userId, CharSequence charSequence);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView headImage;
        TextView nameText;

        TextView labelText;

        TextView followButton;

        /**
         * Read from the newly inflated layout, before bindItem changes anything. This lets the
         * fallback branch restore the original look on a recycled holder that last showed "0" or
         * "2".
         */
        Drawable defaultBackground;

        ColorStateList defaultTextColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_my_friend_head);
            nameText = itemView.findViewById(R.id.tv_my_friend_name);
            followButton = itemView.findViewById(R.id.tv_my_friend_send_message);
            defaultBackground = followButton.getBackground();
            defaultTextColors = followButton.getTextColors();
            labelText = itemView.findViewById(R.id.tv_my_friend_label);
        }

    }
}
