/*
 * Runnable that BaseGirlActivity posts on its handler to copy text into textView, skipping when
 * textView is null.
 */
package com.renvano.ui;

class SubtitleUpdater implements Runnable {
    SubtitleUpdater(BaseGirlActivity owner) {
    	activity = owner;
    }

    @Override
    public void run() {
        if (activity.textView != null)
            activity.textView.setText(activity.text);
    }
    
    final BaseGirlActivity activity;
}
