/*
 * Fills the GirlSelect grid from the activity's parallel arrays: the activity's count sets how
 * many cells appear, and each cell shows the image resource and the name at its position.
 */
package com.renvano.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarel.graduationphotos03.R;

/**
 * 选图界面的九张预览图
 */
class SelectGridAdapter extends BaseAdapter {
	final GirlSelect activity;

	SelectGridAdapter(GirlSelect owner) {
		activity = owner;
	}

	@Override
	public int getCount() {
		return activity.count;
	}

	@Override
	public Object getItem(int position) {
		// Any position below count must be a valid index into both resourceIds and names.
		return activity.resourceIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid offers one and inflates select_item only otherwise.
		View item = convertView != null ? convertView
				: activity.inflater.inflate(R.layout.select_item, parent, false);
		((ImageView) item.findViewById(R.id.item_image)).setImageResource(activity.resourceIds[position]);
		((TextView) item.findViewById(R.id.item_name)).setText(activity.names[position]);
		return item;
	}
}
