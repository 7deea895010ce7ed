/*
 * Home screen with two swipeable pages of tiles, a bottom navigation bar, ad slots and a points
 * display. onCreate wires it in a fixed order: initViews builds the layout parameters that
 * createPage needs, and the page loop fills the tile and ad-slot fields that initLockIcons and
 * setListeners read. Ad views are fetched two seconds later, with retries. Points callbacks post
 * updateTextRunnable on handler2, which refreshes the text and hides lock icons by GameConfig
 * level thresholds. The back key exits only when pressed twice within delay milliseconds.
 */
package com.renvano.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.sdk.AdConnect;

import com.renvano.common.HintDialog;
import com.renvano.ui.util.AdHelper;
import com.renvano.ui.util.GameConfig;
import com.renvano.ui.util.ScrollLayout;
import com.lansarel.graduationphotos03.R;

import java.util.ArrayList;

/**
 * 功能描述 ： 展示主界面 （向导页）
 */
public class GirlMain extends BaseGirlActivity{
	
	/**
	 * Tile containers of page one; they are null until createPage(0) runs, and setListeners
	 * dereferences them.
	 */
	private RelativeLayout leftUpPage1;
	private RelativeLayout rightUpPage1;
	private RelativeLayout middlePage1;
	private RelativeLayout leftDownPage1;
	private RelativeLayout rightDownPage1;
	
	/**
	 * Same tiles for page two, filled by createPage(1).
	 */
	private RelativeLayout leftUpPage2;
	private RelativeLayout rightUpPage2;
	private RelativeLayout middlePage2;
	private RelativeLayout leftDownPage2;
	private RelativeLayout rightDownPage2;
	
	/**
	 * Ad slots on page one; addAdViews inserts each fetched view at child index 0, so it is drawn
	 * beneath the slot's existing children.
	 */
	private RelativeLayout adLeftPage1;
	private RelativeLayout adRightPage1;	//第一页出现广告的地方
	
	private RelativeLayout adLeftPage2;
	private RelativeLayout adRightPage2;	//第二页出现广告的地方
	
	
	//等级虚缺
	private ArrayList<ImageView> lockIcons;	
	
	/**
	 * Holds whichever ad view was fetched last; each of the four fetches in addAdViews overwrites
	 * it.
	 */
	View adView2;
	
	private ImageButton shakeButton;
	private ImageButton favButton;
	private ImageButton homeButton;
	private ImageButton creativeButton;
	private ImageButton beautyButton;
	
	private TextView textShake;
	private TextView textFav;
	private TextView textHome;
	private TextView textChuangyi;
	private TextView textMeinv;
	
	private TextView rightAdText;
	private TextView leftAdText;
	
	private TextView rightAdText2;
	private TextView leftAdText2;
	
	private RelativeLayout relateLayout;	//整个布局的父 元素
	private ScrollLayout scrollLayout;
	private LinearLayout pageContainer;
	TextView pageNumber;
	
	/**
	 * Both are built in initViews; createPage reads them, so it must not run before initViews.
	 */
	private LinearLayout.LayoutParams pageParams;
	private LinearLayout.LayoutParams containerParams;
	
	
	private AdHelper adHelper;
	
	View pageOne,pageTwo;
	
	TextView pointsText;
	
	/**
	 * Text written to pointsText: either the failure message or the points with a leading space.
	 */
	String displayText;	//需要显示的文本
	
	int points;
	
	/**
	 * When set, updateTextRunnable shows points plus extraPoints instead of displayText.
	 */
	boolean addExtraPoints = false;
	
	int extraPoints = 0;
	
	/**
	 * handler用于控制text View的显示
	 */
	final Handler handler2 = new Handler();
	
	/**
	 * 广告不可用
	 */
	Runnable adRunnable = new Runnable() {
        // When ads are on, this first runs two seconds after onCreate, then every three seconds
        // while the first fetch returns null.
        public void run() {
        	addAdViews();
        }
	};
	
	private Handler unusedHandler = new Handler();
	
    
    //设置退出方式为按两次后退
	long delay = 2000;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint.
	 */
	long last = 0;
	
