/*
 * When an animation ends, it moves the adapter item from the list's fromPosition to its toPosition
 * and refreshes the list. The positions are read at that moment, not at construction.
 */
package com.renvano.ui.util;

import android.view.animation.Animation;

class ReorderAnimationListener implements Animation.AnimationListener {
	private final ReorderableAdapter adapter;
	final AdHelper listView;

	ReorderAnimationListener(AdHelper listView, ReorderableAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	public void onAnimationEnd(Animation animation) {
		this.adapter.moveItem(this.listView.fromPosition,
				this.listView.toPosition);
		// Without this the list keeps showing the old order.
		this.adapter.notifyDataSetChanged();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
