/*
 * Backs a list-style dropdown of sort option strings, colouring the row at selectedPosition with
 * drop_down_selected and every other row with drop_down_unselected. After the user picks an
 * option, the owner calls setSelectedPosition, which redraws every row so the highlight moves.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritor.qlj.R;

import java.util.List;

/**
 * The sort orders of the space search, the chosen one highlighted.
 */
public class SortOptionAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> options;
    /**
     * Starts at 0, so the first option is highlighted before any choice; a value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public SortOptionAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Redrawing all rows is needed because both the old and the new highlighted rows change
     * colour.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when convertView is given; text and colour are set on every call, so a
        // reused row never keeps another option's highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_search_space, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(options.get(position));
        text.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.drop_down_selected : R.color.drop_down_unselected));
        return convertView;
    }
}
