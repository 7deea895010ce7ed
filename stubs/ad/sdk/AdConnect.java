// Stand-in for the ad SDK, not the service: only the members this app calls. It awards no points:
// the balance is 0 ("unpaid") after init and only a test's own setBalance call changes it.
package ad.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdConnect {
	private static AdConnect instance = new AdConnect();
	private int balance;
	private Dialog popupDialog;

	public static void init(String appId, String channel, Context context) {
		instance = new AdConnect();
	}

	public static AdConnect getInstance(Context context) {
		return instance;
	}

	public void setBalance(int points) {
		balance = points;
	}

	public void setCustomAdView(String className) {
	}

	public void setEnabled(boolean enabled) {
	}

	public void initPopupAd(Context context) {
		popupDialog = new Dialog(context);
	}

	public Dialog getPopupDialog() {
		return popupDialog;
	}

	public View getAdView(Context context, int width, int height) {
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(255, 136, 0));
		return view;
	}

	public void requestPoints(PointsListener listener) {
		listener.onPointsUpdated("金币", balance);
	}

	@Override
	public void finalize() {
	}
}
