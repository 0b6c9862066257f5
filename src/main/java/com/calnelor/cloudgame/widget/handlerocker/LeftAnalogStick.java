/*
 * Left stick of the on-screen controller: it passes 12 to the AnalogStick constructor and sends
 * each stick movement's x and y to the given PointerListener with the fixed value 13107. It
 * supplies the left-stick icon and the label "L".
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.content.Context;

import app.gameplay.config.PointerListener;
import app.ui.controller.VirtualControllerOverlay;

import com.calnelor.cloudgame.gameplay.R;

public class LeftAnalogStick extends AnalogStick {
    public LeftAnalogStick(VirtualControllerOverlay buttonConfig, final PointerListener pointerListener, Context context) {
        super(buttonConfig, context, 12);

        addStickListener(new StickListener() {
            @Override
            public void onMove(float x, float y) {
                // Only movement reaches the listener; click, double click and release are left
                // empty, so they send nothing.
                pointerListener.onPointerMoved(x, y, 13107);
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
        return R.mipmap.icon_handle_rocker_l;
    }

    @Override
    public String getLabel() {
        return "L";
    }
}
