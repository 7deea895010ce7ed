/*
 * Cancel listener for a dialog of ViewPagerActivity; it keeps a reference to the activity and does
 * nothing on cancel.
 */
package uk.co.senab.photoview.sample;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {
    DismissListener(ViewPagerActivity owner) {
        activity = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    final ViewPagerActivity activity;
}
