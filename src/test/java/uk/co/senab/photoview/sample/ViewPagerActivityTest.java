package uk.co.senab.photoview.sample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.connect.OfferConnect;
import com.lansarel.graduationphotos03.R;
import com.renvano.common.BitmapLoader;
import com.renvano.common.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ViewPagerActivityTest.Wallpaper.class)
public class ViewPagerActivityTest {
    // ShadowWallpaperManager needs an SDK 36 class, so it fails on SDK 35.
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Last bitmap passed to setBitmap, or null if the activity never set one.
         */
        Bitmap home;

        @Implementation
        protected void setBitmap(Bitmap b) {
            home = b;
        }
    }

    ActivityController<ViewPagerActivity> controller;
    ViewPagerActivity a;

    @Before
    public void start() {
        start(null);
    }

    void start(Intent intent) {
        // setup() runs the lifecycle through resume, and a null intent gives the activity's
        // default selection.
        controller = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        a = controller.get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewPager pager() {
        // Assumes the pager is the first child of relativeLayout_show; the cast throws if the
        // layout puts another view there.
        return (ViewPager) ((ViewGroup) a.findViewById(R.id.relativeLayout_show)).getChildAt(0);
    }

    void touch(int action, float x) {
        long t = SystemClock.uptimeMillis();
        // y stays at 100, so only the horizontal position drives the swipe.
        pager().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100, 0));
        idle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    String toastText() {
        // Requires a toast whose view is a TextView; appending "" turns the CharSequence into a
        // String for assertEquals.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText() + "";
    }

    @Test
    public void pagesFromSelectedPhotoAndSwipeUpdatesIndex() {
        assertEquals(5, pager().getAdapter().getCount());
        // getPhotoFileName adds one to the index (6 gives one007.dat), so one001.dat means
        // currentIndex starts at 0.
        assertEquals("one001.dat", a.getPhotoFileName(a.currentIndex));
        float w = pager().getWidth();
        // Dragging right to left from 95% to 5% of the width moves one page forward, so the index
        // becomes 1.
        touch(MotionEvent.ACTION_DOWN, w * 0.95f);
        touch(MotionEvent.ACTION_MOVE, w * 0.8f);
        touch(MotionEvent.ACTION_MOVE, w * 0.05f);
        touch(MotionEvent.ACTION_UP, w * 0.05f);
        assertEquals(1, a.currentIndex);

        // Builds a fresh activity; with select_index 2 the pager holds 4 pages and opens on
        // one002.dat, which is index 1.
        start(new Intent().putExtra("select_index", 2));
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals("one002.dat", a.getPhotoFileName(a.currentIndex));
    }

    @Test
    public void setMakesCurrentPhotoTheWallpaper() {
        pager().setCurrentItem(2);
        idle();
        click(R.id.button_set);
        // Shadow.extract returns the Wallpaper shadow attached to this manager, whose home field
        // holds the bitmap that was set.
        Wallpaper w = Shadow.extract(WallpaperManager.getInstance(a));
        // Page 2 maps to one003.dat, and sameAs compares the pixels of the two bitmaps.
        assertTrue(w.home.sameAs(BitmapLoader.load(a, "one003.dat")));
        assertTrue(ShadowToast.showedToast("设置成功"));
    }

    @Test
    public void keepTwiceJoinsNamesUnderFavo() {
        click(R.id.button_keep);
        pager().setCurrentItem(1);
        idle();
        click(R.id.button_keep);
        // The second keep appends to the first with an underscore; "_" is only the default
        // returned when the key is absent.
        assertEquals("one001.dat_one002.dat", PrefStore.getInstance(a).getString("favo", "_"));
        assertEquals(a.getString(R.string.keep_succ), toastText());
    }

    @Test
    public void fullShowBarAndPagerTapToggleBars() {
        click(R.id.button_full);
        assertBars(false);
        click(R.id.button_showbar);
        assertBars(true);
        // With the bars shown, the first tap on the pager hides them and the second shows them
        // again.
        for (boolean shown : new boolean[] {false, true}) {
            touch(MotionEvent.ACTION_DOWN, 50);
            touch(MotionEvent.ACTION_UP, 50);
            assertBars(shown);
        }
    }

    void assertBars(boolean shown) {
        for (int id : new int[] {R.id.linearLayout_bottom, R.id.relativeLayout_top, R.id.button_photo}) {
            assertEquals(shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
        }
        // The show-bar button is always in the opposite state to the three bar views.
        assertEquals(shown ? View.GONE : View.VISIBLE, a.findViewById(R.id.button_showbar).getVisibility());
    }

    @Test
    public void photoStartsCameraForResult1() {
        click(R.id.button_photo);
        var started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The camera intent must be started with request code 1.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void offersOpenOnlyBelow100Points() {
        click(R.id.OffersButton);
        var wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        assertEquals(a.getString(R.string.clear_ad), toastText());

        OfferConnect.getInstance(a).setBalance(100);
        // progress reaches 100 only after pause and resume, so the test depends on the resume path
        // reading the new balance.
        controller.pause().resume();
        assertEquals(100, a.progress);
        click(R.id.OffersButton);
        // At 100 points no new dialog opens and no second toast appears, so the count stays at 1.
        assertSame(wall, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void photoFileNamePadsToThreeDigits() {
        // Index plus one, padded to three digits: 6 gives 007 and 122 gives 123.
        assertEquals("one007.dat", a.getPhotoFileName(6));
        assertEquals("one042.dat", a.getPhotoFileName(41));
        assertEquals("one123.dat", a.getPhotoFileName(122));
    }
}
