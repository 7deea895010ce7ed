// Stand-in for the offers SDK, not the service: only the members this app calls. It awards no
// points: the balance is 0 ("unpaid") after init and only a test's own setBalance call changes it.
package ads.connect;

import android.app.Dialog;
import android.content.Context;

public class OfferConnect {
	private static OfferConnect instance = new OfferConnect(null);
	private int balance;
	private Dialog popupDialog;
	private final Context context;

	private OfferConnect(Context context) {
		this.context = context;
	}

	public static void init(String appId, String channel, Context context) {
		instance = new OfferConnect(context);
	}

	public static OfferConnect getInstance(Context context) {
		return instance;
	}

	public void setBalance(int points) {
		balance = points;
	}

	public void setAdViewClassName(String className) {
	}

	public void setEnabled(boolean enabled) {
	}

	public void initPopup() {
		popupDialog = new Dialog(context);
	}

	public Dialog getPopupDialog() {
		return popupDialog;
	}

	/** Opens a plain dialog where the offers wall would be. */
	public void showOffers(Context context) {
		new Dialog(context).show();
	}

	public void requestPoints(PointsNotifier notifier) {
		notifier.onPointsUpdated("金币", balance);
	}

	@Override
	public void finalize() {
	}
}
