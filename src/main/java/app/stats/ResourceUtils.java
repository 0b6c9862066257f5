/*
 * Resolves drawables and strings by resource id through the application object, so callers need no
 * Context of their own.
 */
package app.stats;

import android.graphics.drawable.Drawable;

import com.calnelor.cloudgame.application.CloudGameApplication;

public class ResourceUtils {
    public static Drawable getDrawable2(int id) {
        Drawable drawable = CloudGameApplication.getApplication().getResources().getDrawable(id);
        return drawable;
    }

    public static String getString3(int id) {
        String string = CloudGameApplication.getApplication().getString(id);
        return string;
    }
}
