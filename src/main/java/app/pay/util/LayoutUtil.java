/*
 * Builds RelativeLayout and LinearLayout params from design coordinates by scaling them through
 * ScreenUtil. Both methods take the same steps and differ only in the params type they return.
 * ScreenUtil.initScreen has to run first, or every scaled value comes out as zero.
 */
package app.pay.util;

import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutUtil {
	public static RelativeLayout.LayoutParams createRelativeParams(int x, int y, int w, int h, boolean isMin)
	{
		// x and y become the left and top margins, while the right and bottom margins stay 0. On a
		// 1280-pixel-wide screen against the 1920 design width, x = 300 becomes 1280 * 300 / 1920
		// = 200.
		x = ScreenUtil.scaleWidth(x);
		y = ScreenUtil.scaleHeight(y);
		// The WRAP_CONTENT (-2) and MATCH_PARENT (-1) sentinels pass through unscaled; scaling
		// would change them, since -2 * 1280 / 1920 truncates to -1, which is MATCH_PARENT.
		if(w == LayoutParams.WRAP_CONTENT)
		{
			w = LayoutParams.WRAP_CONTENT;
		}
		else if(w == LayoutParams.MATCH_PARENT)
		{
			w = LayoutParams.MATCH_PARENT;
		}
		else if(isMin)
		{
			// isMin scales both width and height by the smaller screen dimension, so a square
			// stays square.
			w = ScreenUtil.scaleMin(w);
		}
		else
		{
			w = ScreenUtil.scaleWidth(w);
		}
		if(h == LayoutParams.WRAP_CONTENT)
		{
			h = LayoutParams.WRAP_CONTENT;
		}
		else if(h == LayoutParams.MATCH_PARENT)
		{
			h = LayoutParams.MATCH_PARENT;
		}
		else if(isMin)
		{
			h = ScreenUtil.scaleMin(h);
		}
		else
		{
			h = ScreenUtil.scaleHeight(h);
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
		layoutParams.setMargins(x, y, 0, 0);
		return layoutParams;
	}
	public static LinearLayout.LayoutParams createLinearParams(int x, int y, int w, int h, boolean isMin)
	{
		x = ScreenUtil.scaleWidth(x);
		y = ScreenUtil.scaleHeight(y);
		if(w == LayoutParams.WRAP_CONTENT)
		{
			w = LayoutParams.WRAP_CONTENT;
		}
		else if(w == LayoutParams.MATCH_PARENT)
		{
			w = LayoutParams.MATCH_PARENT;
		}
		else if(isMin)
		{
			w = ScreenUtil.scaleMin(w);
		}
		else
		{
			w = ScreenUtil.scaleWidth(w);
		}
		if(h == LayoutParams.WRAP_CONTENT)
		{
			h = LayoutParams.WRAP_CONTENT;
		}
		else if(h == LayoutParams.MATCH_PARENT)
		{
			h = LayoutParams.MATCH_PARENT;
		}
		else if(isMin)
		{
			h = ScreenUtil.scaleMin(h);
		}
		else
		{
			h = ScreenUtil.scaleHeight(h);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
		layoutParams.setMargins(x, y, 0, 0);
		return layoutParams;
	}
}
