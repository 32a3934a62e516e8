package com.caldalin.music;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Referenced classes of package com.caldalin.music:
// EqualizerActivity

class PresetAdapter extends BaseAdapter {
    final EqualizerActivity activity;

    ArrayList presets;

    /**
     * The list passed in is kept, not copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public PresetAdapter(EqualizerActivity activity, ArrayList presets2) {
        presets = new ArrayList();
        this.activity = activity;
        presets = presets2;
    }

    public int getCount() {
        return presets.size();
    }

    public Object getItem(int paramInt) {
        return presets.get(paramInt);
    }

    /**
     * The row position doubles as the id.
     */
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent2) {
        ViewHolder localViewHolder;
        // Rows are recycled, with their child views cached in a ViewHolder in the view tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.equalizer_preset_item, null);
            localViewHolder = new ViewHolder(activity);
            localViewHolder.icon = ((ImageView) convertView.findViewById(R.id.preset_icon));
            localViewHolder.label = ((TextView) convertView.findViewById(R.id.preset_text));
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) convertView.getTag();
        }
        String str = (String) getItem(position);
        if (str != null)
            localViewHolder.label.setText(str);

        // The icon shows only on the preset matching the "presentEQ" preference, which defaults to
        // "Close". The else branch resets recycled rows.
        if ((str != null)
                && (str.equals(activity.prefs.getString("presentEQ", "Close"))))
            localViewHolder.icon.setVisibility(View.VISIBLE);
        else
            localViewHolder.icon.setVisibility(View.GONE);

        // Rows 0–8 get one background and the rest another. It is set every time because rows are
        // recycled.
        if (position < 9)
            localViewHolder.label.setBackgroundResource(R.drawable.preset_listitem_bg);
        else
            localViewHolder.label.setBackgroundResource(R.drawable.preset_listitem_bottompos);

        return convertView;
    }
}
