/*
 * Builds and keeps an on-screen gamepad layout: a HandleBean model with key, direction-pad and
 * analog-stick lists, each entry drawn as a view placed in the shared RelativeLayout container. A
 * layout comes from the server (fetchHandle, loadHandleList), from createDefaultHandle, or one
 * item at a time through addHandleItem. setHandle renders a whole model, while the add*View
 * methods draw one entry and give its view a delete listener that removes both the entry and the
 * view. currentHandle is the live model those listeners edit and saveHandle posts, and
 * editingHandle holds a value from ObjectCloner.cloneObj taken at load and after each successful
 * save. Network outcomes reach the PlayMenuController through onDataReceived, whose first argument
 * is 0 on success and 1 on error.
 */
package app.gameplay.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;
import com.calnelor.cloudgame.widget.ControllerGameHandleTextView;
import com.calnelor.cloudgame.widget.handlerocker.LeftAnalogStick;
import com.calnelor.cloudgame.widget.handlerocker.RightAnalogStick;

import app.net.api.model.HandleSaveRequest;
import app.net.api.model.UploadRequest;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.ui.controller.VirtualControllerOverlay;
import app.util.DensityUtils;
import app.ObjectCloner;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class HandleLayoutManager {
    public final Context context;
    public final PointerListener controllerListener;
    public final VirtualControllerOverlay handleTracker;
    /**
     * Live model that delete listeners and addHandleItem edit and saveHandle uploads; set by
     * setHandle, created lazily by addHandleItem, taken from the server in fetchHandle only while
     * still null, and reset to null by clearHandle.
     */
    public HandleModel.HandleBean currentHandle;
    public final RelativeLayout container;

    /**
     * createDefaultHandle visits these names in order; rocker_r has no case there, so the default
     * layout gets only the left stick.
     */
    public final String[] keyNames = {"LT", "LB", "RT", "RB", "LS", "RS", "Pause", "Start", "A", "B", "X", "Y", "rocker_l", "rocker_r", "Direction" };
    /**
     * Set only from ObjectCloner.cloneObj, in setHandle and after a successful save, and never
     * assigned currentHandle directly.
     */
    public HandleModel.HandleBean editingHandle;
    public final PlayMenuController callback;

    /**
     * Stores collaborators only; nothing is drawn until setHandle, addHandleItem or
     * createDefaultHandle runs.
     */
    public HandleLayoutManager(Context context, PointerListener controllerListener, VirtualControllerOverlay handleTracker, RelativeLayout container, PlayMenuController callback) {
        this.context = context;
        this.controllerListener = controllerListener;
        this.handleTracker = handleTracker;
        this.container = container;
        this.callback = callback;
    }
    /**
     * Draws every entry of bean into the container and makes bean the current handle.
     * editingHandle is cloned first, even when bean or its handleListBean is null; in that case
     * nothing is drawn and currentHandle keeps its old value. Views already in the container are
     * not removed. Each delete listener gets the bean's own list, so deleting a view edits the
     * same lists currentHandle then holds.
     */
    public void setHandle(int gameId, HandleModel.HandleBean bean) {
        editingHandle = ObjectCloner.INSTANCE.cloneObj(bean);
        // The clone needs its own gameId because cloning ran before bean itself is stamped further
        // down.
        if (editingHandle != null) editingHandle.gameId = gameId;
        if(bean == null || bean.handleListBean == null) {
            return;
        }
        HandleModel.HandleListBean handleListBean = bean.handleListBean;
        final List<HandleModel.KeyBean> keyList = handleListBean.keyList;
        final List<HandleModel.DirectionBean> directionList = handleListBean.directionList;
        final List<HandleModel.RockerBean> rockerList = handleListBean.rockerList;

        // 优先加载摇杆类型的
        if (rockerList != null && rockerList.size() > 0){
            for (HandleModel.RockerBean rockerBean : rockerList) {
                addRockerView(rockerBean, rockerList);
            }
        }

        if (directionList != null && directionList.size() > 0){
            for (HandleModel.DirectionBean directionBean : directionList) {
                addDirectionView(directionBean, directionList);
            }
        }

        // Keys are added last, so the RelativeLayout draws them above sticks and the d-pad where
        // they overlap.
        if (keyList != null && keyList.size() > 0){
            for (HandleModel.KeyBean key : keyList) {
                addKeyView(key, keyList);
            }
        }
        // gameId is written onto bean only after drawing, and only on this non-empty path.
        bean.gameId = gameId;
        currentHandle = bean;

    }


    /**
     * Adds one new entry to currentHandle and draws it. With no handle loaded, a fresh one is
     * created for this gameId with three empty lists; on an existing handle a missing list is
     * created on demand. Beans that are not a KeyBean, RockerBean or DirectionBean are ignored.
     * The bean goes into its list before its view is built, so the view's delete listener removes
     * it from that same list.
     */
    public void addHandleItem(int gameId, HandleModel.HandleBaseBean bean) {
        if(bean == null) {
            return;
        }

        if (currentHandle == null) {
            currentHandle = new HandleModel.HandleBean();
            HandleModel.HandleListBean handleListBean = new HandleModel.HandleListBean();
            List<HandleModel.KeyBean> keyList = new ArrayList<>();

            List<HandleModel.DirectionBean> directionList = new ArrayList<>();

            List<HandleModel.RockerBean> rockerList = new ArrayList<>();

            handleListBean.keyList = keyList;
            handleListBean.directionList = directionList;

            handleListBean.rockerList = rockerList;

            HandleModel.HandleBean handleBean = currentHandle;
            handleBean.gameId = gameId;
            currentHandle.handleListBean = handleListBean;

        }
        if(bean instanceof HandleModel.KeyBean) {
            if (currentHandle.handleListBean.keyList == null) {
                currentHandle.handleListBean.keyList = new ArrayList<>();
            }
            List<HandleModel.KeyBean> keyList = currentHandle.handleListBean.keyList;
            keyList.add((HandleModel.KeyBean) bean);
            addKeyView((HandleModel.KeyBean)bean, currentHandle.handleListBean.keyList);
        } else if(bean instanceof HandleModel.RockerBean) {
            if (currentHandle.handleListBean.rockerList == null) {
                currentHandle.handleListBean.rockerList = new ArrayList<>();
            }
            List<HandleModel.RockerBean> rockerList = currentHandle.handleListBean.rockerList;
            // A rocker entry is kept even when its propertyArray names neither stick, though
            // addRockerView then draws nothing for it.
            rockerList.add((HandleModel.RockerBean) bean);

            addRockerView((HandleModel.RockerBean) bean, currentHandle.handleListBean.rockerList);

        } else if(bean instanceof HandleModel.DirectionBean) {
            if (currentHandle.handleListBean.directionList == null) {
                currentHandle.handleListBean.directionList = new ArrayList<>();
            }
            List<HandleModel.DirectionBean> directionList = currentHandle.handleListBean.directionList;
            directionList.add((HandleModel.DirectionBean) bean);
            addDirectionView((HandleModel.DirectionBean) bean, currentHandle.handleListBean.directionList);
        }
    }

    /**
     * Draws a d-pad view sized by bean.width and bean.height in dp and placed by
     * createLayoutParams, which also writes bean.showX and bean.showY. Deleting the view removes
     * bean from directionList and the view from the container.
     */
    public void addDirectionView(final HandleModel.DirectionBean bean, final List<HandleModel.DirectionBean> directionList) {
        DirectionHandleView view = new DirectionHandleView(context);
        view.setControllerListener(controllerListener);
        view.setDirectionBean(bean);
        view.setDeleteListener(() -> {
            directionList.remove(bean);
            container.removeView(view);
        });

        RelativeLayout.LayoutParams params = createLayoutParams(bean.width, bean.height, bean);
        container.addView(view, params);
    }

    /**
     * Draws one key as white, centred text carrying the key's scan codes, with a background from
     * setKeyBackground; that reads propertyArray[0], so the array must be non-null and non-empty.
     */
    public void addKeyView(final HandleModel.KeyBean bean, final List<HandleModel.KeyBean> keyList) {
        ControllerGameHandleTextView view = new ControllerGameHandleTextView(context);
        view.setHandleKey(bean);
        view.setScanCodeArray(bean.scanCodeArray);
        view.setControllerListener(controllerListener);
        view.setRemoveViewListener(() -> {
            keyList.remove(bean);
            container.removeView(view);
        });
        setKeyBackground(bean, view);

        view.setText(bean.text);
        view.setTextColor(context.getResources().getColor(R.color.c_ffffff));
        view.setGravity(Gravity.CENTER);
        // Null or empty textSize falls back to 12sp. Float.parseFloat accepts a trailing f, so the
        // default layout's "20f" gives 20sp; text that is not a number throws
        // NumberFormatException.
        if (TextUtils.isEmpty(bean.textSize)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(bean.textSize));
        }


        RelativeLayout.LayoutParams params = createLayoutParams(bean.width, bean.height, bean);
        container.addView(view, params);
    }


    /**
     * The stick type comes from propertyArray[0]: rocker_l builds a LeftAnalogStick and rocker_r a
     * RightAnalogStick, both on the same direction background and sharing handleTracker and
     * controllerListener. A null or empty propertyArray, or any other first value, adds no view.
     */
    public void addRockerView(final HandleModel.RockerBean rockerBean, final List<HandleModel.RockerBean> rockerList) {
        String[] propertyArray = rockerBean.propertyArray;
        if (propertyArray != null && propertyArray.length > 0){
            switch (propertyArray[0]) {
                case "rocker_l": {
                    LeftAnalogStick leftAnalogStick = new LeftAnalogStick(handleTracker, controllerListener, context);
                    leftAnalogStick.setBackgroundResource(R.mipmap.icon_handle_direction);
                    leftAnalogStick.setHandleRocker(rockerBean);
                    leftAnalogStick.setRemoveViewListener(() -> {
                        rockerList.remove(rockerBean);
                        container.removeView(leftAnalogStick);
                    });
                    RelativeLayout.LayoutParams params = createLayoutParams(rockerBean.width, rockerBean.height, rockerBean);
                    container.addView(leftAnalogStick, params);
                    break;
                }
                case "rocker_r": {
                    RightAnalogStick rightAnalogStick = new RightAnalogStick(handleTracker, controllerListener, context);
                    rightAnalogStick.setBackgroundResource(R.mipmap.icon_handle_direction);
                    rightAnalogStick.setHandleRocker(rockerBean);
                    rightAnalogStick.setRemoveViewListener(() -> {
                        rockerList.remove(rockerBean);
                        container.removeView(rightAnalogStick);
                    });
                    RelativeLayout.LayoutParams params = createLayoutParams(rockerBean.width, rockerBean.height, rockerBean);
                    container.addView(rightAnalogStick, params);
                    break;
                }
            }
        }
    }

    /**
     * Drops only the model reference; views in the container and editingHandle stay, and the next
     * addHandleItem starts a new empty handle.
     */
    public void clearHandle() {
        this.currentHandle = null;
    }

    /**
     * Returns the live model with edits from delete listeners and addHandleItem; null until a
     * handle is set or created.
     */
    public HandleModel.HandleBean getHandle() {
        return currentHandle;
    }


    /**
     * Builds a built-in layout of twelve keys, one left stick and one d-pad from keyNames, then
     * hands it to setHandle, which draws it and makes it current. Sizes and positions are design
     * units that createLayoutParams scales by screen ratio and converts from dp.
     */
    public void createDefaultHandle(int gameId) {
        final HandleModel.HandleBean handleBean = new HandleModel.HandleBean();
        HandleModel.HandleListBean handleListBean = new HandleModel.HandleListBean();

        List<HandleModel.KeyBean> keyList = new ArrayList<>();
        List<HandleModel.DirectionBean> directionList = new ArrayList<>();
        List<HandleModel.RockerBean> rockerList = new ArrayList<>();
        for(String name : keyNames) {
            // Fresh key, rocker and direction beans are made on every pass, but each case adds
            // only the one it fills and the others are dropped.
            HandleModel.KeyBean key = new HandleModel.KeyBean();
            HandleModel.RockerBean rocker = new HandleModel.RockerBean();
            HandleModel.DirectionBean direction = new HandleModel.DirectionBean();

            switch (name) {
                case "LT": {
                    key.text = name;
                    key.propertyArray = new String[]{"LT"};
                    key.textSize = "12f";
                    // Each key carries one scan code, which addKeyView passes to its view through
                    // setScanCodeArray.
                    key.scanCodeArray = new int[]{0x1111};
                    key.height = 57;
                    key.width = 57;
                    key.x = 34;
                    key.y = 60;
                    keyList.add(key);
                    break;
                }
                case "LB": {
                    key.text = name;
                    key.propertyArray = new String[]{"LB"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x100};
                    key.height = 57;
                    key.width = 57;
                    key.x = 92;
                    key.y = 107;
                    keyList.add(key);
                    break;
                }
                case "RT": {
                    key.text = name;
                    key.propertyArray = new String[]{"RT"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x2222};
                    key.height = 57;
                    key.width = 57;
                    key.x = 548;
                    key.y = 60;
                    keyList.add(key);
                    break;
                }
                case "RB": {
                    key.text = name;
                    key.propertyArray = new String[]{"RB"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x200};
                    key.height = 57;
                    key.width = 57;
                    key.x = 490;
                    key.y = 107;
                    keyList.add(key);
                    break;
                }
                case "LS": {
                    key.text = name;
                    key.propertyArray = new String[]{"LS"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x40};
                    key.height = 43;
                    key.width = 43;
                    key.x = 34;
                    key.y = 162;
                    keyList.add(key);
                    break;
                }
                case "RS": {
                    key.text = name;
                    key.propertyArray = new String[]{"RS"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x80};
                    key.height = 43;
                    key.width = 43;
                    key.x = 563;
                    key.y = 162;
                    keyList.add(key);
                    break;
                }
                case "Pause": {
                    key.text = name;
                    key.propertyArray = new String[]{"Pause"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x20};
                    key.height = 43;
                    key.width = 43;
                    key.x = 167;
                    key.y = 34;
                    keyList.add(key);
                    break;
                }
                case "Start": {
                    key.text = name;
                    key.propertyArray = new String[]{"Start"};
                    key.textSize = "12f";
                    key.scanCodeArray = new int[]{0x10};
                    key.height = 43;
                    key.width = 43;
                    key.x = 429;
                    key.y = 34;
                    keyList.add(key);
                    break;
                }
                case "A": {
                    key.text = name;
                    key.propertyArray = new String[]{"A"};
                    // Face buttons use 20f text; shoulder, stick and system keys use 12f.
                    key.textSize = "20f";
                    key.scanCodeArray = new int[]{0x1000};
                    key.height = 57;
                    key.width = 57;
                    key.x = 487;
                    key.y = 285;
                    keyList.add(key);
                    break;
                }
                case "B": {
                    key.text = name;
                    key.propertyArray = new String[]{"B"};
                    key.textSize = "20f";
                    key.scanCodeArray = new int[]{0x2000};
                    key.height = 57;
                    key.width = 57;
                    key.x = 536;
                    key.y = 237;
                    keyList.add(key);
                    break;
                }
                case "X": {
                    key.text = name;
                    key.propertyArray = new String[]{"X"};
                    key.textSize = "20f";
                    key.scanCodeArray = new int[]{0x4000};
                    key.height = 57;
                    key.width = 57;
                    key.x = 439;
                    key.y = 237;
                    keyList.add(key);
                    break;
                }
                case "Y": {
                    key.text = name;
                    key.propertyArray = new String[]{"Y"};
                    key.textSize = "20f";
                    key.scanCodeArray = new int[]{-0x8000};
                    key.height = 57;
                    key.width = 57;
                    key.x = 487;
                    key.y = 188;
                    keyList.add(key);
                    break;
                }

                case "rocker_l": {
                    rocker.propertyArray = new String[]{"rocker_l"};
                    rocker.height = 112;
                    rocker.width = 112;
                    rocker.x = 33;
                    rocker.y = 224;
                    rockerList.add(rocker);
                    break;
                }

                case "Direction": {
                    direction.propertyArray = new String[]{"Direction"};
                    direction.height = 100;
                    direction.width = 100;
                    direction.x = 168;
                    direction.y = 241;
                    directionList.add(direction);
                    break;
                }

            }
        }
        handleListBean.keyList = keyList;
        handleListBean.rockerList = rockerList;
        handleListBean.directionList = directionList;
        handleBean.handleListBean = handleListBean;
        // setHandle clones into editingHandle and stamps gameId, so the default layout becomes
        // both the current and the editing state.
        setHandle(gameId, handleBean);
    }


    /**
     * 加载手柄键位序列
     */
    public void loadHandleList(int controllerID, int type) {
        // Asks the server for a controller's layout. Type 0 reports the result with code 2, type 1
        // with code 3, and success under type 1 also sets FloatingKeyboardManager.isEditing to
        // true; any other type gets no callback on success or error.
        ApiClient.getInstance().getApiService()
                .getHandpadDetail(controllerID, type)
                .enqueue(new ApiCallback<HandleModel>() {
                    @Override
                    public void onSuccess(HandleModel data) {
                        if (type == 0) {
                            callback.onDataReceived(0, 2, data, null);
                        } else if (type == 1) {
                            callback.onDataReceived(0, 3, data, null);
                            FloatingKeyboardManager.isEditing = true;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (type == 0) {
                            callback.onDataReceived(1, 2, null, e);
                        } else if (type == 1) {
                            callback.onDataReceived(1, 3, null, e);
                        }
                    }
                });
    }


    /**
     * Returns the value cloned in setHandle or after a successful save; changes from delete
     * listeners and addHandleItem go to currentHandle instead.
     */
    public HandleModel.HandleBean getEditingHandle() {
        return editingHandle;
    }

    /**
     * Size is wrap-content only when both width and height are -1; otherwise each is taken as dp
     * and converted to pixels. Position is scaled before conversion: bean.x times the Activity's
     * width ratio from DensityUtils, truncated to int, is stored in bean.showX and converted from
     * dp into leftMargin; y is handled the same with the height ratio. For example x 34 with a
     * width ratio of 1.5 gives showX 51 and a left margin of dp2px(51). context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height, HandleModel.HandleBaseBean bean) {
        RelativeLayout.LayoutParams params;
        if(width == -1 && height == -1) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new RelativeLayout.LayoutParams(SizeUtils.dp2px(width),
                    SizeUtils.dp2px(height));
        }

        bean.showX = (int) (bean.x * DensityUtils.getWidthRatio((Activity) context));
        bean.showY = (int) (bean.y * DensityUtils.getHeightRatio((Activity) context));
        params.leftMargin = SizeUtils.dp2px(bean.showX);
        params.topMargin = SizeUtils.dp2px(bean.showY);
        return params;
    }



    /**
     * 获取手柄配置信息
     */
    public void fetchHandle(int gameId, int controllerId, int showNow) {

        // Fetches the saved layout for gameId and controllerId. Success is always reported with
        // code 2; when showNow is 0, the server's data.data becomes currentHandle only if none is
        // loaded, and whatever is current then goes to setBean with gameId. On success, either
        // way, a BaseGamePlayActivity context has stopHandleInput called. Errors report code 2
        // with the exception.
        ApiClient.getInstance().getApiService()
                .getHandleInfo(gameId, controllerId)
                .enqueue(new ApiCallback<HandleModel>() {
                    @Override
                    public void onSuccess(HandleModel data) {
                        callback.onDataReceived(0, 2, data, null);
                        if (showNow == 0) {
                            if (currentHandle == null) {
                                currentHandle = data.data;
                            }
                            callback.setBean(currentHandle, gameId);
                        }
                        if (context instanceof BaseGamePlayActivity) {
                            ((BaseGamePlayActivity) context).stopHandleInput();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onDataReceived(1, 2, null, e);
                    }
                });
    }


    //------------------------------------------------------- 保存手柄配置相关逻辑


    /**
     * 保存手柄请求到服务器
     */

    public void saveHandle(String gameName, int controllerID, PlayMenuController.Callback callback) {
        // Posts gameName, controllerID and, when a handle is loaded, its lists. On success the
        // result goes to the menu controller with code 1, setBean receives the server's
        // controllerID and editingHandle is re-cloned from currentHandle; the Callback parameter
        // shadows the field, hence the HandleLayoutManager.this prefix. A non-null Callback gets
        // onDone, while a null one triggers uploadFile with the returned controllerID and gameName
        // instead. Errors report code 1 with the exception.
        HandleSaveRequest request = new HandleSaveRequest();
        request.controllerID = controllerID;
        request.name = gameName;

        if (currentHandle != null) {
            // With no handle loaded, handleList is left unset on the request.
            request.handleList = currentHandle.handleListBean;
        }

        ApiClient.getInstance().getApiService()
                .saveHandle(request)
                .enqueue(new ApiCallback<PostPCControllerResponse>() {
                    @Override
                    public void onSuccess(PostPCControllerResponse data) {
                        HandleLayoutManager.this.callback.onDataReceived(0, 1, data, null);

                        if (callback != null) {
                            callback.onDone();
                            HandleLayoutManager.this.callback.setBean(currentHandle, data.data.controllerID);
                            editingHandle = ObjectCloner.INSTANCE.cloneObj(currentHandle);
                        } else {
                            HandleLayoutManager.this.callback.setBean(currentHandle, data.data.controllerID);
                            editingHandle = ObjectCloner.INSTANCE.cloneObj(currentHandle);
                            uploadFile(data.data.controllerID, gameName);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        HandleLayoutManager.this.callback.onDataReceived(1, 1, null, e);
                    }
                });

    }


    /**
     * Picks the drawable from propertyArray[0]: LT, LB, RT and RB each have their own selector,
     * the other eight default key names share selector_handle_base, and any other name leaves the
     * background as it was. propertyArray must be non-null and non-empty.
     */
    public final void setKeyBackground(HandleModel.KeyBean bean, ControllerGameHandleTextView view) {
        switch (bean.propertyArray[0]) {
            case "LT":
                view.setBackgroundResource(R.drawable.selector_handle_lt);
                break;
            case "LB":
                view.setBackgroundResource(R.drawable.selector_handle_lb);
                break;
            case "RT":
                view.setBackgroundResource(R.drawable.selector_handle_rt);
                break;
            case "RB":
                view.setBackgroundResource(R.drawable.selector_handle_rb);
                break;
            case "A":
            case "B":
            case "X":
            case "Y":
            case "LS":
            case "RS":
            case "Pause":
            case "Start":
                view.setBackgroundResource(R.drawable.selector_handle_base);
                break;
        }
    }





    /**
     * Submits the layout under fileId, which saveHandle fills with the controllerID the server
     * returned, plus name; each outcome only shows a short toast and nothing is reported to the
     * menu controller.
     */
    public final void uploadFile(int fileId, final String name) {
        UploadRequest request = new UploadRequest();
        request.fileId = fileId;
        request.name = name;
        ApiClient.getInstance().getApiService()
                .uploadHandle(request)
                .enqueue(new ApiCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        Toast.makeText(context, "上传成功，请等审核通过。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(context, "上传失败，请修改后重试。", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Re-renders a handle under its own gameId; handle must be non-null, since gameId is read
     * before setHandle's null check.
     */
    public void loadHandle(HandleModel.HandleBean handle) {
        setHandle(handle.gameId, handle);
    }
}
