/*
 * Full-screen activity that hosts a SketchView for one picture. It reads the picture's resource id
 * and index from the launching intent and adds the view under relativeLayout_main. It leaves with
 * a custom slide transition from either the on-screen back button or the back key.
 */
package com.renvano.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lansarel.graduationphotos03.R;

@SuppressLint("ParserError")
public class GirlGame extends Activity{

	private SketchView gameView;
	private int selectIndex;
	private static String TAG="GirlGame";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called after super.onCreate but before setContentView, which Android requires for window
		// features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_game);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
      
		Intent intent = getIntent();
		// Both extras default to 0 when the caller omits them, and SketchView then receives 0 for
		// each.
		int resourceId =  intent.getIntExtra("select_resource_id", 0);
	    
	    selectIndex = intent.getIntExtra("select_index", 0);
	    
		Log.i(TAG, "select_resource_id--->"+resourceId);
		Log.i(TAG, "select_index--->"+selectIndex);
		
	    RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_main);
	    gameView = new SketchView(this,selectIndex,resourceId);
	    
	    relativeLayout.addView(gameView);
	
		
		
		Button btn_back = (Button) this.findViewById(R.id.button1);
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				finish();
				
				// The transition must follow finish so the exit animation replaces the default
				// one.
				overridePendingTransition(R.anim.anim_fromleft_toup6, R.anim.anim_down_toright6);
			}
		});
		
	}
	
	/**
	 * 类型说明 ： 按键响应事件
	 */ 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.anim_fromleft_toup6, R.anim.anim_down_toright6);
		}
		
		// Returns false for every key and never delegates to the superclass.
		return false;
	}
}
