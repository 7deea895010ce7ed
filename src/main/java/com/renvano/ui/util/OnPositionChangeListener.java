/*
 * Callback receiving an added item count and a drag point offset.
 */
package com.renvano.ui.util;

public  interface OnPositionChangeListener {
    public void onPositionChanged(int addItemCount, int dragPointOffset);
}
