/*
 * Scratch-off view: a picture from a resource is scaled to the screen and copied into an
 * off-screen bitmap, and finger strokes erase it to reveal a background loaded by file name from
 * the picture index. Touch down, move and up call startStroke, continueStroke and finishStroke,
 * which build a smoothed Path. The path is painted into cacheBitmap, which onDraw copies to the
 * screen.
 */
package com.renvano.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renvano.common.BitmapLoader;

@SuppressLint("ParserError")
class SketchView extends View 
{
	private Context context;
	
	private Paint paint;
	
	private Bitmap background;
	
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;
	
	private Path path;
	
	private int girlIndex;
	private int screenWidth,screenHeight;
	
	/**
	 * 笔迹的起始点
	 */
	private float touchX,touchY;
	
	
	public SketchView(Context context,int girlIndex, int resourceId) 
	{
		super(context);
		
		this.girlIndex = girlIndex;  
		
		this.context = context;
		
		setFocusable(true);  
		/**
		 * 获取屏幕大小
		 */
		 initScreenSize();
		 
		 loadBackground();
		 
	      //创建缩放背景图片
		 Bitmap src = BitmapFactory.decodeResource(this.getResources(), resourceId);
		 // The screen size must be known before scaling and before initCanvas creates a bitmap of
		 // that size; a zero size would make bitmap creation fail.
		 background = scaleToScreen(src);
	
		 initCanvas(background);
		
	}
	
	private Bitmap scaleToScreen(Bitmap src)
	{
		//创建缩放背景图片
		return Bitmap.createScaledBitmap(src, this.screenWidth, this.screenHeight, true);
	}
	
	
	private void initScreenSize() 
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
	}
	
	/**
	 * 笔迹开始
	 * @param x
	 * @param y
	 */
	private void startStroke(float x,float y) 
	{
		path.reset();
		path.moveTo(x, y);
		touchX = x;
		touchY = y;
	}
	
	/**
	 * 加载该默认背景效果
	 */
	private void loadBackground() 
	{
		
		// Example: girlIndex 3 loads after3.jpg as the background shown through erased areas.
		String fileName = "after"+girlIndex+".jpg";
		Log.i("GameView", "fileName--->"+fileName);
		Bitmap bt = BitmapLoader.load(this.context, fileName);
		BitmapDrawable bmpDraw = new BitmapDrawable(bt);
		this.setBackgroundDrawable(bmpDraw);
		
	}
	
	/**
	 * 路径持续
	 */
	private void continueStroke(float x,float y) 
	{
		float dx = Math.abs(x - touchX);
		float dy = Math.abs(y - touchY);
		
		// Moves under 4 px on both axes are ignored. Example: from (10,10), a move to (12,13) is
		// skipped, while (20,10) adds a curve with control point (10,10) ending at the midpoint
		// (15,10), and the touch point becomes (20,10).
		if(dx>=4f || dy>= 4f)
		{
			path.quadTo(touchX, touchY, (x+touchX)/2, (y+touchY)/2);
			touchX = x;
			touchY = y;
		}
	}
	
	
	/**
	 * 初始化画布及画笔
	 */
	private void initCanvas(Bitmap bitmap) 
	{
		//创建画笔
		paint = new Paint();
		// DST_IN keeps the destination scaled by the paint's alpha, so alpha 0 turns every pixel
		// under the 40 px stroke transparent and erases the cached picture.
		paint.setAlpha(0);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(40f);
		//创建路径
		path = new Path();
		cacheBitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
		cacheCanvas = new Canvas();
		cacheCanvas.setBitmap(cacheBitmap);
		cacheCanvas.drawBitmap(bitmap, 0, 0, null);
	}
	
	/**
	 * 取完笔迹
	 */
	private void finishStroke() 
	{
		// Closes the path at the last touch point, erases it into the cache for good, and clears
		// it for the next stroke.
		path.lineTo(touchX, touchY);
		cacheCanvas.drawPath(path, paint);
		path.reset();
	}
	/**
	 * 重画画布中的元素
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(cacheBitmap, 0, 0, null);
		// The current path is erased into the cache after the cache is drawn, so it shows on the
		// next redraw.
		cacheCanvas.drawPath(path, paint);
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		 float x = event.getX();
         float y = event.getY();

         switch (event.getAction()) 
         {
                 case MotionEvent.ACTION_DOWN:
                    startStroke(x,y);
                    invalidate();
                    break;
                 case MotionEvent.ACTION_MOVE:
                    continueStroke(x,y);
                    invalidate();
                    break;
                    
                 case MotionEvent.ACTION_UP:
                	finishStroke();
                	invalidate();
         }          
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
