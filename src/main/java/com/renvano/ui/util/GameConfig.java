/*
 * Holds process-wide static settings: init fills appId from the manifest's APP_ID meta-data, and
 * the level fields hold point thresholds that rise by 50 per level.
 */
package com.renvano.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 游戏配置：广告的APP_ID，各关卡解锁所需的积分
 */
public class GameConfig {
	public static String appId;

	public static int level1 = 50;
	public static int level2 = 100;
	public static int level3 = 150;
	public static int level4 = 200;
	public static int level5 = 250;
	public static int level6 = 300;
	public static int level7 = 350;
	public static int level8 = 400;
	public static int level9 = 450;

	public static boolean hidePoints = false;
	public static boolean hideAds = false;

	public static int pageCount = 2;

	/** 从manifest的meta-data中读取APP_ID */
	public static void init(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appId = info.metaData.getString("APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
