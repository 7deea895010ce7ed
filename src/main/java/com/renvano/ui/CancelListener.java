/*
 * Cancel listener attached to the ad popup dialog; it keeps its owner and does nothing on cancel.
 */
package com.renvano.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	CancelListener(BaseGirlActivity owner) {
		activity = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
    
    final BaseGirlActivity activity;
}
