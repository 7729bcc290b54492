/*
 * Binds the user's spaces to swipeable RecyclerView rows, where each row's status code sets the
 * status text and picks which action entries are visible. All data sits in one list. The
 * constructor adopts or creates it, setData refills it, clear empties it and removeItem shrinks
 * it, and each of these is followed by a change notification. Taps on edit, put, delete, time,
 * calendar and the swipe delete button go to listeners set through setters, passing the row
 * position, the space id and sometimes the status or step. The edit, put, delete and time
 * listeners are optional and are checked for null before use.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.GetspaceListModel;
import com.torritor.qlj.utils.SwipeMenuLayout.SwipeMenuLayout;
import com.torritor.qlj.utils.listener.OnSpaceActionListener;

import java.util.ArrayList;
import java.util.List;

public class MySpaceListAdapter extends RecyclerView.Adapter<MySpaceListAdapter.MyViewHolder> {

    // 上下文对象
    private final Context context;
    //空间
    private List<GetspaceListModel.ResdataBean> spaceList;
    //图片配置信息
    private final RequestOptions options;

    /**
     * A non-empty list is kept by reference, so changes made here through setData, clear or
     * removeItem also reach the caller's list. A null or empty list is replaced by a new
     * ArrayList, so spaceList is never null.
     */
    public MySpaceListAdapter(Context context, List<GetspaceListModel.ResdataBean> list) {
        this.context = context;
        //判空操作
        if (list != null && list.size() > 0) {
            this.spaceList = list;
        } else {
            this.spaceList = new ArrayList<>();
        }

        // One options object serves every row: covers are center-cropped, and the portrait image
        // shows while loading and when loading fails.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.img_portrait)
                .error(R.mipmap.img_portrait);
    }

    /**
     * viewType is ignored because every row uses one layout, and its root is cast to
     * SwipeMenuLayout during binding.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取视图
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_my_space, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Configures the row's swipe menu, then picks the visible entries from the status code. "1"
     * shows edit, "2" shows none, "-2" shows edit and the failure reason, "9" shows delete, time
     * and the corner icon, and "-9" shows edit and put. The status must not be null because equals
     * is called on it. For any other code no branch runs, so a recycled holder keeps the text and
     * visibilities of the item it showed before.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // 配置侧滑菜单
        ((SwipeMenuLayout)holder.itemView).setIos(false)
        .setLeftSwipe(true);
        //数据展示
        //判断空间的状态
        if (spaceList.get(position).getStatus().equals("1")) {
            // 状态-待发布
            holder.statusView.setText("待发布");
            // 编辑按钮
            holder.compileView.setVisibility(View.VISIBLE);
            // 删除按钮
            holder.deleteView.setVisibility(View.GONE);
            //时间
            holder.timeView.setVisibility(View.GONE);
            //放入房票
            holder.putView.setVisibility(View.GONE);
            // 原因
            holder.reasonView.setVisibility(View.GONE);
            // 角标
            holder.iconLayout.setVisibility(View.GONE);

        } else if (spaceList.get(position).getStatus().equals("2")) {
            // 状态-审核中
            holder.statusView.setText("审核中");
            // 编辑按钮
            holder.compileView.setVisibility(View.GONE);
            // 删除按钮
            holder.deleteView.setVisibility(View.GONE);
            //时间
            holder.timeView.setVisibility(View.GONE);
            //放入房票
            holder.putView.setVisibility(View.GONE);
            // 原因
            holder.reasonView.setVisibility(View.GONE);
            //角标显示
            holder.iconLayout.setVisibility(View.GONE);

        } else if (spaceList.get(position).getStatus().equals("-2")) {
            // 状态-审核失败
            holder.statusView.setText("审核失败");
            // 编辑按钮
            holder.compileView.setVisibility(View.VISIBLE);
            // 删除按钮
            holder.deleteView.setVisibility(View.GONE);
            //时间
            holder.timeView.setVisibility(View.GONE);
            //放入房票
            holder.putView.setVisibility(View.GONE);
            // 原因
            holder.reasonView.setVisibility(View.VISIBLE);
            // 角标
            holder.iconLayout.setVisibility(View.GONE);

            // String concatenation puts the text null after the prefix when the failure
            // description is null.
            holder.reasonView.setText("原因：" + spaceList.get(position).getFailDesc());

        } else if (spaceList.get(position).getStatus().equals("9")) {
            // 状态-已发布
            holder.statusView.setText("已发布");
            // 编辑按钮
            holder.compileView.setVisibility(View.GONE);
            // 删除按钮
            holder.deleteView.setVisibility(View.VISIBLE);
            //时间
            holder.timeView.setVisibility(View.VISIBLE);
            //放入房票
            holder.putView.setVisibility(View.GONE);
            // 原因
            holder.reasonView.setVisibility(View.GONE);
            holder.reasonView.setVisibility(View.GONE);
            // 角标
            holder.iconLayout.setVisibility(View.VISIBLE);

        } else if (spaceList.get(position).getStatus().equals("-9")) {
            // 状态-待发布
            holder.statusView.setText("待发布");
            // 编辑按钮
            holder.compileView.setVisibility(View.VISIBLE);
            // 删除按钮
            holder.deleteView.setVisibility(View.GONE);
            //时间
            holder.timeView.setVisibility(View.GONE);
            //放入房票
            holder.putView.setVisibility(View.VISIBLE);
            // 原因
            holder.reasonView.setVisibility(View.GONE);
            // 角标
            holder.iconLayout.setVisibility(View.GONE);
        }
        // The calendar entry copies the time entry's visibility when a calendar listener is set,
        // so it appears only on status "9" rows. Without a listener it stays hidden whatever the
        // status.
        holder.calendarView.setVisibility(calendarListener != null ? holder.timeView.getVisibility() : View.GONE);
        //空间标签
        holder.labelView.setText(spaceList.get(position).getSpaceTitle());
        //查看数
        holder.checkView.setText(spaceList.get(position).getLiveNum());
        // 评论数
        holder.shareView.setText(spaceList.get(position).getCommentNum());
        //收藏数
        holder.collectView.setText(spaceList.get(position).getCollectionNum());

        // Loads the cover with the shared options, tying the request to the adapter's context
        // rather than to the row.
        Glide.with(context)
                .load(spaceList.get(position).getImage())
                .apply(options)
                .into(holder.coverImage);

        //点击跳转到空间编辑页面
        holder.compileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compileListener != null) {
                    // position is the index captured when this row was bound, so the id and step
                    // are read from whatever item sits at that index when tapped.
                    compileListener.onCompileClick(position, spaceList.get(position).getSpaceId(), spaceList.get(position).getStep());
                }
            }
        });

        //点击放入房票
        holder.putView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (putListener != null) {
                    putListener.onPutClick(position, spaceList.get(position).getSpaceId());
                }
            }
        });

        //点击删除
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(position, spaceList.get(position).getSpaceId());
                }
            }
        });

        // 点击时间
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListener != null) {
                    // Passes the current status along with the id, so the listener knows which
                    // state the space is in.
                    timeListener.onTimeClick(position,spaceList.get(position).getSpaceId(),spaceList.get(position).getStatus());
                }
            }
        });

        holder.calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This can only be tapped while the calendar entry is visible, and by the rule
                // above that requires a registered calendar listener.
                calendarListener.onCalendar(position, spaceList.get(position).getSpaceId(), spaceList.get(position).getStatus());
            }
        });

        // 删除
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭删除
                ((SwipeMenuLayout)holder.itemView).quickClose();

                // The swipe menu is closed at once before the listener runs, so a row the listener
                // removes or changes does not stay open.
                swipeDeleteListener.onSpaceStatusChange(position,
                        spaceList.get(position).getSpaceId(),spaceList.get(position).getStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        // spaceList is never null after construction, so this is the list size.
        return spaceList != null ? spaceList.size() : 0;
    }

    // 添加数据
    public void setData(List<GetspaceListModel.ResdataBean> list) {
        // 判空操作
        if (list != null && list.size() > 0) {
            // Only a non-empty list replaces the items. Null or empty input leaves them as they
            // are, so clear must be used to show an empty list. The same list object is emptied
            // and refilled, so a list adopted by the constructor changes too.
            spaceList.clear();
            spaceList.addAll(list);
            notifyDataSetChanged();
        }
    }

    // 清空数据
    public void clear() {
        // 清空集合中的对象
        spaceList.clear();
        // Full refresh after emptying; getItemCount then returns 0.
        notifyDataSetChanged();
    }


    //对外编辑
    private OnCompileClickListener compileListener = null;

    // 对外公布 编辑的接口
    public interface OnCompileClickListener {
        // 方法  点击编辑
        void onCompileClick(int position, String spaceId, String step);
    }

    /**
     * Each click handler reads its listener field when tapped, so a listener set or replaced after
     * binding takes effect on the next tap.
     */
    public void setCompileListener(OnCompileClickListener compileListener) {
        this.compileListener = compileListener;
    }


    // 对外删除
    private OnDeleteClickListener deleteListener = null;

    // 公布的删除接口
    public interface OnDeleteClickListener {
        // 删除的方法
        void onDeleteClick(int position, String spaceId);
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    // 对外放入房票
    private OnPutClickListener putListener = null;

    // 公布的放入房票接口
    public interface OnPutClickListener {
        void onPutClick(int position, String spaceId);
    }

    public void setPutListener(OnPutClickListener putListener) {
        this.putListener = putListener;
    }

    // 对外时间
    private OnTimeClickListener timeListener = null;

    // 公布的时间接口
    public interface OnTimeClickListener {
        void onTimeClick(int position, String spaceId, String status);
    }

    public void setTimeListener(OnTimeClickListener timeListener) {
        this.timeListener = timeListener;
    }

    // 对外滑动删除
    private OnSpaceActionListener swipeDeleteListener;

    // 房态日历
    private OnCalendarListener calendarListener = null;

    /**
     * spaceFlag receives the item's status code.
     */
    public interface OnCalendarListener {
        void onCalendar(int position, String spaceId, String spaceFlag);
    }

    /**
     * Set this before rows are bound, because binding reads it to decide whether the calendar
     * entry shows.
     */
    public void setOnCalendarListener(OnCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * position must lie between 0 and size minus one, or List.remove throws
     * IndexOutOfBoundsException. The full refresh after the removal notice rebinds the remaining
     * rows, so their handlers capture their new positions. For example, removing index 1 of 3
     * makes the item that was at 2 bind as 1.
     */
    public void removeItem(int position){
        spaceList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Must be set before a user can tap a row's swipe delete button, because that handler calls
     * this listener directly.
     */
    public void setSwipeDeleteListener(OnSpaceActionListener swipeDeleteListener) {
        this.swipeDeleteListener = swipeDeleteListener;
    }


    // 自定义的MyViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView coverImage;
        TextView labelView, reasonView, checkView, shareView, collectView, compileView, deleteView, timeView, putView, statusView, calendarView;
        LinearLayout iconLayout;
        TextView extraView;
        Button deleteButton;//删除

        /**
         * Each child view is looked up once here, so binding only sets values; the layout must
         * contain all these ids.
         */
        public MyViewHolder(View view) {
            super(view);
            // 基于view
            coverImage = (RoundedImageView) view.findViewById(R.id.img_space_list_image);
            statusView = (TextView) view.findViewById(R.id.tv_space_share_title);
            labelView = (TextView) view.findViewById(R.id.tv_space_share_label);
            reasonView = (TextView) view.findViewById(R.id.tv_space_share_reason);
            iconLayout = (LinearLayout) view.findViewById(R.id.ll_space_list_icon);
            checkView = (TextView) view.findViewById(R.id.tv_space_check);
            collectView = (TextView) view.findViewById(R.id.tv_space_collect);
            shareView = (TextView) view.findViewById(R.id.tv_space_share);
            timeView = (TextView) view.findViewById(R.id.tv_space_list_time);
            deleteView = (TextView) view.findViewById(R.id.tv_space_list_del);
            compileView = (TextView) view.findViewById(R.id.tv_space_list_compile);
            putView = (TextView) view.findViewById(R.id.tv_space_list_put);
            calendarView = (TextView) view.findViewById(R.id.tv_space_list_calendar);



            // deleteButton sits in the swipe menu and is handled separately from the deleteView
            // entry in the row.
            deleteButton = (Button)view.findViewById(R.id.btnDelete);


        }

    }

}
