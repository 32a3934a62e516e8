package com.caldalin.music;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one artist row, and the buffer its name is copied through. */
class AlbumViewHolder {
    RelativeLayout container;
    TextView line1;
    ImageView divider;
    char[] nameBuffer;
}
