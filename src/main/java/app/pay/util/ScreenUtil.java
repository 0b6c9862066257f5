/*
 * Scales design-space values to the real screen: each helper multiplies by the measured size and
 * then divides by the AppConfig design size, in integer arithmetic.
 */
package app.pay.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

	public static int width;
	public static int height;
	public static int scaleWidth(int v)
	{
		width = width;
		height = height;
		AppConfig.screenWidth = AppConfig.screenWidth;
		// Multiplying before dividing keeps precision: width 1280 and v 96 give 1280 * 96 / 1920 =
		// 64.
		return (width) * v / AppConfig.screenWidth;
	}
	public static int scaleHeight(int val)
	{
		return height * val/AppConfig.screenHeight;
	}
	public static int scaleMin(int val)
	{
		// On a 1280 x 720 screen, val 108 gives 720 * 108 / 1080 = 72.
		int min = Math.min(width, height);
		return min * val / Math.min(AppConfig.screenWidth, AppConfig.screenHeight);
	}
	public static void initScreen(Activity activity)
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		width = dm.widthPixels;
		height = dm.heightPixels;
		// Measured heights of 672 and 1008 become 720 and 1080; any other height is kept.
		if(height == 672)
		{
			height = 720;
			return;
		}
		else if(height == 1008)
		{
			height = 1080;
			return;
		}
	}
}
