/*
 * Lays its children side by side, each one page wide, and moves between them by changing scrollX.
 * onInterceptTouchEvent takes over a gesture once it passes the touch slop or while a snap is
 * still running. onTouchEvent follows the finger and, on release, picks a page by fling speed or
 * by the nearest half. snapToPage then starts a Scroller, which computeScroll advances on each
 * drawn frame.
 */
package com.renvano.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的布局：子元素各占一页并排，拖动或快速滑动切换到相邻页，拖动不足半页则弹回
 */
public class ScrollLayout extends ViewGroup {
	public interface PageListener {
		void onPageChanged(int page);
	}

	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private PageListener pageListener;
	private int currentPage;
	private float lastX;
	private boolean dragging;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans x from i * width to (i + 1) * width; with width 480 the second page
			// covers 480 to 960, so scrollX = page * width shows that page.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
			// A press made while a snap is running is intercepted at once, so the finger can catch
			// the moving pages.
			dragging = !scroller.isFinished();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left raises scrollX, so the content follows the finger.
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second and is positive when the finger moves right, so a
			// fast rightward fling goes back one page.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY) {
				snapToPage(currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				snapToPage(currentPage + 1);
			} else {
				// Rounds to the nearest page: with width 480, scrollX 250 gives (250 + 240) / 480
				// = 1, and scrollX 230 gives 0.
				snapToPage((getScrollX() + getWidth() / 2) / getWidth());
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	/** 滚动到指定页，页码变化时通知监听器 */
	public void snapToPage(int page) {
		// Clamped to the existing pages; with no children the result is 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int delta = page * getWidth() - getScrollX();
		// The snap lasts one millisecond per pixel, e.g. a 480 px move takes 480 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		invalidate();
		// The listener hears of the new page when the snap starts, and only if the page differs
		// from the current one.
		if (page != currentPage) {
			currentPage = page;
			if (pageListener != null) {
				pageListener.onPageChanged(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// Asks for another frame until the Scroller finishes, which keeps the scroll
			// advancing.
			postInvalidate();
		}
	}
}
