/*
 * Ends a cover animation: it hides and redraws the cover view, tells the renderer the animation is
 * over, then shows the artist, title and album labels. Start and repeat events do nothing.
 */
package com.caldalin.music.coverflow;

import android.view.View;
import android.view.animation.Animation;

final class CoverFlowAnimationListener implements Animation.AnimationListener {
	final CoverFlow coverFlow;

	CoverFlowAnimationListener(CoverFlow coverFlow) {
		this.coverFlow = coverFlow;
	}

	public void onAnimationEnd(Animation a) {
		coverFlow.coverView.setVisibility(View.INVISIBLE);
		coverFlow.coverView.invalidate();
		coverFlow.renderer.onCoverAnimationEnd();
		coverFlow.artistText.setVisibility(View.VISIBLE);
		coverFlow.titleText.setVisibility(View.VISIBLE);
		coverFlow.albumText.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation a) {
	}

	public void onAnimationStart(Animation a) {
	}
}
