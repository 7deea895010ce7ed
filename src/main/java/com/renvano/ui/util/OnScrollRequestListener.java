/*
 * Callback receiving a direction each time a scroll is requested.
 */
package com.renvano.ui.util;

public  interface OnScrollRequestListener {
    public void onScrollRequested(int direction);
}
