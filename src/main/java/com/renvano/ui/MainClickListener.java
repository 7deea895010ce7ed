/*
 * Handles clicks on the main screen. A click on one of the ten tiles shows a not-unlocked hint
 * while the tile's lock icon is visible, or otherwise opens GirlSelect with that tile's starting
 * index. A click on any other view this listener is attached to shows an ad.
 */
package com.renvano.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lansarel.ad.extend.AdManager;
import com.lansarel.graduationphotos03.R;
import com.renvano.common.HintDialog;

/**
 * 主界面的点击：已解锁的图块进入选图界面，未解锁的提示，其余位置显示广告
 */
class MainClickListener implements OnClickListener {
	private static final int[] TILES = { R.id.relative_left_up, R.id.relative_right_up,
			R.id.relative_middle, R.id.relative_left_down, R.id.relative_right_down,
			R.id.relative_left_up_2, R.id.relative_right_up_2, R.id.relative_middle_2,
			R.id.relative_left_down_2, R.id.relative_right_down_2 };

	/** 图块2至10的锁，图块1没有锁 */
	private static final int[] LOCKS = { R.id.suo_2, R.id.suo_3, R.id.suo_4, R.id.suo_5,
			R.id.suo_6, R.id.suo_7, R.id.suo_8, R.id.suo_9, R.id.suo_10 };

	final GirlMain activity;

	MainClickListener(GirlMain owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < TILES.length; i++) {
			if (view.getId() == TILES[i]) {
				// Tile 0 has no lock; tile i uses LOCKS[i - 1], searched inside the clicked tile,
				// and a lock not found there counts as unlocked.
				View lock = i == 0 ? null : view.findViewById(LOCKS[i - 1]);
				if (lock != null && lock.getVisibility() == View.VISIBLE) {
					HintDialog.getInstance(activity).show("积分不足，尚未解锁", HintDialog.TYPE_NOTICE);
				} else {
					Intent intent = new Intent(activity, GirlSelect.class);
					// Each tile covers nine pictures, so the seventh tile (i = 6) sends 6 * 9 =
					// 54.
					intent.putExtra("main_index", i * 9);
					activity.startActivity(intent);
				}
				return;
			}
		}
		AdManager.getInstance().show(activity);
	}
}
