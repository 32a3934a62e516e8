package com.caldalin.music;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AlphabetIndexer;

class TrackAlphabetIndexer extends AlphabetIndexer {
    public TrackAlphabetIndexer(Cursor paramCursor, int paramInt,
            CharSequence paramCharSequence) {
        super(paramCursor, paramInt, paramCharSequence);
    }

    /**
     * Names are compared by their MediaStore.Audio.keyFor keys. A key that starts with the unkeyed
     * section string counts as equal.
     */
    protected int compare(String paramString1, String paramString2) {
        String str1 = MediaStore.Audio.keyFor(paramString1);
        String str2 = MediaStore.Audio.keyFor(paramString2);
        if (str1.startsWith(paramString2))
            return 0;
        return str1.compareTo(str2);
    }
}
