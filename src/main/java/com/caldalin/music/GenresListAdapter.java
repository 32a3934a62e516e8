package com.caldalin.music;

import android.provider.MediaStore;
import android.widget.SimpleCursorAdapter;

/** The genres list: a row per genre showing its name, fed by its query handler. */
class GenresListAdapter extends SimpleCursorAdapter {
    private final GenresQueryHandler queryHandler;

    GenresListAdapter(GenresBrowserActivity activity) {
        super(activity, android.R.layout.simple_list_item_1, null,
                new String[] { MediaStore.Audio.Genres.NAME }, new int[] { android.R.id.text1 });
        queryHandler = new GenresQueryHandler(this, activity.getContentResolver());
    }

    GenresQueryHandler getQueryHandler() {
        return queryHandler;
    }
}
