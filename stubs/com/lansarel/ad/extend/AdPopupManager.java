// Stand-in for the ad helper package's popup, not the service: the drawer is a plain view that
// stays closed.
package com.lansarel.ad.extend;

import android.content.Context;
import android.view.View;

public class AdPopupManager {
	public static class Drawer extends View {
		boolean opened;

		Drawer(Context context) {
			super(context);
		}

		public boolean isOpened() {
			return opened;
		}
	}

	private static final AdPopupManager instance = new AdPopupManager();
	public Drawer drawer;

	public static AdPopupManager getInstance() {
		return instance;
	}

	public void close() {
		drawer.opened = false;
	}

	public View createView(Context context) {
		drawer = new Drawer(context);
		return drawer;
	}

	public View createAdView(Context context) {
		return createView(context);
	}
}
