/*
 * Hosts one ControllerActionCallback at a time: showMode builds a new one per tab, puts its view
 * in listContainer and loads its first page. The callback reports back through onSelectedItem,
 * isControllerInUse, editController and addController, which all forward to the hosting
 * BaseGamePlayActivity. The last two dismiss the dialog first. A tab's index and its mode are the
 * same number, so tabs[i] always stands for mode i.
 */
package com.calnelor.cloudgame.gameplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.gameplay.config.ControllerActionCallback;

/**
 * "My controllers": the saved and shared keyboard and gamepad layouts, in three lists (mode 0
 * recommended, 1 mine, 2 collected). Choosing a row applies that layout to the game; its actions
 * edit, rename, delete, like and collect it. Shown over the play screen as a dialog.
 */
public class MyControllerFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Starts at 1, so the dialog opens on the user's own layouts.
     */
    public int mode = 1;
    public ControllerActionCallback listController;
    public MyControllerBean selectedItem;
    public FrameLayout listContainer;
    public TextView[] tabs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature must be requested before the dialog's content is set, which is
            // why it is done here and not in onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.fragment_my_controller, container, false);
        listContainer = root.findViewById(R.id.fl_controller_list);
        tabs = new TextView[]{root.findViewById(R.id.tv_controller_recommend),
                root.findViewById(R.id.tv_controller_mine),
                root.findViewById(R.id.tv_controller_collect)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // showMode needs tabs and listContainer, so it runs only after they are found. It also
        // reloads the list each time the view is recreated.
        showMode(mode);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // By onStart the dialog window exists, and this makes it cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // The tab's position in the array is the mode, so the tab order must stay 0
                // recommended, 1 mine, 2 collected.
                showMode(i);
            }
        }
    }

    /**
     * Replaces the list with a fresh one of the given mode and loads its first page.
     */
    public final void showMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == mode);
        }
        // The selection belonged to the previous list, so it is dropped along with it.
        selectedItem = null;
        // The previous callback is simply replaced, and its view is removed from listContainer on
        // the next line.
        listController = new ControllerActionCallback(this, mode);
        listContainer.removeAllViews();
        listContainer.addView(listController.createView(LayoutInflater.from(getContext()), listContainer));
        listController.refreshFromStart();
    }

    public final BaseGamePlayActivity playActivity() {
        // Throws if the fragment is detached or hosted by another activity. editController and
        // addController call it without the instanceof check used in onSelectedItem.
        return (BaseGamePlayActivity) requireActivity();
    }

    /**
     * A chosen row is applied at once (and recorded as in use); null clears the choice.
     */
    public void onSelectedItem(MyControllerBean bean) {
        selectedItem = bean;
        if (bean != null && getActivity() instanceof BaseGamePlayActivity) {
            // Passing mode tells the activity which of the three lists the layout came from.
            playActivity().saveController(bean, mode);
        }
    }

    /**
     * True for the layout now on screen, which cannot be deleted.
     */
    public boolean isControllerInUse(int controllerId) {
        // Returns false when the host is not a BaseGamePlayActivity, so deletion is not blocked in
        // that case.
        return getActivity() instanceof BaseGamePlayActivity && playActivity().keyboardId == controllerId;
    }

    public void editController(MyControllerBean bean) {
        editController(bean, mode);
    }

    /**
     * Opens the layout in its editor; a layout of another list (mode 0 or 2) is saved as a new one.
     */
    public void editController(MyControllerBean bean, int controllerMode) {
        // Dismissing with state loss allowed avoids an exception when the activity state is
        // already saved as the row action fires.
        dismissAllowingStateLoss();
        playActivity().onControllerSelected(bean, controllerMode);
    }

    /**
     * The empty list's action: start a new keyboard layout.
     */
    public void addController() {
        dismissAllowingStateLoss();
        playActivity().showKeyboardMenu();
    }
}
