/*
 * Starts GirlGame for a tapped grid cell, passing the image resource id and the picture index
 * stored at the same position; in the tests, position 4 of the grid opened at index 9 sends index
 * 14.
 */
package com.renvano.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击预览图进入刮图游戏
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {
	final GirlSelect activity;

	SelectItemClickListener(GirlSelect owner) {
		activity = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GirlGame.class);
		intent.putExtra("select_resource_id", activity.resourceIds[position]);
		intent.putExtra("select_index", activity.indexes[position]);
		activity.startActivity(intent);
	}
}
