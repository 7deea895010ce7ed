/*
 * Keeps the activity's currentPreResId in step with the grid's selected cell; when the selection
 * is cleared, the last value stays.
 */
package com.renvano.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 记录当前选中的预览图
 */
class SelectItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GirlSelect activity;

	SelectItemSelectedListener(GirlSelect owner) {
		activity = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.currentPreResId = activity.resourceIds[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
