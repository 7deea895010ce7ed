// Stand-in for the offers SDK's banner, not the service: a plain solid-colour strip.
package ads.connect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class BannerAd {
	private final View banner;
	private final LinearLayout container;

	public BannerAd(Context context, LinearLayout container) {
		this.container = container;
		banner = new View(context);
		banner.setBackgroundColor(Color.rgb(0, 153, 204));
	}

	public void show() {
		container.addView(banner, new LinearLayout.LayoutParams(-1, 48));
	}
}
