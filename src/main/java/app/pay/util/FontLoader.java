/*
 * Loads Typeface objects from app assets through one shared instance held by a nested holder
 * class.
 */
package app.pay.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader {

    public static FontLoader getInstance() {
        return Holder.getInstance();
    }

    public FontLoader() {

    }

    public static class Holder {
        /**
         * Created when Holder is first initialized, which getInstance triggers; the public
         * constructor still allows other instances.
         */
        public static FontLoader instance = new FontLoader();
        static public FontLoader getInstance() {
            return instance;
        }
    }

    /**
     * 载入字体样式
     * @param assetPath assets下面的路径
     */
    public Typeface loadTypeface(AssetManager assetManager, String assetPath) {
        Typeface face = null;
        try {
            // Any Throwable, such as a missing or unreadable asset, leaves face null, so callers
            // must handle a null result.
            face = Typeface.createFromAsset(assetManager, assetPath);
        } catch (Throwable ignore) {
        }
        return face;
    }
}