	/**
	 * 添加广告处
	 */
	final void addAdViews()
	{
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// The first fetch gates the rest: if it yields null, the method reschedules itself in
		// three seconds and tries none of the other slots.
		adView2 = AdConnect.getInstance(GirlMain.this).getAdView(GirlMain.this, 300, 300); 
    	if(adView2!=null){
    		adView2.setLayoutParams(param);
    		Log.i("Hello", "view-->"+leftDownPage2+"--"+adView2);
        	adRightPage1.addView(adView2, 0, param);
        	
    	}
    	else{
    		handler2.postDelayed(adRunnable, 3000);
    		return;
    	}
    	
    	// The remaining three slots each get a view only if their own fetch is non-null, and they
    	// are not retried.
    	adView2 = AdConnect.getInstance(GirlMain.this).getAdView(GirlMain.this, 300, 300); 
    	if(adView2!=null){
    		adView2.setLayoutParams(param);
    		Log.i("Hello", "view-->"+leftDownPage2+"--"+adView2);
        	adLeftPage1.addView(adView2, 0, param);
    	}
    	
    	adView2 = AdConnect.getInstance(GirlMain.this).getAdView(GirlMain.this, 300, 300); 
    	if(adView2!=null){
    		adView2.setLayoutParams(param);
    		Log.i("Hello", "view-->"+leftDownPage2+"--"+adView2);
        	adRightPage2.addView(adView2, 0, param);
    	}
    	
    	adView2 = AdConnect.getInstance(GirlMain.this).getAdView(GirlMain.this, 300, 300); 
    	if(adView2!=null){
    		adView2.setLayoutParams(param);
    		Log.i("Hello", "view-->"+leftDownPage2+"--"+adView2);
        	adLeftPage2.addView(adView2, 0, param);
    	}	
	}

	/**
	 * Must run after both pages are created, since it searches pageOne and pageTwo. List index i
	 * holds the icon hidden once i + 1 levels are reached, so index 0 is suo_2 and index 8 is
	 * suo_10. All nine start visible.
	 */
	private void initLockIcons() 
	{
		//设置虚线覆盖的等级盾牌
		ImageView iv_2 = (ImageView) pageOne.findViewById(R.id.suo_2);
		ImageView iv_3 = (ImageView) pageOne.findViewById(R.id.suo_3);
		ImageView iv_4 = (ImageView) pageOne.findViewById(R.id.suo_4);
		ImageView iv_5 = (ImageView) pageOne.findViewById(R.id.suo_5);
		ImageView iv_6 = (ImageView) pageTwo.findViewById(R.id.suo_6);
		ImageView iv_7 = (ImageView) pageTwo.findViewById(R.id.suo_7);
		ImageView iv_8 = (ImageView) pageTwo.findViewById(R.id.suo_8);
		ImageView iv_9 = (ImageView) pageTwo.findViewById(R.id.suo_9);
		ImageView iv_10 = (ImageView) pageTwo.findViewById(R.id.suo_10);
				
		lockIcons  = new ArrayList<ImageView>();
		lockIcons.add(iv_2);	//1--->0
		lockIcons.add(iv_3);
		lockIcons.add(iv_4);
		lockIcons.add(iv_5);
		lockIcons.add(iv_6);
		lockIcons.add(iv_7);
		lockIcons.add(iv_8);
		lockIcons.add(iv_9);
		lockIcons.add(iv_10); //9--->8
		
		iv_2.setVisibility(View.VISIBLE);
		iv_3.setVisibility(View.VISIBLE);
		iv_4.setVisibility(View.VISIBLE);
		iv_5.setVisibility(View.VISIBLE);
		iv_6.setVisibility(View.VISIBLE);
		iv_7.setVisibility(View.VISIBLE);
		iv_8.setVisibility(View.VISIBLE);
		iv_9.setVisibility(View.VISIBLE);
		iv_10.setVisibility(View.VISIBLE);
	}

	
	final void updateLockVisibility()
	{
		Log.i("currentIcon", "--setSuoVisible---"+points);
		
		// currentIcon counts the levels reached, assuming level1 through level9 ascend. Example:
		// points at or above level3 but below level4 give 3, which hides icons 0 to 2. Below
		// level1 it stays 0 and nothing changes.
		int currentIcon =0;
		if(points>=GameConfig.level1){
			if(points>=GameConfig.level1&&points<GameConfig.level2) currentIcon = 1;
			else if(points>=GameConfig.level2&&points<GameConfig.level3) currentIcon = 2;
			else if(points>=GameConfig.level3&&points<GameConfig.level4) currentIcon = 3;
			else if(points>=GameConfig.level4&&points<GameConfig.level5) currentIcon = 4;
			else if(points>=GameConfig.level5&&points<GameConfig.level6) currentIcon = 5;
			else if(points>=GameConfig.level6&&points<GameConfig.level7) currentIcon = 6;
			else if(points>=GameConfig.level7&&points<GameConfig.level8) currentIcon = 7;
			else if(points>=GameConfig.level8&&points<GameConfig.level9) currentIcon = 8;
			else if(points>=GameConfig.level9)	currentIcon = 9;
		}
		
		// Icons are only hidden here; a later, lower score does not show them again, since only
		// initLockIcons sets them visible.
		for (int i=0; i<currentIcon; i++) {
			lockIcons.get(i).setVisibility(View.INVISIBLE);
		}
	}
	
