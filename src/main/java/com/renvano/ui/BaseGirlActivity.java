/*
 * Base activity that receives points results and manages ad popups for its subclasses. The points
 * callbacks build text and post updateRunnable on handler, so the view update runs on the
 * activity's own thread. AdConnect points are requested on every resume, and the popup dialog gets
 * a CancelListener on each focus change. The connection is finalized on destroy, and the back key
 * is consumed to close an open popup drawer or show an ad.
 */
package com.renvano.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ad.sdk.AdConnect;
import ad.sdk.PointsListener;

import com.lansarel.ad.extend.AdManager;
import com.lansarel.ad.extend.AdPopupManager;

public abstract class BaseGirlActivity extends Activity implements PointsListener, OnClickListener 
{

	String text;

	private String coinsLabel = "金币";

	/**
	 * When this is null, SubtitleUpdater skips the update.
	 */
	TextView textView;

	/**
	 * handler用于控制text View的显示
	 */
	final Handler handler = new Handler();
	
	// 广告弹窗
	private View adView;
	
	@Override
	public void onPointsFailed(String message) 
	{
		text = message;
		handler.post(updateRunnable);
	}

	@Override
	public void onPointsUpdated(String label, int currentPoints) 
	{
		coinsLabel = label;
		// Example: label "Coins" and 120 give "Coins: 120".
		text = label + ": " + currentPoints;
		handler.post(updateRunnable);
	}

	/**
	 * Set at construction, before any callback can post it.
	 */
	final Runnable updateRunnable = new SubtitleUpdater(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		AdManager.getInstance().reset();

		// Only a popup that is already shown is rebuilt: it is detached, recreated, and added back
		// over the full content.
		if (adView != null) 
		{
			// 移除之前加载的弹窗
			((ViewGroup) adView.getParent()).removeView(adView);
			adView = null;
			// 加载新的弹窗
			adView = AdPopupManager.getInstance().createView(this);

			if (adView != null)
			{
				addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Requested before super.onCreate, and so before any subclass setContentView, as window
		// features require.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() 
	{
		AdConnect.getInstance(this).finalize();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			if (AdPopupManager.getInstance().drawer != null&& AdPopupManager.getInstance().drawer.isOpened()) 
			{
				// 如果广告窗口已经展出，则直接关闭
				AdPopupManager.getInstance().close();
			} 
			else 
			{
				AdManager.getInstance().show(this);
			}
			// Back is consumed in both branches, so it never reaches the default handler.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() 
	{
		// This activity is passed as the PointsListener for the callbacks above.
		AdConnect.getInstance(this).requestPoints(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		Dialog dialog = AdConnect.getInstance(this).getPopupDialog();
		if (dialog != null)
		{
			dialog.setOnCancelListener(new CancelListener(this));
		}
	}
}
