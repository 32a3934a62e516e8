/*
 * Lists equalizer preset names for EqualizerActivity, one row per string in presets, with each row
 * id equal to its position. Rows are recycled through a ViewHolder kept in each view's tag. The
 * saved preset is marked with an icon, and later rows get a different background.
 */
package com.caldalin.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class PresetAdapter extends BaseAdapter {
    final EqualizerActivity activity;

    ArrayList<String> presets;

    public PresetAdapter(EqualizerActivity activity, ArrayList<String> presets) {
        this.activity = activity;
        this.presets = presets;
    }

    public int getCount() {
        return presets.size();
    }

    public Object getItem(int position) {
        return presets.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.equalizer_preset_item, null);
            holder = new ViewHolder(activity);
            holder.icon = ((ImageView) convertView.findViewById(R.id.preset_icon));
            holder.label = ((TextView) convertView.findViewById(R.id.preset_text));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = (String) getItem(position);
        // A null name skips setText, so a recycled row keeps its old label.
        if (name != null)
            holder.label.setText(name);

        // "presentEQ" defaults to "Close", so with nothing saved only a preset named exactly that
        // gets the icon.
        if ((name != null)
                && (name.equals(activity.prefs.getString("presentEQ", "Close"))))
            holder.icon.setVisibility(View.VISIBLE);
        else
            holder.icon.setVisibility(View.GONE);

        // Positions 0 to 8 use the normal background; position 9 and later use the bottom one.
        if (position < 9)
            holder.label.setBackgroundResource(R.drawable.preset_listitem_bg);
        else
            holder.label.setBackgroundResource(R.drawable.preset_listitem_bottompos);

        return convertView;
    }
}
