/*
 * Shows the user's circles from sendCommFindCoterieModel rows, kept in the adapter's own list. The
 * host calls clearCircles before a fresh load and appendCircles for each page that arrives, then
 * reads isNoMoreData to decide whether to ask for another page. removeItem drops one row in place.
 * Taps and long presses go to listeners the host sets, each with the row's current position and
 * the circle id.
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
import com.torritor.qlj.bean.sendCommFindCoterieModel;

import java.util.ArrayList;
import java.util.List;

/**
 * My circles, pinned ones marked; a tap opens one, a long press offers pinning and quitting.
 */
public class MyCircleListAdapter extends RecyclerView.Adapter<MyCircleListAdapter.MyViewHolder> {
    private final Context context;
    /**
     * An owned copy that the constructor and appendCircles add into, so later changes to the
     * caller's lists do not alter the rows shown.
     */
    private final List<sendCommFindCoterieModel.ResdataBean> circles = new ArrayList<>();
    /**
     * Built once and used by every bind; the head portrait image shows while a cover loads and
     * also when the load fails.
     */
    private final RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait);
    private OnCircleItemClickListener onCircleItemClickListener;
    private OnCircleItemLongClickListener onCircleItemLongClickListener;
    /**
     * Becomes true once a page shorter than pageSize arrives, and is reset only by clearCircles.
     */
    private boolean noMoreData;
    private final int pageSize = 10;

    public MyCircleListAdapter(Context context, List<sendCommFindCoterieModel.ResdataBean> circles) {
        this.context = context;
        if (circles != null) {
            this.circles.addAll(circles);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my_circle_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final sendCommFindCoterieModel.ResdataBean circle = circles.get(position);
        Glide.with(context).load(circle.getCoterieImage()).apply(options).into(holder.circleImage);
        holder.nameText.setText(circle.getCoterieName());
        // The count gets a "人" suffix, so a count of 12 shows "12人".
        holder.peopleText.setText(circle.getCoteriePeopleNum() + "人");
        // Only the exact string "1" shows the pinned label. Null or any other value sets it GONE,
        // so it takes no space, and a recycled row never keeps another circle's label.
        holder.topText.setVisibility("1".equals(circle.getIsTop()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    // getAdapterPosition gives the row's index at tap time, which stays correct
                    // after removeItem shifts the rows below. It is NO_POSITION (-1) while the row
                    // is being updated.
                    onCircleItemClickListener.onItemClick(holder.getAdapterPosition(), circle.getCoterieId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onCircleItemLongClickListener != null) {
                    onCircleItemLongClickListener.onItemLongClick(holder.getAdapterPosition(), circle.getCoterieId());
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    public void appendCircles(List<sendCommFindCoterieModel.ResdataBean> list) {
        circles.addAll(list);
        // With a page size of 10, a page of 7 sets the flag and a page of exactly 10 leaves it
        // false. The end is then known only after one more request returns 0 rows (0 < 10).
        noMoreData = list.size() < pageSize;
        notifyDataSetChanged();
    }

    public void clearCircles() {
        circles.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        circles.remove(position);
        // notifyItemRemoved animates only this row out; the rows below move up without being
        // rebound. Because of that, the listeners read getAdapterPosition instead of the position
        // they were bound with.
        notifyItemRemoved(position);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setOnCircleItemClickListener(OnCircleItemClickListener listener) {
        onCircleItemClickListener = listener;
    }

    public void setOnCircleItemLongClickListener(OnCircleItemLongClickListener listener) {
        onCircleItemLongClickListener = listener;
    }

    public interface OnCircleItemClickListener {
        void onItemClick(int position, String coterieId);
    }

    public interface OnCircleItemLongClickListener {
        void onItemLongClick(int position, String coterieId);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView circleImage;
        TextView nameText;
        TextView peopleText;
        TextView topText;

        MyViewHolder(View view) {
            super(view);
            circleImage = (RoundedImageView) view.findViewById(R.id.ri_my_circle_image);
            nameText = (TextView) view.findViewById(R.id.tv_my_circle_name);
            peopleText = (TextView) view.findViewById(R.id.tv_my_circle_person_amount);
            topText = (TextView) view.findViewById(R.id.tv_my_circle_top);
        }
    }
}
