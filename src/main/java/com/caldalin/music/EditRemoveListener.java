/*
 * Forwards a row removal at the given list position to the edit screen's removeItem.
 */
package com.caldalin.music;

class EditRemoveListener implements RemoveListener {
    final EditTrackBrowserActivity editActivity;

    EditRemoveListener(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    public final void remove(int position) {
        editActivity.removeItem(position);
    }
}
