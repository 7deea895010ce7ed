/*
 * Shows a full-screen, swipeable photo pager with a toolbar that can set the current photo as
 * wallpaper, save it to a favorites list, take a camera picture, and hide or show the bars.
 * onCreate inflates the layout and wires the ad and offer views. It registers this activity as the
 * click listener for every button and inserts a PhotoViewPager whose adapter starts at the
 * "select_index" intent extra. The set and keep actions build a photo name from baseIndex plus
 * currentIndex through getPhotoFileName. Points callbacks store the reported amount in progress
 * and post updateRunnable onto the handler, and progress decides whether the offers button still
 * opens the offer wall.
 */
package uk.co.senab.photoview.sample;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.connect.BannerAd;
import ads.connect.OfferConnect;
import ads.connect.PointsNotifier;
import com.renvano.common.BitmapLoader;
import com.renvano.common.HintDialog;
import com.renvano.common.PrefStore;
import com.renvano.ui.util.GameConfig;
import com.lansarel.ad.extend.AdManager;
import com.lansarel.ad.extend.AdPopupManager;
import com.lansarel.graduationphotos03.R;

import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerActivity extends Activity implements PointsNotifier, View.OnClickListener {

    static String TAG = "SamplePagerAdapter";
    private String coinText = "金币";
    String currentText;

    final Handler handler = new Handler();

    private ViewPager pager;

    LinearLayout bottomLayout;
    RelativeLayout topLayout;
    Button showBarButton;
    Button photoButton;

    /**
     * Together with baseIndex, this is summed by getPhotoFileName to name the photo that the set
     * and keep buttons act on.
     */
    int currentIndex;
    int baseIndex;
    /**
     * Created empty in onCreate and read by index only when useLocalList is true.
     */
    ArrayList<String> photoPaths;

    TextView titleView;
    /**
     * Holds the last points amount reported to onPointsUpdated and gates the offers button in
     * onClick.
     */
    int progress;

    boolean useLocalList = false; // 是否使用本地的图片列表

    LinearLayout adLinearLayout;

    /**
     * Builds the name from the sum baseIndex + i, zero-padded to three digits with a fixed prefix
     * and suffix. With baseIndex 0 and i 7 the sum gives "7", which becomes "one007.dat", and a
     * sum of 42 gives "one042.dat". A sum of four or more digits matches none of the branches and
     * comes back as the bare number.
     */
    String getPhotoFileName(int i) {
        String name = (baseIndex + i) + "";

        if (name.length() == 1)
            name = "one" + "00" + name + ".dat";
        else if (name.length() == 2)
            name = "one" + "0" + name + ".dat";

        // A padded value is longer than three characters by now, so only a three-digit value is
        // wrapped here.
        if (name.length() == 3)
            name = "one" + name + ".dat";

        return name;
    }

    private void setPageListener() {
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private View adView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets the shared ad manager on every configuration change, whether or not an ad view is
        // present.
        AdManager.getInstance().reset();


        // When an ad view is attached, it is detached from its parent and a fresh one is created
        // and added over the full content area. If creation returns null, the field stays null and
        // later changes skip this block.
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
            adView = AdPopupManager.getInstance().createAdView(this);
            if (adView != null) {
                addContentView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Must run after setContentView, because it looks up the offers button and the banner
     * container in the inflated layout; the offers button then routes to onClick like the other
     * buttons.
     */
    private void setupAds() {
        OfferConnect.init(GameConfig.appId, "WAPS", this);
        OfferConnect.getInstance(this).setAdViewClassName("com.lansarel.ad.MyAdView");
        OfferConnect.getInstance(this).setEnabled(true);
        Button offersBtn = (Button) findViewById(R.id.OffersButton);
        offersBtn.setOnClickListener(this);
        OfferConnect.getInstance(this).initPopup();

        adLinearLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
        new BannerAd(this, adLinearLayout).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_show);

        setupAds();


        photoPaths = new ArrayList<String>();

        RelativeLayout showLayout = (RelativeLayout) this
                .findViewById(R.id.relativeLayout_show);
        Button setButton = (Button) this.findViewById(R.id.button_set);
        Button keepButton = (Button) this.findViewById(R.id.button_keep);
        Button fullButton = (Button) this.findViewById(R.id.button_full);
        photoButton = (Button) this.findViewById(R.id.button_photo);
        showBarButton = (Button) this.findViewById(R.id.button_showbar);
        bottomLayout = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.relativeLayout_top);

        setButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);
        keepButton.setOnClickListener(this);
        showBarButton.setOnClickListener(this);

        // The pager is created in code and added to the layout container below, so it is not part
        // of the inflated layout.
        pager = new PhotoViewPager(this);
        pager.setOnClickListener(new PagerTapListener(this));


        setPageListener();

        Intent intent = this.getIntent();

        // Defaults to 1 when the caller passes no index, and the adapter receives it as its
        // starting position.
        int index = intent.getIntExtra("select_index", 1);

        showLayout.addView(pager);

        pager.setAdapter(new SamplePagerAdapter(this, index, this));
    }

    @Override
    public void onClick(View v) {

        if (v instanceof Button) {
            Button button = (Button) v;
            switch (button.getId()) {
                case R.id.OffersButton:

                    // The offer wall and its hint are shown only while the last reported amount is
                    // below 100; at 100 or more, this button does nothing.
                    if (progress < 100) {
                        OfferConnect.getInstance(this).showOffers(this);
                        HintDialog.getInstance(this).show(getResources().getString(R.string.clear_ad),
                                HintDialog.TYPE_NOTICE);

                    }

                    break;

                // showbar and full are inverses: full hides both bars and the camera button and
                // reveals the showbar button, while tapping showbar hides itself and restores the
                // rest.
                case R.id.button_showbar:
                    button.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    photoButton.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);

                    break;

                case R.id.button_full:
                    bottomLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    photoButton.setVisibility(View.GONE);
                    showBarButton.setVisibility(View.VISIBLE);

                    break;

                case R.id.button_photo: {

                    // Launches the system camera with request code 1.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ViewPagerActivity.this.startActivityForResult(intent, 1);

                }
                    break;

                case R.id.button_set: {
                    // 将图片设置为壁纸
                    WallpaperManager wpm = WallpaperManager
                            .getInstance(ViewPagerActivity.this);

                    Bitmap bitmap = null;

                    // The bitmap comes either from the stored path at currentIndex in photoPaths
                    // or from the name built from baseIndex + currentIndex, depending on
                    // useLocalList.
                    if (useLocalList) {
                        bitmap = BitmapLoader.load(this, photoPaths.get(currentIndex));
                    } else {
                        String pathStr = getPhotoFileName(currentIndex);
                        bitmap = BitmapLoader.load(this, pathStr);
                    }
                    // A failed wallpaper write is only logged; the success toast shows only after
                    // the write.
                    try {
                        wpm.setBitmap(bitmap);
                        Toast.makeText(ViewPagerActivity.this, "设置成功",
                                Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                }

                case R.id.button_keep: {

                    // In local-list mode nothing is saved; only the already-kept hint is shown.
                    if (useLocalList) {
                        HintDialog
                                .getInstance(this)
                                .show(getResources().getString(
                                        R.string.keep_had_succ),
                                        HintDialog.TYPE_EXISTS);
                    } else {
                        String pathStr = getPhotoFileName(currentIndex);

                        // Favorites live in one preference string under "favo", with names joined
                        // by "_" and "_" alone meaning the list is empty. Starting empty, keeping
                        // "one005.dat" stores "one005.dat", then keeping "one006.dat" stores
                        // "one005.dat_one006.dat". Keeping the same page twice appends its name
                        // again.
                        String photoString = PrefStore.getInstance(this).getString("favo", "_");

                        if (photoString.equalsIgnoreCase("_")) {
                            PrefStore.getInstance(this)
                                    .putString("favo", pathStr);
                        } else {
                            PrefStore.getInstance(this).putString(
                                    "favo", photoString + "_" + pathStr);
                        }

                        HintDialog.getInstance(this).show(
                                getResources().getString(R.string.keep_succ),
                                HintDialog.TYPE_SUCCESS);
                    }
                }
                // The keep case has no break and falls through to here, which only breaks.
                default:
                    break;

            }

        }
    }

    @Override
    public void onPointsMessage(String str) {
        // Both points callbacks only record state and post updateRunnable, so that runnable runs
        // on the thread whose looper the handler was created with.
        this.currentText = str;
        handler.post(updateRunnable);
    }

    @Override
    public void onPointsUpdated(String pName, int amount) {
        // The amount becomes progress, and the points name replaces the default coin label.
        this.progress = amount;
        coinText = pName;
        currentText = pName + ": " + amount;
        handler.post(updateRunnable);
    }

    /**
     * A single instance, built with this activity, is posted by both points callbacks.
     */
    final Runnable updateRunnable = new UpdateRunnable(this);

    @Override
    protected void onDestroy() {

        // Releases the offer instance before the activity is torn down.
        OfferConnect.getInstance(this).finalize();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        // Asks for the current points each time the activity returns to the foreground, passing
        // this activity as the notifier.
        OfferConnect.getInstance(this).requestPoints(this);
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This is checked on every focus change because the popup dialog may not exist yet. Once
        // it does, a cancel listener built with this activity is attached, replacing any listener
        // set before.
        Dialog d = OfferConnect.getInstance(this).getPopupDialog();
        if (d != null) {
            d.setOnCancelListener(new DismissListener(this));
        }
    }

}
