/*
 * Moves the manager's panel by the finger's vertical distance from where it went down. On release
 * it picks an animation direction from how far the panel top has moved in the window.
 */
package com.caldalin.music.lockscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the {@link LockScreenManager#panel} view with the finger and lets it
 * slide back or away when released.
 */
class PanelTouchListener implements View.OnTouchListener {
    final LockScreenManager manager;

    PanelTouchListener(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        float y = event.getY();

        manager.panel.getLocationInWindow(manager.panelLocation);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // A second down while touching is true returns true and keeps the first start point.
            // This listener never clears touching.
            if (!manager.touching) {
                manager.touching = true;
                manager.touchDownY = y;
                break;
            }
            return true;

        case MotionEvent.ACTION_MOVE:
            manager.movePanel(y - manager.touchDownY);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float margin = (manager.panel.getMeasuredHeight() / 2);
            // If the panel top is within half its height of the window top, the listener calls
            // animatePanel(true); otherwise it calls animatePanel(false). For example, with a
            // height of 400 the margin is 200, so a top at -150 gives true and a top at -250 gives
            // false.
            if (Math.abs(manager.panelLocation[1]) < margin)
                manager.animatePanel(true);
            else
                manager.animatePanel(false);
            break;
        }
        
        // The first down, move, up and cancel all end here with false.
        return false;
    }
}
