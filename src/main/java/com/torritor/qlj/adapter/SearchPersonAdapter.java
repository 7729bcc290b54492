/*
 * Shows user search results as rows with an avatar, a nickname and a follow button, and grows the
 * list page by page through appendPersons. A full bind goes through bindPerson. It loads the
 * avatar with Glide, styles the button from the isFollower string, with "1", "0" and any other
 * value as three cases, and wires taps to the two optional listeners. A bind with a non-empty
 * payload goes through bindFollowState, which only restyles the button. Paging state lives in
 * noMoreData and pageSize: a short appended page sets noMoreData, and clear resets it for a new
 * search.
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
import com.torritor.qlj.utils.XCRoundImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.sendcommSearchUserModel;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Built once in the constructor and reused for every row; placeholder and error are both the
     * default head portrait, so an empty or failing avatar URL still shows a portrait.
     */
    private final RequestOptions glideOptions;
    private FollowClickListener followListener = null;

    /**
     * Backing list for all rows; a non-empty list passed to the constructor is kept as the same
     * object, not copied, so the caller and adapter share it.
     */
    private List<sendcommSearchUserModel.ResdataBean> persons;
    private PersonClickListener personClickListener = null;

    /**
     * Becomes true once an appended page is shorter than pageSize; only clear sets it back to
     * false.
     */
    boolean noMoreData;
    /**
     * Expected rows per page, read by appendPersons and getPageCount; it must not be zero because
     * getPageCount divides by it.
     */
    int pageSize = 10;

    public SearchPersonAdapter(Context context, List<sendcommSearchUserModel.ResdataBean> persons) {
        this.context = context;
        // A null or empty argument is replaced by a new ArrayList so that appendPersons,
        // removeItem and clear always have a mutable list to work on.
        if (persons != null && persons.size() > 0) {
            this.persons = persons;
        } else {
            this.persons = new ArrayList<>();
        }

        this.noMoreData = false;

        glideOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait)
                .centerCrop();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interest_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // a non-empty payload only refreshes the follow button
        if (payloads.isEmpty()) {
            // No payload means a full rebind, as after notifyDataSetChanged or notifyItemChanged
            // without a payload object.
            bindPerson((MyViewHolder) viewHolder, position);
        } else {
            // The payload contents are never inspected; any non-empty list takes the button-only
            // path.
            bindFollowState((MyViewHolder) viewHolder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        bindPerson(holder, position);
    }

    /**
     * Has only two styles: "0" gets the follow prompt and every other value gets the followed
     * style, so unlike bindPerson there is no separate third label here.
     */
    public void bindFollowState(MyViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindPerson(holder, position);
        } else {
            if (persons.get(position).getIsFollower().equals("0")) {
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                holder.followButton.setText("+ 关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            } else {
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
    }

    /**
     * Listeners are set again on every bind because holders are recycled; each click handler
     * captures the position this row had when it was bound.
     */
    public void bindPerson(final MyViewHolder holder, final int position) {

        holder.nameView.setText(persons.get(position).getNickname());
        // Reports the user id of the bound row; the tap does nothing while no PersonClickListener
        // is set.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personClickListener != null) {
                    personClickListener.onPersonClick(v, persons.get(position).getUserId());
                }
            }
        });

        Glide.with(context).load(persons.get(position).getHeadimg())
                .apply(glideOptions)
                .into(holder.avatarView);

        // Three cases: "1" shows the followed label, "0" the follow prompt, and any other value a
        // third label drawn in the same style as "1".
        if(persons.get(position).getIsFollower().equals("1")){
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(context.getResources().getColor(R.color.blackText));
        }else {
            if(persons.get(position).getIsFollower().equals("0")){
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list));
                holder.followButton.setText("+ 关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.essential_colour));
            }else {
                holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.backgroud_bg_circle_list_un));
                holder.followButton.setText("互相关注");
                holder.followButton.setTextColor(context.getResources().getColor(R.color.blackText));
            }
        }
        // Passes the holder's current adapter position, while the user id and follow state are
        // read using the position captured at bind time.
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onFollowClick(holder.getAdapterPosition(), persons.get(position).getUserId(), persons.get(position).getIsFollower());
            }
        });
    }

    @Override
    public int getItemCount() {
        return persons != null ? persons.size() : 0;
    }

    /**
     * Null or empty input changes nothing. With pageSize 10, a page of 7 sets noMoreData, while a
     * full page of 10 leaves it false so that another page can be requested.
     */
    public void appendPersons(List<sendcommSearchUserModel.ResdataBean> persons) {
        if (persons != null && persons.size() > 0) {
            this.persons.addAll(persons);
            notifyDataSetChanged();
            if (persons.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void setFollowListener(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    /**
     * The position must be inside the list, or List.remove throws IndexOutOfBoundsException; the
     * full refresh after the removal notice rebinds the remaining rows, so their captured
     * positions are current again.
     */
    public void removeItem(int position) {
        this.persons.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        // Integer division by pageSize: with pageSize 10, 21 rows give 2 and 10 rows give 1.
        return persons.size() / pageSize;
    }

    /**
     * Empties the list and resets noMoreData so that paging starts over, as for a new query.
     */
    public void clear() {
        persons.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    /**
     * Receives the raw isFollower string so that the caller can decide whether the tap means
     * follow or unfollow.
     */
    public interface FollowClickListener {
        void onFollowClick(int position, String personId, String followed);
    }

    public void setPersonClickListener(PersonClickListener personClickListener) {
        this.personClickListener = personClickListener;
    }

    public interface PersonClickListener {
        void onPersonClick(View view, String personId);
    }

    /**
     * Caches the views of adapter_my_interest_list_item once per holder so that binds avoid
     * repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        XCRoundImageView avatarView;
        TextView nameView;
        TextView followButton;
        TextView labelView;

        public MyViewHolder(View itemView) {
            super(itemView);
            avatarView = (XCRoundImageView) itemView.findViewById(R.id.iv_my_friend_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_my_friend_name);
            followButton = (TextView) itemView.findViewById(R.id.tv_my_friend_send_message);
            labelView = (TextView) itemView.findViewById(R.id.tv_my_friend_label);
        }
    }
}
