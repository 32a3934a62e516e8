package com.caldalin.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The tab bar (layout artist_tabs): each button opens its screen, with "withtabs", in place of this one. */
class TabClickListener implements View.OnClickListener {
    private static final int[] TABS = { R.id.tab_artists, R.id.tab_albums, R.id.tab_tracks,
            R.id.tab_playlists, R.id.tab_genres };
    private static final Class<?>[] SCREENS = { ArtistAlbumBrowserActivityNew.class,
            AlbumBrowserActivity.class, TrackBrowserActivity.class, PlaylistBrowserActivity.class,
            GenresBrowserActivity.class };
    final Activity activity;

    TabClickListener(Activity activity) {
        this.activity = activity;
    }

    /** Sets a listener on each tab of the screen's bar. */
    static void attach(Activity activity) {
        TabClickListener listener = new TabClickListener(activity);
        for (int id : TABS) {
            activity.findViewById(id).setOnClickListener(listener);
        }
    }

    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId() && SCREENS[i] != activity.getClass()) {
                activity.startActivity(new Intent(activity, SCREENS[i]).putExtra("withtabs", true));
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
