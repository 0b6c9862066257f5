/*
 * Owns the floating keyboard config bar inside a FrameLayout. setupPanels must run first: it
 * builds the bar, routes its confirm and action events to the ActionListener given by setListener,
 * and creates the AddKeyDialogFactory that showAddPanel forwards to. hidePanel, showPanel and
 * refreshLayout all use the bar it creates.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Manages the floating keyboard config bar and the add-key panels.
 */
public class FloatingKeyboardManager {
    public final Context context;
    public final FrameLayout container;

    public KeyboardConfigTopBar panel;

    public final InputEventHandler inputHandler;

    public ActionListener listener;
    /**
     * Static, so the flag is shared by every instance and reflects only the last showPanel or
     * hidePanel call.
     */
    public static boolean isVisible = false;

    public AddKeyDialogFactory addPanel;
    public static boolean isEditing = false;

    public FloatingKeyboardManager(Context ctx, FrameLayout parent, InputEventHandler handler) {
        this.context = ctx;
        this.container = parent;
        this.inputHandler = handler;
    }

    /**
     * Removes the config bar from the container.
     */
    public void hidePanel() {
        // Throws NullPointerException if setupPanels has not run, since panel is assigned only
        // there.
        container.removeView(panel.getConfigView());
        isVisible = false;
    }

    /**
     * Creates the config bar, wires its listeners and prepares the add-key panel.
     */
    public void setupPanels() {
        panel = new KeyboardConfigTopBar(context, this);
        panel.attachTo(container);

        // Both handlers call listener directly, so setListener must be called before the bar can
        // fire events.
        panel.setConfirmListener(new KeyboardConfigTopBar.ConfirmListener() {
            @Override
            public void onConfirm() {
                hidePanel();
                listener.onAction(1);
            }
        });

        panel.setActionListener(new KeyboardConfigTopBar.ActionListener() {
            @Override
            public void onAction(int actionType) {
                // Action 3 hides the bar first and is then forwarded like every other action;
                // confirm always hides the bar and forwards 1.
                if (actionType == 3) {
                    hidePanel();
                }
                listener.onAction(actionType);
            }
        });

        addPanel = new AddKeyDialogFactory(context,this, container, inputHandler);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void showAddPanel(int mode) {
        addPanel.showAddPanel(mode);
    }

    /**
     * Moves the config bar into the container and refreshes it.
     */
    public void showPanel() {
        // Any exception in this block, including a null panel, is caught and ignored; isVisible
        // changes only after the add succeeds.
        try {
            View panelView = panel.getConfigView();
            if (panelView == null) return;
            // A view can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (panelView.getParent() != null) {
                ((ViewGroup) panelView.getParent()).removeView(panelView);
            }
            container.addView(panelView);
            isVisible = true;
            // the remote works the editor: its bar takes the focus
            panelView.requestFocus();

            refreshLayout();
        } catch (Exception e) {
        }
    }

    public void refreshLayout() {
        panel.updateAlphaButtonVisibility();
    }

    public interface ActionListener {
        void onAction(int actionType);
    }
}
