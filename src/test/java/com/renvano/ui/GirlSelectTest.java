/*
 * Checks GirlSelect and GirlGame under Robolectric. For a tile index, it checks the preview grid's
 * images, names and fade-in, and what tapping or selecting a preview starts or records. It also
 * checks the empty cells past the last tile, and that a finger stroke erases the scratch layer of
 * GirlGame's SketchView.
 */
package com.renvano.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarel.graduationphotos03.R;
import com.lansarel.res.DrawableIds;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GirlSelectTest {
	private static GirlSelect select(int mainIndex) {
		// Builds the same intent a tile click sends, carrying the tile's starting index.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlSelect.class).putExtra("main_index", mainIndex);
		return Robolectric.buildActivity(GirlSelect.class, intent).setup().get();
	}

	@Test
	public void showsNinePreviewsOfItsTileWithNamesAndFadeAndBackFinishes() {
		// Index 9 is the second tile, whose previews are pre10 to pre18 and whose names end in 001
		// to 009.
		GirlSelect activity = select(9);
		GridView grid = activity.findViewById(R.id.grid);
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			ImageView image = grid.getChildAt(i).findViewById(R.id.item_image);
			// Assumes the pre drawables have consecutive resource ids.
			assertEquals(R.drawable.pre10 + i, shadowOf(image.getDrawable()).getCreatedFromResId());
			assertEquals("美女00" + (i + 1), ((TextView) grid.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
		}
		assertTrue(grid.getLayoutAnimation().getAnimation() instanceof AlphaAnimation);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingPreviewStartsGameAndSelectingRecordsIt() {
		GirlSelect activity = select(9);
		GridView grid = activity.findViewById(R.id.grid);
		// Position 4 of the tile that starts at index 9 is picture 14.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GirlGame.class.getName(), started.getComponent().getClassName());
		assertEquals(DrawableIds.pre14, started.getIntExtra("select_resource_id", 0));
		assertEquals(14, started.getIntExtra("select_index", 0));
		grid.setSelection(2);
		// The selection callback arrives through the main looper, so the looper is idled before
		// the check.
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(DrawableIds.pre12, activity.currentPreResId);
	}

	@Test
	public void indexPastLastTileShowsNineEmptyItems() {
		// Index 90 is past the ten tiles, whose highest start is 9 * 9 = 81; nine cells still
		// appear, all without images.
		GridView grid = select(90).findViewById(R.id.grid);
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++)
			assertNull(((ImageView) grid.getChildAt(i).findViewById(R.id.item_image)).getDrawable());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void strokeErasesPreviewOverAfterPictureAndBackFinishes() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlGame.class)
				.putExtra("select_resource_id", DrawableIds.pre14).putExtra("select_index", 14);
		GirlGame game = Robolectric.buildActivity(GirlGame.class, intent).setup().get();
		SketchView view = (SketchView) ((RelativeLayout) game.findViewById(R.id.relativeLayout_main)).getChildAt(0);
		Bitmap after = BitmapFactory.decodeStream(game.getAssets().open("after14.jpg"));
		// The background under the scratch layer is the after picture from assets.
		assertTrue(after.sameAs(((BitmapDrawable) view.getBackground()).getBitmap()));
		Bitmap pre = BitmapFactory.decodeResource(game.getResources(), R.drawable.pre14);
		// The preview and the after picture differ at the corner, so they are not the same image.
		assertNotEquals(pre.getPixel(0, 0), after.getPixel(0, 0));
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 100, 0));
		// Makes a horizontal stroke at y = 100 from x = 40 to 240 in 20 px steps.
		for (int x = 60; x <= 240; x += 20)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, 100, 0));
		// The private cacheBitmap is the layer that the stroke erases.
		Field field = SketchView.class.getDeclaredField("cacheBitmap");
		field.setAccessible(true);
		Bitmap cache = (Bitmap) field.get(view);
		for (int x = 60; x <= 220; x += 40)
			assertEquals(0, cache.getPixel(x, 100) >>> 24);
		// Far below the stroke the layer still holds the preview colour, checked against the
		// preview's corner pixel.
		assertEquals(pre.getPixel(0, 0), cache.getPixel(140, 300));
		// button1 ends the game screen.
		game.findViewById(R.id.button1).performClick();
		assertTrue(game.isFinishing());
	}
}
