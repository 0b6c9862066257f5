/*
 * Right stick of the on-screen controller: it passes 13 to the AnalogStick constructor and sends
 * each stick movement's x and y to the given PointerListener with the fixed value 17476. It
 * supplies the right-stick icon and the label "R".
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.content.Context;

import app.gameplay.config.PointerListener;
import app.ui.controller.VirtualControllerOverlay;

import com.calnelor.cloudgame.gameplay.R;

public class RightAnalogStick extends AnalogStick {

    public RightAnalogStick(VirtualControllerOverlay buttonConfig, final PointerListener pointerListener, Context context) {
        super(buttonConfig, context, 13);
        addStickListener(new StickListener() {
            @Override
            public void onMove(float x, float y) {
                // Only movement reaches the listener; click, double click and release are left
                // empty, so they send nothing.
                pointerListener.onPointerMoved(x, y, 17476);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onRelease() {

            }
        });
    }

    @Override
    public int getBitmapId() {
        return R.mipmap.icon_handle_rocker_r;
    }

    @Override
    public String getLabel() {
        return "R";
    }
}
