/*
 * Lists week-count labels for the week selector, inflating rows with a view holder and reusing the
 * holder when a row is recycled. The row whose position plus one equals the saved "numweeks"
 * preference shows the check icon; with no saved value the default of 2 marks position 1. Position
 * 0 gets the top background, positions 1 through 10 the middle one, and any later position the
 * bottom one.
 */
package com.caldalin.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class WeekListAdapter extends BaseAdapter {
    List<String> items;
    final WeekSelector selector;

    public WeekListAdapter(WeekSelector selector, List<String> items) {
        this.selector = selector;
        this.items = items;
    }
    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // Each item's id is simply its position.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	WeekViewHolder holder;
    	View row = convertView;
        // New rows are inflated without a parent, and their icon and label views are stored in the
        // holder kept as the row's tag.
        if (null == convertView) {
            row = selector.getLayoutInflater().inflate(R.layout.week_selector_list_item, null);
            holder = new WeekViewHolder(selector);
            holder.icon = (ImageView)row.findViewById(R.id.week_selector_icon);
            holder.label = (TextView) row.findViewById(R.id.week_selector_text);
            row.setTag(holder);
        }else{
        	holder=(WeekViewHolder)row.getTag();
        }

        String label = (String)getItem(position);
        // A null label leaves whatever text a recycled row already had.
        if (label != null) {
            holder.label.setText(label);
        }
        //if position is the selected one
        if (position + 1 == MusicUtils.getIntPref(selector,"numweeks", 2)) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
        	holder.icon.setVisibility(View.GONE);
        }
        if( position==0){
        	holder.label.setBackgroundResource(R.drawable.week_selector_listitem_toppos);
        }else{
        	if( position<11)
        		holder.label.setBackgroundResource(R.drawable.week_selector_listitem_bg);
        	else
        		holder.label.setBackgroundResource(R.drawable.week_selector_listitem_bottompos);
        }
        return row;
    }

}
