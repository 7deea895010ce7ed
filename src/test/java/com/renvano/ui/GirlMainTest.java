/*
 * Drives GirlMain under Robolectric by advancing the paused main looper's clock, dispatching
 * touches and key events, and replacing or feeding the AdConnect singleton. The tests then check
 * how ad slots fill, how swiping turns pages, which locks a point balance hides, what tile clicks
 * start, and how the double-back exit behaves.
 */
package com.renvano.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.sdk.AdConnect;

import com.lansarel.graduationphotos03.R;
import com.renvano.ui.util.GameConfig;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen. Instrumenting the app's package lets Robolectric's clock drive its System.currentTimeMillis();
 * the Scroller of ScrollLayout moves only when a frame is drawn, so the swipe test draws one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renvano.ui")
public class GirlMainTest {
	/**
	 * These are the four ad containers across the two pages, and each should end up holding
	 * exactly one ad view.
	 */
	private static final int[] AD_SLOTS = { R.id.relative_left_ad, R.id.relative_right_ad, R.id.relative_left_ad_2, R.id.relative_right_ad_2 };
	/**
	 * JUnit creates a new instance for each test, so every test gets a freshly set-up activity.
	 */
	private final GirlMain activity = Robolectric.buildActivity(GirlMain.class).setup().get();

	/**
	 * Runs every main-looper task that falls due within the next millis of virtual time.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void opensWithTwoPagesAndFillsTheAdSlotsAfterTwoSeconds() {
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.views)).getChildCount());
		assertEquals("1", text(activity.findViewById(R.id.tv_page)));
		// The slots are still empty at 1900 ms and full at 2000 ms, which pins the fill to the
		// two-second mark.
		idle(1900);
		for (int slot : AD_SLOTS)
			assertEquals(0, ((ViewGroup) activity.findViewById(slot)).getChildCount());
		idle(100);
		for (int slot : AD_SLOTS)
			assertEquals(1, ((ViewGroup) activity.findViewById(slot)).getChildCount());
	}

	@Test
	public void aFailedFirstAdRequestIsRetriedWithoutFillingASlotTwice() throws Exception {
		// Swaps the static singleton by reflection for one whose first ad request returns null and
		// whose later requests use the real implementation.
		Field instance = AdConnect.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, new AdConnect() {
			int requests;

			@Override
			public View getAdView(Context context, int width, int height) {
				return requests++ == 0 ? null : super.getAdView(context, width, height);
			}
		});
		// After eight seconds each slot holds exactly one child, so the retry filled every slot,
		// and none of them twice.
		idle(8000);
		for (int slot : AD_SLOTS)
			assertEquals(1, ((ViewGroup) activity.findViewById(slot)).getChildCount());
	}

	@Test
	public void swipeTurnsThePageAndTheNumberFollowsAfterScaleIn() {
		View views = activity.findViewById(R.id.views);
		long t = SystemClock.uptimeMillis();
		// Touches run just inside the bottom edge of the pager.
		float y = views.getHeight() - 5;
		views.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		// Moves of 50 px every 10 ms are 5000 px/s to the left, far past the 600 px/s snap
		// threshold, so the release goes to the next page.
		for (int x = 250; x > 0; x -= 50)
			views.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		views.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, y, 0));
		// The label changes only when the page-number animation ends, so right after the release
		// it still reads 1.
		assertEquals("1", text(activity.pageNumber));
		idle(1000);
		View root = activity.getWindow().getDecorView();
		// Drawing a frame lets computeScroll apply the Scroller's position.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		// Page 1 starts one view width to the right.
		assertEquals(views.getWidth(), views.getScrollX());
		assertEquals("2", text(activity.pageNumber));
	}

	@Test
	public void reportedPointsHideTheReachedLocksAndFailureShowsItsMessage() {
		int[] locks = { R.id.suo_2, R.id.suo_3, R.id.suo_4, R.id.suo_5, R.id.suo_6, R.id.suo_7, R.id.suo_8, R.id.suo_9, R.id.suo_10 };
		// Each case pairs a balance with how many locks it should hide: exactly level3 hides
		// three, and level5 + 1 hides five.
		int[][] cases = { { GameConfig.level3, 3 }, { GameConfig.level5 + 1, 5 } };
		for (int[] c : cases) {
			AdConnect.getInstance(activity).setBalance(c[0]);
			AdConnect.getInstance(activity).requestPoints(activity);
			idle(0);
			// The points label shows the balance after a leading space.
			assertEquals(" " + c[0], text(activity.findViewById(R.id.PointsTextView)));
			for (int i = 0; i < locks.length; i++)
				assertEquals(i >= c[1], activity.findViewById(locks[i]).getVisibility() == View.VISIBLE);
		}
		// A failure message replaces the points text.
		activity.onPointsFailed("网络错误");
		idle(0);
		assertEquals("网络错误", text(activity.findViewById(R.id.PointsTextView)));
	}

	@Test
	public void lockedTileHintsAndOpenTileStartsGirlSelect() {
		// Tile 2's lock is visible at the starting balance, so this click only shows the hint
		// toast.
		activity.findViewById(R.id.relative_right_up).performClick();
		assertEquals("积分不足，尚未解锁", text(ShadowToast.getLatestToast().getView()));
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.relative_left_up).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GirlSelect.class.getName(), intent.getComponent().getClassName());
		// The first tile has no lock and starts at index 0.
		assertEquals(0, intent.getIntExtra("main_index", -1));
		AdConnect.getInstance(activity).setBalance(GameConfig.level6);
		AdConnect.getInstance(activity).requestPoints(activity);
		idle(0);
		activity.findViewById(R.id.relative_right_up_2).performClick();
		// relative_right_up_2 is tile index 6, unlocked by a balance of level6, so it sends 6 * 9
		// = 54.
		assertEquals(54, shadowOf(activity).getNextStartedActivity().getIntExtra("main_index", -1));
		// No tile click opened the ad dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void otherViewShowsTheAdDialog() {
		// A view that is not a tile opens the ad dialog and starts no activity.
		activity.findViewById(R.id.btn_shake).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backHintsThenFinishesWithinTwoSecondsAndOtherKeysPassOn() {
		// Keys other than back are not consumed.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Sets a known wall-clock time for the back-press timing.
		SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出", text(ShadowToast.getLatestToast().getView()));
		// A second back press exactly 2000 ms later counts as a new first press: it shows another
		// toast and does not finish.
		idle(2000);
		activity.dispatchKeyEvent(back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
		// 1900 ms after that press, back finishes the activity without a third toast.
		idle(1900);
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
