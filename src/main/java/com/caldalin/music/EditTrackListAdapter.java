package com.caldalin.music;

/**
 * The list adapter of the playlist edit screen.
 */
class EditTrackListAdapter extends BrowserContext {
    EditTrackListAdapter(EditTrackBrowserActivity activity) {
        super(activity);
    }
}
