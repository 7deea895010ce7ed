/*
 * Records the pager's selected page in the activity's currentIndex and ignores scroll progress and
 * scroll-state changes.
 */
package uk.co.senab.photoview.sample;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    PageChangeListener(ViewPagerActivity owner) {
        activity = owner;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final ViewPagerActivity activity;
}
