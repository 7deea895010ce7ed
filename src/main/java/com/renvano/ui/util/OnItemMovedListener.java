/*
 * Callback reporting a move from a start to a destination position, plus an offset.
 */
package com.renvano.ui.util;

public  interface OnItemMovedListener {
    public void onItemMoved(int startPosition, int destinationPosition, int positionOffset);
}
