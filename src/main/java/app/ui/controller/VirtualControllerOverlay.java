/*
 * Puts an empty RelativeLayout over the given root view and keeps an edit mode switched by a
 * faint, unfocusable config button. Each click moves the mode one step through Active, MoveButtons
 * and ResizeButtons, then back to Active. It also shows a toast for the new mode and invalidates
 * the overlay and every registered element.
 */
package app.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnelor.cloudgame.widget.handlerocker.VirtualControllerElement;

import app.otg.ControllerListener;

import java.util.ArrayList;
import java.util.List;

public class VirtualControllerOverlay {
    public enum EditMode {
        Active,
        MoveButtons,
        ResizeButtons
    }
    public FrameLayout container = null;
    public RelativeLayout overlayLayout = null;
    public EditMode mode = EditMode.Active;
    public Button configButton = null;
    /**
     * Elements redrawn on each mode change; the list starts empty.
     */
    public final List<VirtualControllerElement> elements = new ArrayList<>();

    public VirtualControllerOverlay(ControllerListener listener, FrameLayout rootView, final Context context) {
        this.container = rootView;
        this.overlayLayout = new RelativeLayout(context);
        this.container.addView(overlayLayout);
        configButton = new Button(context);
        configButton.setAlpha(0.25f);
        configButton.setFocusable(false);
        configButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text;

                // Any mode other than Active or MoveButtons, that is ResizeButtons, wraps back to
                // Active.
                if (mode == EditMode.Active) {
                    mode = EditMode.MoveButtons;
                    text = "Entering configuration mode (Move buttons)";
                } else if (mode == EditMode.MoveButtons) {
                    mode = EditMode.ResizeButtons;
                    text = "Entering configuration mode (Resize buttons)";
                } else {
                    mode = EditMode.Active;
                    text = "Exiting configuration mode";
                }

                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                // Schedules a redraw of the overlay and of each element once the mode has changed.
                overlayLayout.invalidate();
                for (VirtualControllerElement elem : elements) {
                    elem.invalidate();
                }
            }
        });

    }

    public EditMode getMode() {
        return mode;
    }
}