	private void initAds()
	{
		// Configures the AdConnect instance that addAdViews, onResume and onDestroy later use.
		AdConnect.init(GameConfig.appId, "WAPS", this);
		/**
		 * 设置特殊弹窗 */
		AdConnect.getInstance(this).setCustomAdView("com.lansarel.ad.MyAdView");
		AdConnect.getInstance(this).setEnabled(true);
		AdConnect.getInstance(this).initPopupAd(this);
	}
	
	
	/**
	 * Inflates page 0 or 1, stores its tiles and ad slots in fields, and wraps it in a new
	 * LinearLayout using containerParams and pageParams. Any other index leaves inView null.
	 */
	public LinearLayout createPage(int index)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inView = null;
        switch (index) 
        {
    	case 0:

    		inView = inflater.inflate(R.layout.main_page_one, null);
    		
    		leftUpPage1 = (RelativeLayout) inView.findViewById(R.id.relative_left_up);
    		rightUpPage1 = (RelativeLayout) inView.findViewById(R.id.relative_right_up);
    		middlePage1 = (RelativeLayout) inView.findViewById(R.id.relative_middle);
    		leftDownPage1 = (RelativeLayout) inView.findViewById(R.id.relative_left_down);
    		rightDownPage1 = (RelativeLayout) inView.findViewById(R.id.relative_right_down);
   		
    		pageOne = inView;
    		
    		adRightPage1  = (RelativeLayout) inView.findViewById(R.id.relative_right_ad);
    		adLeftPage1 = (RelativeLayout) inView.findViewById(R.id.relative_left_ad);
    		
    		break;
		case 1:
			
			inView = inflater.inflate(R.layout.main_page_two, null);
			
			leftUpPage2 = (RelativeLayout) inView.findViewById(R.id.relative_left_up_2);
			rightUpPage2 = (RelativeLayout) inView.findViewById(R.id.relative_right_up_2);
			middlePage2 = (RelativeLayout) inView.findViewById(R.id.relative_middle_2);
			leftDownPage2 = (RelativeLayout) inView.findViewById(R.id.relative_left_down_2);
			rightDownPage2 = (RelativeLayout) inView.findViewById(R.id.relative_right_down_2);
		
			pageTwo = inView;
			
			adRightPage2  = (RelativeLayout) inView.findViewById(R.id.relative_right_ad_2);
			adLeftPage2 = (RelativeLayout) inView.findViewById(R.id.relative_left_ad_2);
			
			break;
		}

        // Creates a new container on each call; the field keeps only the last one.
        pageContainer = new LinearLayout(this);
        pageContainer.setLayoutParams(containerParams);
        pageContainer.addView(inView, pageParams);
		
