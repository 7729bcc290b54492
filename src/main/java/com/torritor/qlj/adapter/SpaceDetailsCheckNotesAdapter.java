/*
 * Shows the house-rule names of a space, one text cell per LiveNotesBean. The constructor keeps
 * the caller's list itself rather than a copy, and setData later clears and refills that same list
 * in place before redrawing.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.qlj.bean.homeSpaceDetailsModel;
import com.torritor.qlj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The house rules of a space, one per cell.
 */
public class SpaceDetailsCheckNotesAdapter extends RecyclerView.Adapter<SpaceDetailsCheckNotesAdapter.MyViewHolder> {

    private final Context context;
    private final List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> items;

    public SpaceDetailsCheckNotesAdapter(Context context, List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> list) {
        this.context = context;
        // Stores the caller's list reference, or a new empty list for null; since setData clears
        // and refills this object, a list passed here changes along with those calls.
        this.items = list != null ? list : new ArrayList<homeSpaceDetailsModel.ResdataBean.LiveNotesBean>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_space_check_notes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final homeSpaceDetailsModel.ResdataBean.LiveNotesBean item = items.get(position);
        // Each cell shows only the rule's name.
        holder.nameView.setText(item.getNotesName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> list) {
        // Copying before clearing matters when the argument is the very list already held:
        // clearing first would empty the argument too and leave no rows. A null argument simply
        // leaves the adapter empty.
        List<homeSpaceDetailsModel.ResdataBean.LiveNotesBean> copy = list != null ? new ArrayList<homeSpaceDetailsModel.ResdataBean.LiveNotesBean>(list) : null;
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the rule-name text view is looked up, since the bind step sets nothing else.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_check_notes_name);
        }
    }
}
