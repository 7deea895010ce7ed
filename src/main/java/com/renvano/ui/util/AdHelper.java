/*
 * Extends ListView with drag-to-reorder. Each touch-down installs a long-click handler that
 * carries a copy of that press. startDrag shows a translucent screenshot of the row in a window
 * overlay, and onTouchEvent moves the overlay with the finger, requests scrolling near the top and
 * bottom edges, and calls drop on release. While the shared DragState flag is set and an overlay
 * exists, this view consumes every touch.
 */
package com.renvano.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 可拖动排序的列表：长按一行后拖动，松开在另一行上则移到那里，松开在行外则隐藏该行
 */
public class AdHelper extends ListView {
	/**
	 * onTouchEvent only reads touchX and looks up rows at that x, not at the finger's current x.
	 */
	int touchX;
	int touchY;
	/**
	 * drop compares the starting row with the row under the finger to choose between reordering,
	 * fading out or doing nothing.
	 */
	int fromPosition;
	int toPosition;
	/**
	 * startDrag and drop read this row's top, so it must be set before startDrag runs.
	 */
	ViewGroup draggedItemView;
	WindowManager.LayoutParams dragParams;
	ImageView dragImageView;
	WindowManager windowManager;
	OnPositionChangeListener positionListener;
	private OnItemMovedListener itemMovedListener;
	private OnScrollRequestListener scrollListener;
	private Bitmap dragBitmap;
	/** 按下点在被拖动行中的纵向偏移 */
	private int dragOffsetY;
	private final int[] location = new int[2];

	public AdHelper(Context context) {
		this(context, null);
	}

	public AdHelper(Context context, AttributeSet attrs) {
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Every instance writes the density into the static DragState, so the instance created
		// last sets the value.
		DragState.density = context.getResources().getDisplayMetrics().density;
	}

	public void setOnItemMovedListener(OnItemMovedListener listener) {
		itemMovedListener = listener;
	}

	public void setOnPositionChangeListener(OnPositionChangeListener listener) {
		positionListener = listener;
	}

	public void setOnScrollRequestListener(OnScrollRequestListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Each press gets a fresh listener, so a long click acts on the latest press.
			// MotionEvent.obtain keeps a copy because the framework may reuse the original event
			// after dispatch.
			setOnItemLongClickListener(new DragStartListener(this, MotionEvent.obtain(ev)));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** 把行的截图放到窗口浮层中，跟随手指移动 */
	void startDrag(Bitmap bitmap, int x, int y) {
		// Removes any overlay left from an earlier drag, so two are not attached at once.
		resetDrag();
		dragBitmap = bitmap;
		// A touch at y = 150 in a row whose top is 120 gives an offset of 30, which keeps the
		// overlay's top level with the row's top while the finger moves.
		dragOffsetY = y - draggedItemView.getTop();
		getLocationOnScreen(location);
		dragParams = new WindowManager.LayoutParams();
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragParams.x = location[0];
		// This is the row's top in screen coordinates: with the list at screen y 200, it is 200 +
		// 150 - 30 = 320.
		dragParams.y = location[1] + y - dragOffsetY;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The overlay takes neither focus nor touches, so the finger's events keep reaching this
		// list.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.alpha = 0.8F;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, dragParams);
	}

	/** 移除浮层 */
	void resetDrag() {
		// Does nothing when no overlay is attached, so it can run at both the start and the end of
		// a drag.
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!DragState.isDragging || dragImageView == null) {
			return super.onTouchEvent(ev);
		}
		int y = (int) ev.getY();
		// Because rows are looked up at the stored touchX, only vertical finger movement picks the
		// target row.
		int position = pointToPosition(touchX, y);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragParams.y = location[1] + y - dragOffsetY;
			windowManager.updateViewLayout(dragImageView, dragParams);
			// Gaps between rows and space past the last row are ignored, so toPosition keeps the
			// last row the finger was over.
			if (position != INVALID_POSITION) {
				toPosition = position;
			}
			// The edge bands are an eighth of the height each: on an 800 px list, y below 100
			// scrolls up and y above 700 scrolls down, once per move event.
			if (y < getHeight() / 8) {
				requestScroll(-1);
			} else if (y > getHeight() * 7 / 8) {
				requestScroll(1);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel both clear the flag and remove the overlay; only a real release runs
			// drop.
			DragState.isDragging = false;
			resetDrag();
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				drop(position);
			}
			break;
		}
		return true;
	}

	private void drop(int position) {
		Animation animation;
		// Released outside any row, the row fades out and ReleaseAnimationListener gets the
		// screenshot bitmap.
		if (position == INVALID_POSITION) {
			animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setAnimationListener(new ReleaseAnimationListener(this, dragBitmap));
		} else if (position != fromPosition) {
			toPosition = position;
			View target = getChildAt(toPosition - getFirstVisiblePosition());
			// getChildAt counts from the first visible row. The dragged row then slides by the
			// distance between the two tops, e.g. tops 120 and 300 give a 180 px move down.
			animation = new TranslateAnimation(0, 0, 0, target.getTop() - draggedItemView.getTop());
			// The adapter must be a ReorderableAdapter, or this cast fails.
			animation.setAnimationListener(new ReorderAnimationListener(this,
					(ReorderableAdapter) getAdapter()));
			if (itemMovedListener != null) {
				// The listener hears of the move when the animation starts; the last argument is
				// the offset, e.g. a move from 2 to 5 reports 3.
				itemMovedListener.onItemMoved(fromPosition, toPosition, toPosition - fromPosition);
			}
		} else {
			// A row dropped on itself gets no animation and no listener call.
			return;
		}
		animation.setDuration(200);
		draggedItemView.startAnimation(animation);
	}

	/** 请求滚动（-1向上，1向下），滚动动画结束后报告位置变化 */
	private void requestScroll(int direction) {
		if (scrollListener != null) {
			scrollListener.onScrollRequested(direction);
		}
		// Slides the whole list by a tenth of its height against the direction, e.g. direction 1
		// on an 800 px list moves it up 80 px over 200 ms.
		Animation animation = new TranslateAnimation(0, 0, 0, -direction * getHeight() / 10);
		animation.setDuration(200);
		animation.setAnimationListener(new ScrollAfterAnimListener(this));
		startAnimation(animation);
	}
}
