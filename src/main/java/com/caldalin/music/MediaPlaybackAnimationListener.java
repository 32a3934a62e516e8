/*
 * Clears the playback screen's animating flag once an animation ends, so code that checks it knows
 * the animation is over; start and repeat events are ignored.
 */
package com.caldalin.music;

import android.view.animation.Animation;

final class MediaPlaybackAnimationListener implements Animation.AnimationListener {
    final MediaPlaybackActivity playbackActivity;

    MediaPlaybackAnimationListener(MediaPlaybackActivity activity) {
        playbackActivity = activity;
    }

    public final void onAnimationEnd(Animation animation) {
        playbackActivity.animating = false;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
