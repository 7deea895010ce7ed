/*
 * Forwards each page change of the main screen's ScrollLayout to the activity, which animates the
 * page number.
 */
package com.renvano.ui;

import com.renvano.ui.util.ScrollLayout;

/**
 * 翻页后播放页码动画
 */
class MainPageListener implements ScrollLayout.PageListener {
	final GirlMain activity;

	MainPageListener(GirlMain owner) {
		activity = owner;
	}

	@Override
	public void onPageChanged(int page) {
		activity.animatePageNumber(page);
	}
}
