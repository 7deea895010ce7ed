/*
 * Static drag state shared by every AdHelper in the process.
 */
package com.renvano.ui.util;

/**
 * 拖动列表的共享状态
 */
final class DragState {
	static boolean isDragging;
	/** 屏幕密度，由AdHelper读取 */
	static float density = 1.0F;
	/** 最近一次滚动结束时的起始位置 */
	static int savedPosition;
}
