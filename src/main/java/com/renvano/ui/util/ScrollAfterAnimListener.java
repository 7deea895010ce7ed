/*
 * When an animation ends, it stores the list's fromPosition in the shared DragState and reports
 * the fixed values 5 and -300.
 */
package com.renvano.ui.util;

import android.view.animation.Animation;

class ScrollAfterAnimListener implements Animation.AnimationListener {
	final AdHelper listView;

	ScrollAfterAnimListener(AdHelper listView) {
		this.listView = listView;
	}

	public void onAnimationEnd(Animation animation) {
		DragState.savedPosition = this.listView.fromPosition;
		// positionListener must be set by then, or this throws a NullPointerException.
		this.listView.positionListener.onPositionChanged(5, -300);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
