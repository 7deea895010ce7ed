/*
 * Tests the reorderable list by driving real touch events through Robolectric. Each test gets a
 * fresh activity that hosts the list over the same four items. A row is long-pressed by holding a
 * down event past the tap and long-press timeouts, then moved and released. Afterwards the test
 * checks the shared item list, the order of the recorded listener calls, and the drag overlay or
 * row views. The listeners write plain strings into calls, so each assertion compares the exact
 * sequence of callbacks.
 */
package com.renvano.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

/** The drag list: long-press a row, drag it, release. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdHelperTest {
	private final List<Object> items = new ArrayList<Object>(Arrays.asList("a", "b", "c", "d"));
	private final List<String> calls = new ArrayList<String>();
	private AdHelper list;

	@Before
	public void setUp() {
		// The flag is static and outlives a test, so it is cleared before each one to keep an
		// earlier drag from changing how the next one starts.
		DragState.isDragging = false;
		// View animations then run on drawn frames (the legacy stand-in fails on the overlay window)
		ShadowView.setUseRealDrawTraversals(true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new AdHelper(activity);
		list.setAdapter(new ReorderableAdapter(activity, items));
		list.setOnItemMovedListener((from, to, offset) -> calls.add("moved " + from + " " + to + " " + offset));
		list.setOnScrollRequestListener(direction -> calls.add("scroll " + direction));
		list.setOnPositionChangeListener((count, offset) -> calls.add("position " + count + " " + offset));
		activity.setContentView(list);
		idle(0);
	}

	@After
	public void tearDown() {
		// The setting is global, so it is restored to keep later test classes on the default
		// traversal.
		ShadowView.setUseRealDrawTraversals(false);
	}

	private void idle(long millis) {
		// Advances the paused main looper by millis and runs every task due by then; idle(0) runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, int y) {
		long now = SystemClock.uptimeMillis();
		// x stays at 40 so only the vertical position changes between events.
		MotionEvent event = MotionEvent.obtain(now, now, action, 40, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	private int middle(int row) {
		View view = list.getChildAt(row);
		// Midpoint of the child's bounds in list coordinates; for example, top 100 and bottom 200
		// give 150.
		return (view.getTop() + view.getBottom()) / 2;
	}

	/** Puts a finger on the row and holds it until the long press starts the drag. */
	private View press(int row) {
		touch(MotionEvent.ACTION_DOWN, middle(row));
		// The extra 100 ms is a margin so the long-press callback has surely run before the
		// overlay is checked.
		idle(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		View overlay = list.dragImageView;
		assertTrue(overlay.isAttachedToWindow());
		return overlay;
	}

	/** Long-presses the row, drags to y and releases there, then lets the animations end. */
	private View drag(int row, int y) {
		View overlay = press(row);
		touch(MotionEvent.ACTION_MOVE, y);
		touch(MotionEvent.ACTION_UP, y);
		// 500 ms lets the drop and removal animations finish before the assertions.
		idle(500);
		return overlay;
	}

	@Test
	public void dropOnAnotherRowMovesTheItemThere() {
		View overlay = drag(0, middle(2));
		assertEquals(Arrays.asList("b", "c", "a", "d"), items);
		// The listener received from 0, to 2 and offset 2, exactly once.
		assertEquals(Arrays.asList("moved 0 2 2"), calls);
		assertFalse(overlay.isAttachedToWindow());
	}

	@Test
	public void dropOutsideTheRowsHidesTheRow() {
		View row = list.getChildAt(1);
		int below = list.getChildAt(3).getBottom() + 100;
		// The drop point must fall below the last row yet above the bottom eighth of the list, and
		// the test depends on that gap.
		assertTrue(below < list.getHeight() * 7 / 8);
		drag(1, below);
		// The row view captured before the drag is the one checked, because only visibility
		// changes while the items stay in place.
		assertEquals(View.GONE, row.getVisibility());
		assertEquals(Arrays.asList("a", "b", "c", "d"), items);
		assertEquals(0, calls.size());
	}

	@Test
	public void dragNearAnEdgeAsksToScrollThenReportsThePosition() {
		press(1);
		touch(MotionEvent.ACTION_MOVE, list.getHeight() - 5);
		idle(500);
		touch(MotionEvent.ACTION_MOVE, 5);
		idle(500);
		touch(MotionEvent.ACTION_UP, middle(1));
		// Each move near an edge gives one scroll request followed by one position report, first
		// downward (1) and then upward (-1).
		assertEquals(Arrays.asList("scroll 1", "position 5 -300", "scroll -1", "position 5 -300"), calls);
	}

	@Test
	public void dropOnTheSameRowChangesNothing() {
		View row = list.getChildAt(2);
		// The 5-pixel shift keeps the release inside the same row, so no move is reported and the
		// row stays visible.
		drag(2, middle(2) + 5);
		assertEquals(Arrays.asList("a", "b", "c", "d"), items);
		assertEquals(0, calls.size());
		assertEquals(View.VISIBLE, row.getVisibility());
	}
}
