/*
 * Adapts a list of AMap input tips for an AdapterView, with one row per tip showing its name and,
 * when present, its address. Rows are recycled through the holder stored in each view's tag. A
 * null list counts as zero rows and getItem then returns null. The list is kept by reference, so
 * changes the caller makes show up on the next redraw.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.torritor.qlj.R;

import java.util.List;

public class TipsAdapter extends BaseAdapter {
    private Context context;
    private List<Tip> tips;

    public TipsAdapter(Context context, List<Tip> tips) {
        this.context = context;
        this.tips = tips;
    }


    @Override
    public int getCount() {
        return tips != null ? tips.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tips != null ? tips.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it is not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder holder = null;
        // A new row is inflated without a parent, and its two text views are stored in a holder in
        // the view's tag. A recycled row gets its holder back from the tag instead of looking the
        // views up again.
        if (convertView == null) {
            holder = new TipViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_inputtips, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }

            if(tips != null){
                holder.nameView.setText(tips.get(position).getName());
                String address = tips.get(position).getAddress();
                // A null or empty address hides the address line. Visibility is set in both
                // branches because a recycled row may still be hidden or shown from its previous
                // tip.
                if (address != null && !address.equals("")) {
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.addressView.setText(address);
                }else {
                    holder.addressView.setVisibility(View.GONE);
                }
            }

        return convertView;
    }

    class TipViewHolder {
        TextView nameView;
        TextView addressView;
    }


}
