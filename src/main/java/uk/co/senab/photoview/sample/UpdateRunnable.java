/*
 * Copies the activity's currentText into its title view when run, and does nothing while titleView
 * is null.
 */
package uk.co.senab.photoview.sample;

class UpdateRunnable implements Runnable {
    UpdateRunnable(ViewPagerActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        if (activity.titleView != null)
            activity.titleView.setText(activity.currentText);
    }

    final ViewPagerActivity activity;
}
