/*
 * Activity showing a grid of nine preview images chosen relative to the main_index extra.
 * loadPreviewIds looks up drawable ids by field name through reflection and stores them in
 * resourceIds and indexes. The grid is then found, given its adapter and item listeners, and
 * animated with a random-order fade. Back finishes it with a custom transition.
 */
package com.renvano.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

import com.lansarel.graduationphotos03.R;
import com.lansarel.res.DrawableIds;

import java.lang.reflect.Field;

@SuppressLint("ParserError")
public class GirlSelect extends Activity
{
	private boolean unused = false;
	
	/**
	 * Number of previews; it sizes resourceIds and indexes and matches the nine names.
	 */
	int count = 9;
	
	int offset = 1;
	
	int[] resourceIds = new int[count];
	
	int[] indexes = new int[count];
	
	String names[] = new String[]{"美女001","美女002","美女003","美女004","美女005","美女006","美女007","美女008","美女009"};
	int currentPreResId ;
	int mainIndex;
	
	private GridView gridView;
	LayoutAnimationController layoutAnimation;
	LayoutInflater inflater ;
	
	static String TAG= "GirlDetail";
	
	
	public void initAnimation() 
	{
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade);
		layoutAnimation = new LayoutAnimationController(anim);
		layoutAnimation.setOrder(LayoutAnimationController.ORDER_RANDOM);
		// Each child starts half an animation duration after the previous one in the random order.
		layoutAnimation.setDelay(0.5f);
		
		gridView.setLayoutAnimation(layoutAnimation);
	}

	@SuppressLint("ParserError")
	public void loadPreviewIds(int main_index) 
	{
		int preIndex = main_index;
		int realResourceId = 0;
		
		switch (main_index) 
		{
    	default:
    		
    		// Reads fields pre(main_index+1) through pre(main_index+9); for example, main_index 3
    		// gives pre4 to pre12. A missing field is logged and leaves that slot of both arrays
    		// at 0.
    		for(int i = 0;i<count ;i++)
    		{
    			preIndex += offset;
    			try 
    			{
    				
    				Field field =  DrawableIds.class.getDeclaredField("pre"+preIndex);
    				realResourceId = field.getInt(this);
    				// currentPreResId ends up holding the last id that was found.
    				currentPreResId = realResourceId;
    				indexes[i] = preIndex;
    				resourceIds[i] = realResourceId;
    				
    			} catch (IllegalArgumentException e) {
    				e.printStackTrace();
    			} catch (SecurityException e) {
    				e.printStackTrace();
    			} catch (IllegalAccessException e) {
    				e.printStackTrace();
    			} catch (NoSuchFieldException e) {
    				e.printStackTrace();
    			}
    			
    		}
    		
                break;
		}
		
	}
	
	public void initViews() 
	{
		inflater = LayoutInflater.from(this);
		gridView = (GridView) this.findViewById(R.id.grid); 
	}
	
	public void initAdapter() 
	{
		gridView.setAdapter(new SelectGridAdapter(this));
		gridView.setOnItemClickListener(new SelectItemClickListener(this));
		gridView.setOnItemSelectedListener(new SelectItemSelectedListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_detail);	//加载xml样式
		
		//若未传递该参数则为0
		mainIndex = this.getIntent().getIntExtra("main_index", 0);
		
		// The arrays are filled before the adapter is attached; initViews must precede initAdapter
		// and initAnimation, which both use gridView.
		loadPreviewIds(mainIndex);
		initViews();
		initAdapter();
		initAnimation();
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
