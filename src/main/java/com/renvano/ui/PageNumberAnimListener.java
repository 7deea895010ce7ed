/*
 * Holds the page that was switched to and writes it into the activity's page label once the
 * page-number animation finishes.
 */
package com.renvano.ui;

import android.view.animation.Animation;

/**
 * 页码动画结束后显示新的页码（从1开始）
 */
class PageNumberAnimListener implements Animation.AnimationListener {
	final GirlMain activity;
	private final int page;

	PageNumberAnimListener(GirlMain owner, int page) {
		activity = owner;
		this.page = page;
	}

	public void onAnimationEnd(Animation animation) {
		// Pages count from 0 here, so page 1 shows as "2".
		activity.pageNumber.setText(String.valueOf(page + 1));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
