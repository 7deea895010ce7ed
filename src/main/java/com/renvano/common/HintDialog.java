/*
 * Shows a short hint as a Toast whose custom view is a white-text TextView on the toast
 * background, with an icon drawn at its left.
 */
package com.renvano.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.lansarel.graduationphotos03.R;

/**
 * 提示框：图标加文字，显示片刻后自动消失
 */
public class HintDialog {
	/**
	 * The TYPE_ values are drawable resource ids that show hands straight to the TextView as its
	 * left compound drawable, so any drawable id works as the icon.
	 */
	public static final int TYPE_NOTICE = R.drawable.zhengyan;
	public static final int TYPE_EXISTS = R.drawable.haoye02;
	public static final int TYPE_SUCCESS = R.drawable.haoye01;

	private final Context context;

	private HintDialog(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new instance on every call; nothing is cached.
	 */
	public static HintDialog getInstance(Context context) {
		return new HintDialog(context);
	}

	public void show(String text, int icon) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.toast);
		view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.show();
	}
}
