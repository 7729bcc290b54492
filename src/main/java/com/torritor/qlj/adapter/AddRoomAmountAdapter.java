/*
 * Lists rooms in a RecyclerView, each row showing a room name and an integer count that minus and
 * plus buttons change. Each click parses the count currently shown in the row and writes the new
 * value back into that row's AddRoomAmountModel as a string. It then updates the text and reports
 * the position, room name and new count to the listener registered through setRoomAmountListener.
 * onCreateViewHolder and onBindViewHolder only delegate to createItemView and bindItem, so all row
 * setup lives in those two methods.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.AddRoomAmountModel;
import com.torritor.qlj.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AddRoomAmountAdapter extends RecyclerView.Adapter{
    private final Context context;
    private List<AddRoomAmountModel> roomList;
    private OnRoomAmountChangeListener roomAmountListener = null;
    /**
     * Starts at -1 and is only stored and returned through its getter and setter; no other method
     * here reads it.
     */
    private int selectedPosition = -1;

    public AddRoomAmountAdapter(Context context, List<AddRoomAmountModel> roomList) {
        this.context = context;
        // A non-empty list is kept by reference, so later addRooms and clearRooms also change the
        // caller's list. Null or empty input gets a fresh ArrayList, so those methods never meet
        // null.
        if (roomList != null && roomList.size() > 0) {
            this.roomList = roomList;
        } else {
            this.roomList = new ArrayList<>();
        }

    }

    public MyViewHolder createItemView(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.add_room_amount_item, parent, false);
        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView roomName;
        ImageView minusButton;
        TextView amountText;
        ImageView plusButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.tv_room_name);
            minusButton = itemView.findViewById(R.id.tv_number_minus);
            amountText = itemView.findViewById(R.id.tv_number_amount);
            plusButton = itemView.findViewById(R.id.tv_number_plus);
        }
    }
    public void bindItem(final MyViewHolder holder, final int position){
        if(roomList != null) {
            holder.roomName.setText(roomList.get(position).getRoomname());
            // getRoomamount must hold a plain integer string, because both click handlers parse
            // the displayed text with Integer.parseInt and would throw NumberFormatException
            // otherwise.
            holder.amountText.setText(roomList.get(position).getRoomamount());
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The count is read back from the TextView, not from the model, so the value
                   // changed is whatever the row currently shows.
                   int temp =  Integer.parseInt(holder.amountText.getText().toString());
                   // Zero is the floor: at 0 the click does nothing, with no model update and no
                   // listener call. From 3 the count becomes 2.
                   if(temp > 0) {
                       temp--;
                       roomList.get(position).setRoomamount(String.valueOf(temp));
                       holder.amountText.setText(""+ String.valueOf(temp));
                       if(roomAmountListener != null){
                           roomAmountListener.onChange(position,roomList.get(position).getRoomname(),String.valueOf(temp));
                       }else {
                           CommonUtils.showToast("空指针");
                       }
                   }
                }
            });
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int temp =  Integer.parseInt(holder.amountText.getText().toString());
                    // No upper limit is checked here, so the count rises by one with each click.
                    temp++;
                    roomList.get(position).setRoomamount(String.valueOf(temp));
                    holder.amountText.setText(""+ String.valueOf(temp));
                    if(roomAmountListener != null){
                        roomAmountListener.onChange(position,roomList.get(position).getRoomname(),String.valueOf(temp));
                    }else {
                        CommonUtils.showToast("空指针");
                    }
                }
            });

        }
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return roomList != null ? roomList.size() : 0;
    }
    public void addRooms(List<AddRoomAmountModel> roomList) {
        if (roomList != null && roomList.size() > 0) {
            // Appends instead of replacing. Null or empty input changes nothing and triggers no
            // refresh.
            this.roomList.addAll(roomList);
            notifyDataSetChanged();
        }
    }

    public void clearRooms() {
        roomList.clear();
        notifyDataSetChanged();
    }
    public void setRoomAmountListener(OnRoomAmountChangeListener roomAmountListener) {
        this.roomAmountListener = roomAmountListener;
    }
    public interface OnRoomAmountChangeListener {
        void onChange(int position, String roomName,String roomAmount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

}
