/*
 * Adapter over a caller-supplied list, and the adapter type AdHelper casts to when a row is
 * dropped on another row. moveItem reorders the list in place, and each row is a padded
 * LinearLayout holding one TextView.
 */
package com.renvano.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 可拖动排序的列表数据，每项显示为一行文字
 */
public class ReorderableAdapter extends BaseAdapter {
	private final Context context;
	private final List<Object> items;

	public ReorderableAdapter(Context context, List<Object> items) {
		this.context = context;
		// Keeps the caller's own list, so moveItem changes that list as well.
		this.items = items;
	}

	/** 把from位置的项移到to位置 */
	public void moveItem(int from, int to) {
		// The item is removed before it is inserted, so to is an index into the shortened list:
		// moving from 0 to 2 turns [A, B, C, D] into [B, C, A, D].
		items.add(to, items.remove(from));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when the item moves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row must be a LinearLayout built below, with its TextView as child 0.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			// 行的左、右、上留8像素，拖动时截图会裁掉
			row = new LinearLayout(context);
			row.setPadding(8, 8, 8, 0);
			row.addView(new TextView(context));
		}
		((TextView) row.getChildAt(0)).setText(String.valueOf(items.get(position)));
		return row;
	}
}
