/*
 * Presenter that drives two editors over one RelativeLayout container: a keyboard layout manager
 * and a handle (gamepad) layout manager. init must run first, since it creates both managers and
 * stores the container and the shared StreamSettings. Most actions first clear the overlay views
 * from the container, then either reuse a cached layout or ask a manager to fetch one. Results
 * come back through onDataReceived and onPlayStateChanged and are pushed to the attached
 * ControllerCallback view via ifViewAttached. setBean records the chosen layout and its indices in
 * StreamSettings, and applyBean later draws it.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import app.net.api2.ApiException;
import app.presenter.BasePresenter;
import app.ui.controller.VirtualControllerOverlay;

public class PlayMenuController extends BasePresenter<ControllerCallback> {

    public RelativeLayout container;
    public HandleLayoutManager sideBar;
    public KeyBoardLayoutManager topBar;
    /**
     * -1 until setBean stores a mode; isMode compares against this value.
     */
    public int mode = -1;
    public BaseBean currentBean;
    public StreamSettings stateHolder;

    public PlayMenuController() {
    }

    public void init(Context ctx, VisibilityListener vis,
                     PointerListener tracker,
                     RelativeLayout layout,
                     VirtualControllerOverlay state,
                     StreamSettings s) {
        container = layout;
        stateHolder = s;

        // Initialize both managers
        topBar = new KeyBoardLayoutManager(ctx, vis, container, this);
        sideBar = new HandleLayoutManager(ctx, tracker, state, container, this);
    }

    public interface Callback {
        void onDone();
    }

    public void saveHandle(String msg, int type, Callback cb) {
        sideBar.saveHandle(msg, type, cb);
    }

    public void showPopup(String msg, int type, Callback cb) {
        topBar.saveKeyBoard(msg, type, cb);
    }

    public void sendKeyBoard(KeyBoardModel.KeyBoardBaseBean item) {
        topBar.addKeyItem(item);
    }

    public boolean isMode(int k) {
        return mode == k;
    }

    /**
     * Reuses the cached handle when there is one, telling the view directly; otherwise it loads
     * the list with 0 as the second argument.
     */
    public void showMenu(int m) {
        clearOverlayViews();
        if (sideBar.getHandle() == null) {
            sideBar.loadHandleList(m, 0);
        } else {
            ifViewAttached(k -> k.onHandleUpdate(sideBar.getHandle()));
        }
    }

    public void onMenuClick(int n) {
        clearOverlayViews();
        // With no original keyboard list cached, it fetches from the server; otherwise it redraws
        // the list being edited.
        if (topBar.getOriginalList() == null) {
            showKeyboardPanel(n);
        } else {
            topBar.redrawEditingList();
        }
    }

    public void stopAll() {
        clearOverlayViews();
        sideBar.clearHandle();
    }

    public void closeKeyboard() {
        clearOverlayViews();
        topBar.clearEditingList();
    }

    public void startPlayAction(int n) {
        sideBar.createDefaultHandle(n);
    }

    public void showKeyboardPanel(int n) {
        topBar.fetchKeyBoardList(n, 0);
    }

    public void sendMouseEvent(int type, int action, int x) {
        clearOverlayViews();
        sideBar.fetchHandle(type, action, x);
    }

    public void fetchKeyBoard(int type, int action, int x) {
        topBar.fetchKeyBoard(type, action, x);
    }

    public void sendHandle(int i, HandleModel.HandleBean b) {
        sideBar.setHandle(i, b);
    }

    public void onClose() {
        topBar.resetToOriginal();
    }

    public void sendHandleBase(int type, HandleModel.HandleBaseBean itemB) {
        sideBar.addHandleItem(type, itemB);
    }

    /**
     * handleIndex receives the mode. keyIndex becomes 1 for a handle bean and 0 for a keyboard
     * list bean; any other bean type leaves keyIndex unchanged.
     */
    public void setBean(BaseBean bean, int mode) {
        this.currentBean = bean;
        this.mode = mode;

        stateHolder.setHandleIndex(mode);

        if (currentBean instanceof HandleModel.HandleBean) {
            stateHolder.setKeyIndex(1);
        } else if (currentBean instanceof KeyBoardModel.KeyBoardListBean) {
            stateHolder.setKeyIndex(0);
        }
    }

    /**
     * Draws what setBean stored, so setBean must come first; with no bean, or another type, it
     * does nothing.
     */
    public void applyBean() {
        if (currentBean instanceof HandleModel.HandleBean) {
            HandleModel.HandleBean bean = (HandleModel.HandleBean) currentBean;
            clearOverlayViews();
            sideBar.loadHandle(bean);
        } else if (currentBean instanceof KeyBoardModel.KeyBoardListBean) {
            KeyBoardModel.KeyBoardListBean bean = (KeyBoardModel.KeyBoardListBean) currentBean;
            clearOverlayViews();
            topBar.setKeyBoardList(bean);
        }
    }

    public void clearOverlayViews() {
        // Walks backwards so removals do not shift children not yet visited. The loop stops before
        // index 0, so the first child always stays, as do capture surface views at any index.
        for (int i = container.getChildCount() - 1; i > 0; i--) {
            View view = container.getChildAt(i);
            if (!(view instanceof YokaCaptureGLSurfaceView)) {
                container.removeView(view);
            }
        }
    }

    public void onDataReceived(int errorCode, int type, BaseModel data, ApiException error) {
        // type selects the request: 1 reports success with onCancel2, and 2 and 3 push the
        // returned handle data. Any non-zero errorCode goes to onItemSelected with the same type.
        // Unknown types are ignored.
        switch (type) {
            case 1:
                if (errorCode == 0) {
                    ifViewAttached(k -> k.onCancel2());
                } else {
                    ifViewAttached(k -> k.onItemSelected(1, error));
                }
                break;
            case 2:
                if (errorCode == 0) {
                    HandleModel m = (HandleModel) data;
                    // For type 2, a null model on success sends nothing to the view.
                    if (m != null) {
                        ifViewAttached(k -> k.onHandleUpdate(m.data));
                    }
                } else {
                    ifViewAttached(k -> k.onItemSelected(2, error));
                }
                break;
            case 3:
                if (errorCode == 0) {
                    HandleModel bean = (HandleModel) data;
                    ifViewAttached(k -> k.onHandleUpdate(bean.data));
                } else {
                    ifViewAttached(k -> k.onItemSelected(3, error));
                }
                break;
        }
    }

    public void onPlayStateChanged(int yokaLaunchSuccess, int taskId) {
        // taskId 2 does nothing while the floating keyboard is being edited. Otherwise it shows
        // the handle being edited, or loads the list with 1 as its second argument. taskId 3
        // always pushes the editing handle, even when it is null.
        if (taskId == 2) {
            if (FloatingKeyboardManager.isEditing) return;
            clearOverlayViews();
            if (sideBar.getEditingHandle() != null) {
                ifViewAttached(k -> k.onHandleUpdate(sideBar.getEditingHandle()));
            } else {
                sideBar.loadHandleList(yokaLaunchSuccess, 1);
            }
        } else if (taskId == 3) {
            clearOverlayViews();
            ifViewAttached(k -> k.onHandleUpdate(sideBar.getEditingHandle()));
        }
    }
}
