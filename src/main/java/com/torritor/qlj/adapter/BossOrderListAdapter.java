/*
 * Shows landlord booking orders with an image, request number, stay dates, guest summary, price
 * and buttons whose visibility and label depend on the order's status string. Rows in status "2"
 * may also show a mm:ss countdown driven by an Android CountDownTimer. Each timer is stored both
 * on the holder and in countDownTimers, so a rebind cancels the holder's previous timer and
 * cancelCountdowns can stop every timer the adapter has started. Paging state lives here too:
 * addOrders appends a page and sets noMoreData when that page is shorter than pageSize, and
 * clearOrders resets both the list and the flag. Clicks go to the order-action listener or the
 * cancel listener, or open ActivityBossOrderDetails with the request number.
 */
package com.torritor.qlj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.activity.order.ActivityBossOrderDetails;
import com.torritor.qlj.bean.LandlordOrderModel;
import com.torritor.qlj.utils.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BossOrderListAdapter extends RecyclerView.Adapter {
    /**
     * Reference moment in epoch milliseconds, given by setTimestamp. bindItem subtracts the time
     * elapsed since it from each countdown.
     */
    private long timestamp;
    private Context context;
    /**
     * Set once a page shorter than pageSize arrives; cleared only by clearOrders or the
     * constructor.
     */
    boolean noMoreData;
    private RequestOptions requestOptions;
    private RequestManager requestManager;
    private OnPayClickListener payListener = null;
    private OnOrderActionListener orderActionListener = null;
    private List<LandlordOrderModel.ResdataBean> orders;
    int pageSize = 10;
    private OnCancelClickListener cancelListener = null;

    public BossOrderListAdapter(Context context, List<LandlordOrderModel.ResdataBean> orders) {
        this.context = context;
        if (orders != null && orders.size() > 0) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
        noMoreData = false;
        // One Glide request setup shared by all rows: center-cropped, with the same placeholder
        // image while loading and on error.
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.addimg_icon)
                .error(R.mipmap.addimg_icon);
        requestManager = Glide.with(context);
        // Created in the constructor because bindItem puts timers into it; cancelCountdowns also
        // checks it for null.
        countDownTimers = new SparseArray<>();
    }

    public MyViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_space_stay_single_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        String updateTime = orders.get(position).getUpdateTime();
        String expireTime = orders.get(position).getExpireTime();
        String currentTime = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");

        // Milliseconds elapsed since the timestamp set through setTimestamp, for example 60,000 if
        // that was one minute ago.
        long systemTime = System.currentTimeMillis() - timestamp;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // compareTime takes the current time and the expiry time as strings in the same pattern
        // that sdf uses to parse all three times below.
        int compareTime = DateUtils2.compareTime(currentTime, expireTime);

        // A recycled holder may still carry the timer started for the order it showed before.
        // Cancelling it first stops that timer from writing into this row's countdown text.
        if(holder.countDownTimer!=null){
            holder.countDownTimer.cancel();
        }

        requestManager
                .load(orders.get(position).getImageSrc())
                .apply(requestOptions)
                .into(holder.roomImage);
        holder.orderNoText.setText("申请单号:" + orders.get(position).getRequestNo());
        Log.i("qaz", "onBindViewHolder: " + position  + "=======" + orders.get(position).getRequestNo());
        holder.checkinText.setText(orders.get(position).getCheckin() + " 至 " + orders.get(position).getCheckout());
        holder.orderTimeText.setText(orders.get(position).getUpdateTime());
        // With no guests, peopleText is cleared.
        if (orders.get(position).getGuests().size() != 0) {
            // Only the first guest's name is shown, followed by total guests and nights. getGuests
            // must not return null, or size() throws.
            holder.peopleText.setText(orders.get(position).getGuests().get(0).getFullname() + "   " + orders.get(position).getTotalGuests() + "人" + "  " + orders.get(position).getNightNum() );
        } else {
            holder.peopleText.setText("");
        }
        holder.roomNameText.setText(orders.get(position).getSpaceTitle());
        holder.ticketsText.setText(orders.get(position).getRoomNumber());
        holder.priceText.setText(orders.get(position).getTotalPrice());

        // getStatus must be non-null since equals is called on it. Statuses not matched by any
        // branch fall to the last one, which shows only the remove button.
        if (orders.get(position).getStatus().equals("2")) {// 待确认
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("确认");
            holder.actionButton.setText("待确认");
            holder.removeButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
            // The countdown shows only when DateUtils2.compareTime(current, expire) returns 3.
            if (compareTime == 3) {
                holder.countdownText.setVisibility(View.VISIBLE);
                try {
                    Date d1 = sdf.parse(updateTime);
                    Date d2 = sdf.parse(currentTime);
                    Date d3 = sdf.parse(expireTime);
                    //毫秒ms
                    long diff1 = d2.getTime() - d1.getTime();
                    // Remaining time is expire minus current minus systemTime. With expire
                    // 10:30:00, current 10:20:00 and systemTime 60,000, diff is 600,000 − 60,000 =
                    // 540,000 ms, so the countdown starts near 09:00.
                    long diff = d3.getTime() - d2.getTime() - systemTime;

                    // A remaining time of zero or less hides the countdown instead of starting a
                    // timer.
                    if (diff > 0) {
                        // Ticks once per second. Each tick formats the milliseconds left with
                        // formatCountdown, and the finish shows 00:00.
                        holder.countDownTimer= new CountDownTimer(diff, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.countdownText.setText(formatCountdown(millisUntilFinished));
                            }
                            @Override
                            public void onFinish() {
                                holder.countdownText.setText("00:00");
                            }
                        }.start();
                        // Keyed by the hash code of the countdown TextView, so rebinding the same
                        // view replaces its entry and the map keeps one timer per view for
                        // cancelCountdowns.
                        countDownTimers.put( holder.countdownText.hashCode(),holder.countDownTimer);

                    } else {
                        holder.countdownText.setVisibility(View.GONE);
                    }

                } catch (ParseException e) {
                    // A time that does not match the pattern ends this branch here after the stack
                    // trace, and no timer is started.
                    e.printStackTrace();
                }

            }else {
                holder.countdownText.setVisibility(View.GONE);
            }
        }else if (orders.get(position).getStatus().equals("4")) {
            // Statuses "4" and "5" each show only the pay button, with its own label. The
            // order-action listener receives the status, so it can tell them apart.
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("确认入住");
            holder.removeButton.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }else if (orders.get(position).getStatus().equals("5")) {// 待确认离店
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("确认离店");
            holder.removeButton.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        } else if (orders.get(position).getStatus().equals("6")) {
            // For status "6" the pay button appears only when getIsStory is "1"; getIsStory must
            // be non-null here.
            holder.removeButton.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
            if (orders.get(position).getIsStory().equals("1")) {
                holder.payButton.setVisibility(View.VISIBLE);
                holder.payButton.setText("查看故事");
            } else {
                holder.payButton.setVisibility(View.GONE);
            }
        } else if (orders.get(position).getStatus().equals("-3")) {
            // Status "-3" and every unmatched status show only the remove button, which reports to
            // the cancel listener.
            holder.payButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.countdownText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }

        // Handlers are reattached on every bind and use the position captured now. The add, clear
        // and remove methods end with notifyDataSetChanged, which rebinds rows so those positions
        // follow the list.
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderActionListener != null) {
                    // Without a registered OnOrderActionListener the click does nothing. The
                    // listener gets the status and the story flag, so one callback serves every
                    // button label.
                    orderActionListener.onClick10(position, orders.get(position).getRequestNo(), orders.get(position).getStatus(), orders.get(position).getSpaceId(),orders.get(position).getIsStory());
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the details screen needs no listener: the activity is started straight
                // from the adapter's context, with the request number as an extra.
                Intent intent = new Intent(context, ActivityBossOrderDetails.class);
                intent.putExtra("requestNo", orders.get(position).getRequestNo());
                context.startActivity(intent);
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick9(position, orders.get(position).getRequestNo(), orders.get(position).getSpaceId());
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView roomImage;
        TextView orderNoText;
        TextView actionButton;
        TextView orderTimeText;
        TextView checkinText;
        TextView peopleText;
        TextView roomNameText;
        TextView countdownText;
        LinearLayout layout;
        TextView againButton;
        TextView payButton;
        TextView storyButton;
        TextView messageButton;
        TextView removeButton;
        TextView priceText;
        TextView ticketsText;
        /**
         * Timer owned by this holder's current binding; bindItem cancels it before binding a new
         * order.
         */
        CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            roomImage = itemView.findViewById(R.id.iv_my_stay_single_room_image);
            orderNoText = itemView.findViewById(R.id.tv_my_stay_single_room_order);
            actionButton = itemView.findViewById(R.id.tv_my_stay_single_room_button);
            orderTimeText = itemView.findViewById(R.id.tv_my_stay_single_room_order_time);
            checkinText = itemView.findViewById(R.id.tv_my_stay_single_room_time);
            peopleText = itemView.findViewById(R.id.tv_my_stay_single_room_people);
            roomNameText = itemView.findViewById(R.id.tv_my_stay_single_room_name);
            layout = itemView.findViewById(R.id.ll_my_stay_single_room_layout);
            againButton = itemView.findViewById(R.id.tv_order_list_again);
            payButton = itemView.findViewById(R.id.tv_order_list_pay);
            storyButton = itemView.findViewById(R.id.tv_order_list_story);
            messageButton = itemView.findViewById(R.id.tv_order_list_message);
            removeButton = itemView.findViewById(R.id.tv_order_list_remove);
            priceText = itemView.findViewById(R.id.tv_my_stay_single_room_price_info);
            ticketsText = itemView.findViewById(R.id.tv_my_stay_single_room_tickets_info);
            countdownText = itemView.findViewById(R.id.tv_my_stay_single_room_countdown);
        }
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public void addOrders(List<LandlordOrderModel.ResdataBean> orders) {
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
            notifyDataSetChanged();

            // A short page marks the end: with pageSize 10, a page of 7 sets noMoreData, while a
            // page of 10 leaves it false. Null or empty input changes nothing, not even the flag.
            if (orders.size() < pageSize) {
                noMoreData = true;
            }
        }
    }

    public void clearOrders() {
        orders.clear();
        noMoreData = false;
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
        // Integer division plus one: 20 orders with pageSize 10 give 3, 15 give 2 and none give 1.
        // A pageSize of 0 makes this throw ArithmeticException.
        return orders.size() / pageSize + 1;
    }

    /**
     * Only stored; bindItem never calls the OnPayClickListener.
     */
    public void setPayListener(OnPayClickListener payListener) {
        this.payListener = payListener;
    }

    public void setOrderActionListener(OnOrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    public interface OnOrderActionListener {
        void onClick10(int position, String requestNo, String status, String spaceId, String isStory);
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnPayClickListener {
        void onClick8(int position, String requestNo, String status, String spaceId);
    }

    public interface OnCancelClickListener {
        void onClick9(int position, String requestNo, String spaceId);
    }

    public void removeOrder(int position) {
        // position must be in range or List.remove throws. The full refresh after the removal
        // notice rebinds every row, so click handlers get current positions.
        orders.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }


    /**
     * Holds every timer bindItem starts, keyed by the countdown view's hash code; only
     * cancelCountdowns reads it.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    /**
     * Schedules a repeating java.util.Timer task that runs at once and then every 1000 ms. The
     * task hops to the UI thread through an Activity cast, so context must be an Activity. Each
     * run sets every order's timeFlag by whether compareTime returns 3 and calls notifyItemChanged
     * for that order, so all rows rebind once a second.
     */
    private void refreshCountdowns() {
        Timer timer = new Timer();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int position = 0; position < orders.size(); position++) {
                            String updateTime = orders.get(position).getUpdateTime();
                            String expireTime = orders.get(position).getExpireTime();
                            String currentTime = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                            int compareTime = DateUtils2.compareTime(currentTime, expireTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            if (compareTime == 3) {
                                orders.get(position).setTimeFlag(true);
                                notifyItemChanged(position);
                                try {
                                    Date d1 = sdf.parse(expireTime);
                                    Date d2 = sdf.parse(currentTime);
                                    Date d3 = sdf.parse(updateTime);
                                    //毫秒ms
                                    long diff1 = d2.getTime() - d1.getTime();
                                    long diff = d3.getTime() - d2.getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                orders.get(position).setTimeFlag(false);
                                notifyItemChanged(position);
                            }

                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Shows the countdown only for orders whose timeFlag is set, a flag that refreshCountdowns
     * maintains. The millisecond difference between update time and current time is cut to whole
     * seconds for showCountdown, so 125,000 ms becomes 125.
     */
    private void updateCountdown(MyViewHolder holder, int position) throws ParseException {
        LandlordOrderModel.ResdataBean item = orders.get(position);
        if (item.isTimeFlag()) {
            holder.countdownText.setVisibility(View.VISIBLE);
            String updateTime = orders.get(position).getUpdateTime();
            String expireTime = orders.get(position).getExpireTime();
            String currentTime = DateUtils2.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = sdf.parse(expireTime);
                Date d2 = sdf.parse(currentTime);
                Date d3 = sdf.parse(updateTime);
                //毫秒ms
                long diff1 = d2.getTime() - d1.getTime();
                long diff = (d3.getTime() - d2.getTime()) / 1000;

                showCountdown(diff, holder);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.countdownText.setVisibility(View.GONE);
        }
    }

    // Shows the time one second after "second" as mm:ss, borrowing from minutes and hours.
    private void showCountdown(long second, MyViewHolder holder) {
        // Worked example: 125 gives minute 2 and remainSecond 5, shown as 02:04. With 120,
        // remainSecond is 0, so the minute borrows down to 1 and the text is 01:59.
        long hours = second / 3600;
        long minute = second / 60 % 60;
        long remainSecond = second % 60;
        long days = second / 3600 / 24;
        String sh, sm, ss;
        // When remainSecond is 0 the shown minute drops by one, and a minute of 0 wraps to 59
        // instead of going negative.
        long shownMinute = (remainSecond - 1) < 0 ? ((minute - 1) < 0 ? 59 : (minute - 1)) : minute;
        ss = (remainSecond - 1) < 0 ? "59" : (remainSecond - 1) + "";
        sm = shownMinute + "";
        sh = ((remainSecond - 1) < 0 && (minute - 1) < 0 ? (hours - 1 + "") : hours + "");
        if (hours < 10) {
            sh = "0" + sh;
        }
        if (shownMinute < 10) {
            sm = "0" + sm;
        }
        if ((remainSecond - 1) < 0) {
            ss = "59";
        }else {
            ss = remainSecond - 1 + "";
            if(ss.length()<2){
                ss = "0"+ss;
            }
        }
        // Only minutes and seconds are written to the view.
        holder.countdownText.setText( sm + ":" + ss + "");
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds by subtracting each larger
     * unit, then returns only minutes and seconds, each padded to two digits. 125,000 ms gives
     * 02:05, and 3,725,000 ms (1 h 2 min 5 s) also gives 02:05.
     */
    public static String formatCountdown(long millisecond) {
        long day = millisecond / (1000 * 86400);
        long hour = (millisecond - day * 86400 * 1000) / (1000 * 3600);
        long minute = (millisecond - day * 86400 * 1000 - hour * 3600 * 1000) / (1000 * 60);
        long second = (millisecond - day * 86400 * 1000 - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
        String currDay = "";
        currDay = minute < 10 ? currDay + "0" + minute : currDay + minute;
        currDay = second < 10 ? currDay + ":0" + second : currDay + ":" + second;
        return currDay;
    }

    public void cancelCountdowns() {
        if (countDownTimers != null) {
            int countDownTimersSize = countDownTimers.size();
            // Timers are cancelled but their entries stay in the map.
            for (int i = 0; i < countDownTimersSize; i++) {
                CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * bindItem reads this value on each bind, so a new value affects only rows bound afterwards.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
