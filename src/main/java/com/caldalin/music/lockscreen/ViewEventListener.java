package com.caldalin.music.lockscreen;

import android.view.View;

/**
 * Listener for view events.
 */
public interface ViewEventListener {

    /**
     * Event triggered for a view.
     *
     * @param v The view
     * @param when The time of the event.
     * @param event The event type.
     */
    public void onViewEvent(View v, long when, int event);
}
