// Stand-in for the ad helper package, not the service: show() opens a plain solid-colour dialog
// where the ad would be, reset() closes it.
package com.lansarel.ad.extend;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class AdManager {
	private static final AdManager instance = new AdManager();
	private Dialog dialog;

	public static AdManager getInstance() {
		return instance;
	}

	public void show(Activity activity) {
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(255, 136, 0));
		dialog = new Dialog(activity);
		dialog.setContentView(ad, new android.view.ViewGroup.LayoutParams(200, 200));
		dialog.show();
	}

	public void reset() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}
}
