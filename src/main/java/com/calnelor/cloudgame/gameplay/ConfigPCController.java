/*
 * Holds the play activity and its root frame. refresh delegates to the activity's presenter, so
 * the cloud-PC mode reuses the normal layout-applying path.
 */
package com.calnelor.cloudgame.gameplay;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The cloud-PC (no game) controller panel of the play screen: in that mode the menu's key
 * configuration and the end of a layout edit come here instead of loading a game's layout.
 */
public class ConfigPCController {
    public final Activity activity;
    public final FrameLayout rootView;

    public ConfigPCController(Activity activity, FrameLayout rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Puts the chosen controller layout back on screen.
     */
    public void refresh() {
        // With any other host activity refresh does nothing, since only BaseGamePlayActivity
        // provides the presenter with applyBean.
        if (activity instanceof BaseGamePlayActivity) {
            ((BaseGamePlayActivity) activity).getPresenter().applyBean();
        }
    }
}
