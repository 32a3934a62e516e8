package com.caldalin.music;

import android.view.animation.Animation;

final class MediaPlaybackAnimationListener implements Animation.AnimationListener {
    final MediaPlaybackActivity playbackActivity;

    MediaPlaybackAnimationListener(MediaPlaybackActivity paramMediaPlaybackActivity) {
        playbackActivity = paramMediaPlaybackActivity;
    }

    /**
     * Clears the animating flag only when the animation ends; start and repeat change nothing.
     */
    public final void onAnimationEnd(Animation paramAnimation) {
        playbackActivity.animating = false;
    }

    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    public final void onAnimationStart(Animation paramAnimation) {
    }
}
