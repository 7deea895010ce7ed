/*
 * Starts a drag on long-press: it takes the press point from the down event given at construction,
 * sets both source and target positions to the pressed item, and snapshots that row through its
 * drawing cache. It then crops the snapshot and passes it with the point to startDrag. The shared
 * DragState.isDragging flag is raised first.
 */
package com.renvano.ui.util;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class DragStartListener implements AdapterView.OnItemLongClickListener {
	private final MotionEvent downEvent;
	final AdHelper listView;

	DragStartListener(AdHelper listView, MotionEvent downEvent) {
		this.listView = listView;
		this.downEvent = downEvent;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		DragState.isDragging = true;
		int downX = (int) this.downEvent.getX();
		int downY = (int) this.downEvent.getY();
		this.listView.touchX = downX;
		this.listView.touchY = downY;
		this.listView.toPosition = position;
		this.listView.fromPosition = position;
		if (this.listView.fromPosition != -1) {
			// Child indexes count from the first visible row, so position 12 with row 10 at the
			// top selects child 2.
			this.listView.draggedItemView = ((ViewGroup) this.listView
					.getChildAt(this.listView.fromPosition
							- this.listView.getFirstVisiblePosition()));
			// Dropping the old cache forces a fresh capture of the current content.
			this.listView.draggedItemView.destroyDrawingCache();
			this.listView.draggedItemView.setDrawingCacheEnabled(true);
			this.listView.draggedItemView.setDrawingCacheBackgroundColor(-9586707);
			Bitmap snapshot = Bitmap
					.createBitmap(this.listView.draggedItemView
							.getDrawingCache());
			int width = snapshot.getWidth();
			int height = snapshot.getHeight();
			// Trim the item's left, right and top padding off the snapshot
			Bitmap croppedSnapshot = Bitmap.createBitmap(snapshot, 8, 8,
					width - 16, height - 8);
			this.listView.startDrag(croppedSnapshot, downX, downY);
		}
		return false;
	}
}
