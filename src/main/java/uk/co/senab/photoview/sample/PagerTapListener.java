package uk.co.senab.photoview.sample;

import android.view.View;

import com.lansarel.graduationphotos03.R;

/**
 * A tap on the pager toggles full screen as the full and show-bar buttons do.
 */
class PagerTapListener implements View.OnClickListener {
    PagerTapListener(ViewPagerActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // With the bottom bar visible the tap acts as button_full, otherwise as button_showbar.
        int button = activity.bottomLayout.getVisibility() == View.VISIBLE ? R.id.button_full : R.id.button_showbar;
        activity.onClick(activity.findViewById(button));
    }

    final ViewPagerActivity activity;
}
