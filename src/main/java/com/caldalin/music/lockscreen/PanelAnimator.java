package com.caldalin.music.lockscreen;

/**
 * Moves the {@link LockScreenManager#panel} view by one step and continues
 * the panel animation.
 */
class PanelAnimator implements Runnable {
    final LockScreenManager manager;

    PanelAnimator(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        int pxPerFrame = manager.panel.getHeight() / 30;
        if (manager.opening)
            manager.panel.offsetTopAndBottom(pxPerFrame);
        else
            manager.panel.offsetTopAndBottom(-pxPerFrame);
        manager.panel.invalidate();
        manager.animatePanel(manager.opening);
    }
}
