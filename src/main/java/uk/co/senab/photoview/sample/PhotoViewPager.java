package uk.co.senab.photoview.sample;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The photo pager; a tap that does not move past the touch slop is reported as a click.
 */
class PhotoViewPager extends ViewPager {
    private final int touchSlop;
    private float downX;

    PhotoViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) < touchSlop) {
            performClick();
        }
        // The event still reaches the pager, so paging works as usual.
        return super.onTouchEvent(ev);
    }
}
