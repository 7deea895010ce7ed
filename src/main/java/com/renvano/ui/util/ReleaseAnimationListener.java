/*
 * When the release animation ends, it hides the dragged row, clears the drag state and shows the
 * bitmap in a new floating window over the row's old spot. It then plays a second animation on
 * that window. The overlay view and its params are stored back on the list, replacing earlier
 * ones.
 */
package com.renvano.ui.util;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lansarel.graduationphotos03.R;

class ReleaseAnimationListener implements Animation.AnimationListener {
	private final Bitmap dragBitmap;
	final AdHelper listView;

	ReleaseAnimationListener(AdHelper listView, Bitmap dragBitmap) {
		this.listView = listView;
		this.dragBitmap = dragBitmap;
	}

	public void onAnimationEnd(Animation animation) {
		this.listView.draggedItemView.setVisibility(View.GONE);
		this.listView.resetDrag();
		this.listView.dragParams = new WindowManager.LayoutParams();
		this.listView.dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		// getLeft and getTop still report the last layout right after GONE, so with left 0 the
		// overlay x is 28.
		this.listView.dragParams.x = (28 + this.listView.draggedItemView
				.getLeft());
		// This converts forty density units to pixels, so density 2.0 and top 100 give 80 + 8 +
		// 100 = 188.
		this.listView.dragParams.y = ((int) (40.0F * DragState.density) + 8 + this.listView.draggedItemView
				.getTop());
		this.listView.dragParams.alpha = 0.8F;
		// The overlay takes the bitmap's size.
		this.listView.dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.listView.dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.listView.dragImageView = new ImageView(this.listView.getContext());
		this.listView.dragImageView.setImageBitmap(this.dragBitmap);
		this.listView.windowManager.addView(this.listView.dragImageView,
				this.listView.dragParams);
		this.listView.dragImageView.startAnimation(AnimationUtils.loadAnimation(
				this.listView.getContext(), R.anim.del_done));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
