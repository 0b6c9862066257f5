package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen measures for the on-screen key layouts. Layout positions are stored in a 640 x 360 dp
 * design space and scaled to the screen by the width and height ratios. (dp/px conversion:
 * com.blankj.utilcode.util.SizeUtils.)
 */
public class DensityUtils {
    private static final float DESIGN_WIDTH_DP = 640f;
    private static final float DESIGN_HEIGHT_DP = 360f;

    /**
     * Screen width in dp over the design width.
     */
    public static float getWidthRatio(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP;
    }

    /**
     * Screen height in dp over the design height.
     */
    public static float getHeightRatio(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density / DESIGN_HEIGHT_DP;
    }

    /**
     * Left edge of the activity's content on the screen in px (a cutout or bar on the left), to
     * turn raw touch x into content x.
     */
    public static int getLeftOffset(Context context) {
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                return location[0];
            }
        }
        return 0;
    }
}