		return pageContainer;
	}
	
	@SuppressLint("ParserError")
	public void initViews()
	{
		
		pointsText = (TextView) findViewById(R.id.PointsTextView);//首页的分数View
		
		if(GameConfig.hidePoints){
			pointsText.setVisibility(View.INVISIBLE);
		}
		
		rightAdText = (TextView) findViewById(R.id.textView_right_ad);
		leftAdText = (TextView) findViewById(R.id.textView_left_ad);
		
		rightAdText2 = (TextView) findViewById(R.id.textView_right_ad_2);
		leftAdText2 = (TextView) findViewById(R.id.textView_left_ad_2);
		
		//获取导航控件的resource id
		shakeButton = (ImageButton) findViewById(R.id.btn_shake);
		favButton = (ImageButton) findViewById(R.id.btn_fav);
		homeButton = (ImageButton) findViewById(R.id.btn_home);
		creativeButton = (ImageButton) findViewById(R.id.btn_chuangyi);
		beautyButton = (ImageButton) findViewById(R.id.btn_meinv);

		textShake = (TextView) findViewById(R.id.text_shake);
		textFav = (TextView) findViewById(R.id.text_fav);
		textHome = (TextView) findViewById(R.id.text_home);
		textChuangyi = (TextView) findViewById(R.id.text_chuangyi);
		textMeinv = (TextView) findViewById(R.id.text_meinv);
		
		relateLayout = (RelativeLayout) findViewById(R.id.relate);//ScrollLayout的父元素
		
		scrollLayout = (ScrollLayout) findViewById(R.id.views);   //guide页面的父元素	
		pageNumber = (TextView) findViewById(R.id.tv_page);	//当前第几页/总共几页的标志
		pageNumber.setText("1");
		
		//只起一个初始化的作用
		GameConfig.init(GirlMain.this);
		
		// Read by the page loop in onCreate; createPage handles only indexes 0 and 1.
		GameConfig.pageCount = 2; 	//设置当前有几页面	
		
        // Pages fill the container and sit at its bottom; each page gets a 20 px left margin and a
        // 100 px right margin.
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        containerParams.gravity = Gravity.BOTTOM;
        
		pageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pageParams.rightMargin = 100;
		pageParams.leftMargin = 20;
		DisplayMetrics dm = new DisplayMetrics();  
		WindowManager manager = getWindowManager(); 
		manager.getDefaultDisplay().getMetrics(dm);
		// Extra top margin is added only for a display exactly 720 pixels wide.
		if(dm.widthPixels==720) pageParams.topMargin = 80;
		
		
		// When adHelper is set, pages already in scrollLayout are removed before onCreate adds new
		// ones.
		if(adHelper!=null){
			scrollLayout.removeAllViews();
		}
	}

	@Override
	public void onPointsFailed(String message) {

		// The lock update reruns with the last stored points, then the message is shown unless
		// points are hidden.
		displayText = message;
		
		handler2.post(updateTextRunnable);
	}

	
	/**
	 * handler2 is created with the activity, so this runs on the activity's thread. Example:
	 * points 120 and extraPoints 30, with addExtraPoints set, show "150".
	 */
	final Runnable updateTextRunnable= new Runnable() { 
		public void run() {
			updateLockVisibility();
			if(GameConfig.hidePoints){
				pointsText.setVisibility(View.INVISIBLE);
			}
			else
			{
				
				if(addExtraPoints){
					displayText = "" + (points+extraPoints);
				}
				pointsText.setText(displayText);
				
			}
			
			
		}
	};
	
	
	/**
	 * Replaces the base handling without calling it; the text becomes a space plus the number, for
	 * example " 120".
	 */
	@Override
	public void onPointsUpdated(String label,int currentPoints) {
		
		coinsLabel2 = label;
		displayText = " "+currentPoints;
		points = currentPoints;
		
		handler2.post(updateTextRunnable);
		
	}
	
	private String coinsLabel2 = "金币";
	
	/**
	 * Needs initViews and both createPage calls to run first, since every listener target is a
	 * field they fill.
	 */
	public void setListeners()
	{
		scrollLayout.setPageListener(new MainPageListener(this));
		
		 relateLayout.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				
				// Returning true consumes the long press, so releasing it does not also fire a
				// click on the root layout.
				return true;
			}
		});
		 
		 // One MainClickListener instance is shared by every tile, navigation button, label and ad
		 // slot below.
		 OnClickListener adOnClickListener = new  MainClickListener(this);
		 
		 //各种位置的点击事件
		leftUpPage1.setOnClickListener(adOnClickListener);
		rightUpPage1.setOnClickListener(adOnClickListener);
		middlePage1.setOnClickListener(adOnClickListener);
		leftDownPage1.setOnClickListener(adOnClickListener);
		rightDownPage1.setOnClickListener(adOnClickListener);
		
		leftUpPage2.setOnClickListener(adOnClickListener);
		rightUpPage2.setOnClickListener(adOnClickListener);
		middlePage2.setOnClickListener(adOnClickListener);
		leftDownPage2.setOnClickListener(adOnClickListener);
		rightDownPage2.setOnClickListener(adOnClickListener);

		shakeButton.setOnClickListener(adOnClickListener);
		favButton.setOnClickListener(adOnClickListener);
		homeButton.setOnClickListener(adOnClickListener);
		creativeButton.setOnClickListener(adOnClickListener);
		beautyButton.setOnClickListener(adOnClickListener);
		
		textShake.setOnClickListener(adOnClickListener);
		textFav.setOnClickListener(adOnClickListener);
		textHome.setOnClickListener(adOnClickListener);
		textChuangyi.setOnClickListener(adOnClickListener);
		textMeinv.setOnClickListener(adOnClickListener);
		
		//广告拦点击
		adLeftPage1.setOnClickListener(adOnClickListener);
		adRightPage1.setOnClickListener(adOnClickListener);

		adLeftPage2.setOnClickListener(adOnClickListener);
		adRightPage2.setOnClickListener(adOnClickListener);
		
	}

	public void animatePageNumber(final int page) 
	{
		 // The listener receives the target page number; pageNumber starts at "1" from initViews.
		 Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_in);
	        anim.setAnimationListener(new PageNumberAnimListener(this, page)); // 动画的监听器
	        pageNumber.startAnimation(anim);
	}

	
	/**
	 * Required by the base OnClickListener; the views here use MainClickListener instead.
	 */
	@Override
	public void onClick(View view) {
		
		
	}

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs the base no-title request before setContentView below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		initViews();
		initAds();
		for (int i = 0; i < GameConfig.pageCount; i++) 
		{
			scrollLayout.addView(createPage(i));
		}
		
		initLockIcons();
		setListeners();
		
		// With ads on, the first fetch waits two seconds; with ads off, the four ad labels are
		// hidden instead.
		if(!GameConfig.hideAds){
			handler2.postDelayed(adRunnable, 2000);
		}
		else
		{
			rightAdText.setVisibility(View.INVISIBLE);
			rightAdText2.setVisibility(View.INVISIBLE);
			leftAdText.setVisibility(View.INVISIBLE);
			leftAdText2.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops a pending fetch or retry, so adRunnable cannot run after teardown.
		handler2.removeCallbacks(adRunnable);
		AdConnect.getInstance(this).finalize();
		super.onDestroy();
	}
	
	/**
	 * 类型说明 ： 按键响应事件
	 */ 
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {

	        if ( event.getAction() == KeyEvent.ACTION_DOWN){
	                switch (keyCode) {
	                case KeyEvent.KEYCODE_BACK:
	                        long current =  System.currentTimeMillis();
	                        // Example: a back press at 10000 ms with last at 9000 gives 1000 <
	                        // 2000, so the activity finishes. A press at 12000 gives 3000, so the
	                        // hint shows and last moves to 12000.
	                        if (current - last >= delay) {
	                        	HintDialog.getInstance(this).show("再按一次退出",R.drawable.cry01);
	                                last = current;
	                        } else {
	                                finish();
	                        }
	                        return true;
	            }
	        }
	      // Keys other than back reach the base class handler.
	      return super.onKeyDown(keyCode, event);
	  }

}
