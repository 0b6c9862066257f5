/*
 * Draws a game key layout (text keys, mouse keys and joysticks from a KeyBoardListBean) as views
 * in a RelativeLayout, lets it be edited, and syncs it with the server. Every method shares two
 * copies: originalList, the layout as loaded or last saved and used for resetting, and
 * editingList, the one drawn and changed by add and remove actions. Layouts arrive through
 * setKeyBoardList or the two fetch calls, which store both copies and then call addKeysToLayout.
 * addKeysToLayout hands each bean to addTextKey, addMouseKey or addRockerKey. Key views are given
 * the shared VisibilityListener, and joystick moves reach it as onToggle(pressed, code) through
 * createDirectionListener. saveKeyBoard posts editingList and on success makes it the new
 * originalList, optionally followed by uploadFileToServer.
 */
package app.gameplay.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ObjectCloner;
import app.net.api2.ApiCallback;
import app.net.api2.ApiClient;
import app.net.api2.ApiException;
import app.net.api.model.KeyBoardSaveRequest;
import app.net.api.model.UploadRequest;
import app.util.DensityUtils;
import app.util.Prefs;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;
import com.calnelor.cloudgame.widget.GameKeyBoardTextView;
import com.calnelor.cloudgame.widget.RockerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘布局控制器，负责渲染与编辑游戏按键
 */
public class KeyBoardLayoutManager {
    /**
     * Used to build every key view and for the Prefs lookup in addKeyItem. createLayoutParams
     * casts it to Activity for the screen ratios, so it must be an Activity.
     */
    public final Context context;
    /**
     * Given to each text and mouse key view, and receives the joystick key codes as
     * onToggle(pressed, code) from the listeners built by createDirectionListener.
     */
    public final VisibilityListener controller;
    /**
     * Every key view is added to this layout, and each view's remove listener takes that view back
     * out of it.
     */
    public final RelativeLayout container;
    /**
     * Gets a cloned layout through setBean after a save or a source-0 fetch. It is asked to
     * clearOverlayViews before a fetched or reset layout is drawn.
     */
    public final PlayMenuController panel;

    /**
     * Both copies start null. addKeyItem creates an empty editingList when needed, and the remove
     * listeners of drawn views delete their bean from editingList's lists.
     */
    public KeyBoardModel.KeyBoardListBean
            originalList,  // 远端请求到的配置，可用于重置
            editingList;   // 编辑中的配置，add 操作追加进来的就在这里

    /**
     * @param context 上下文
     * @param controller 按键控制监听
     * @param container 容器，渲染编辑按键
     * @param panel 面板控制器
     */
    public KeyBoardLayoutManager(Context context, VisibilityListener controller , RelativeLayout container, PlayMenuController panel ){
        this.context  = context ;
        this.controller = controller ;
        this.container = container ;
        this.panel = panel ;
    }

    /**
     * 回归到原样model
     */
    public void resetToOriginal(){
        // The overlay is cleared first because addKeysToLayout only adds views and never removes
        // any.
        panel.clearOverlayViews();
        // A fresh clone on every reset, so edits made after it don't reach originalList and a
        // second reset starts from the same layout.
        this.editingList = ObjectCloner.INSTANCE.cloneObj(originalList);
        addKeysToLayout(this.editingList);
    }

    /**
     * 重绘编辑Model
     */
    public void redrawEditingList(){
        // Draws editingList again without removing anything first, so views already in the
        // container stay. A null editingList draws nothing.
        this.addKeysToLayout(this.editingList);
    }

    /**
     * 设置按键配置（原样与编辑Model各保存一份拷贝）并渲染
     * @param listBean 按键配置
     */
    public void setKeyBoardList(KeyBoardModel.KeyBoardListBean listBean) {
        // Two separate clones keep editing from changing the reset copy. The editing copy is the
        // one drawn.
        this.editingList = ObjectCloner.INSTANCE.cloneObj(listBean);
        this.originalList = ObjectCloner.INSTANCE.cloneObj(listBean);
        // Unlike resetToOriginal, nothing is cleared here, so views already shown stay beside the
        // new ones.
        addKeysToLayout(this.editingList);
    }

    /**
     * 获取 原样 的key按键model
     * @return 原样model
     */
    public KeyBoardModel.KeyBoardListBean getOriginalList() {
        // Returns the live field, not a copy; after a fetch it is the very object taken from the
        // response.
        return originalList;
    }

    /**
     * 清空 编辑Model
     */
    public void clearEditingList() {
        // Only drops the reference; views already in the container stay. A later addKeyItem starts
        // a new empty list, and redrawEditingList then draws nothing.
        this.editingList = null;
    }

    /**
     *
     * @param gameId 游戏ID
     * @param type 类型
     */
    public void fetchKeyBoardList(final int gameId, int type) {
        // Loads the layout for gameId and type asynchronously. Nothing changes until onSuccess,
        // which replaces both copies and redraws.
        ApiClient.getInstance().getApiService().getKeyBoardDetail(gameId, type)
                .enqueue(new ApiCallback<KeyBoardModel>() {
                    // Failures are ignored, so the current layout and its views stay as they were.
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(KeyBoardModel keyBoardModel) {
                        // A response without data or without a KeyBoardListBean leaves both copies
                        // and the screen unchanged.
                        if (keyBoardModel.data == null) {
                            return;
                        }
                        KeyBoardModel.KeyBoardListBean listBean = keyBoardModel.data.keyBoardListBean;
                        if (listBean == null) return;
                        originalList = listBean;   // 直接引用，切记不要改动里面的值
                        // Editing works on a clone, so add and remove actions leave originalList
                        // as received.
                        editingList = ObjectCloner.INSTANCE.cloneObj(originalList);
                        // Cleared before drawing so the new layout's views don't pile onto the
                        // previous ones.
                        panel.clearOverlayViews();
                        addKeysToLayout(editingList);
                    }
                });


    }

    /**
     * 创建layoutParams
     * @param width 控件宽（px为单位）
     * @param height 控件高（px为单位）
     * @param baseBean 按键bean，用于计算实际显示位置
     * @return layoutParams
     */
    public final RelativeLayout.LayoutParams createLayoutParams(int width, int height, KeyBoardModel.KeyBoardBaseBean baseBean) {
        // width and height are already pixels; only the position is converted here, from the
        // bean's dp values.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Writes showX/showY back into the bean as a side effect. x and y are dp in the layout's
        // design space, scaled by the screen ratio as HandleLayoutManager does; for example x = 100
        // at ratio 1.5 gives showX = 150 dp. The cast assumes the context is an Activity.
        baseBean.showX = (int) (baseBean.x * DensityUtils.getWidthRatio((Activity) context));
        baseBean.showY = (int) (baseBean.y * DensityUtils.getHeightRatio((Activity) context));
        // Margins are measured from the container's top-left corner and converted from dp to px by
        // the display density, e.g. showX 150 becomes 450 px at density 3.
        params.leftMargin = SizeUtils.dp2px(baseBean.showX);
        params.topMargin = SizeUtils.dp2px(baseBean.showY);
        return params;
    }

    /**
     *
     * @param listener 按键回调监听
     * @param directionType 方向类型：0 WASD，1 方向键
     * @return 摇杆方向监听
     */
    public final RockerView.DirectionListener createDirectionListener(final VisibilityListener listener, int directionType) {
        // Turns joystick directions into key presses. On each change it releases the keys of the
        // previous direction through sendDirectionKeys and then presses the keys of the new one. A
        // diagonal presses two codes, vertical first: with WASD, moving from UP to UP_LEFT
        // releases 26, then presses 26 and 4. A directionType other than 0 or 1 sends nothing.
        return new RockerView.DirectionListener() {
            // Belongs to this one listener instance, so each joystick built by addRockerKey tracks
            // its own held direction. It starts at center, which sendDirectionKeys treats as
            // nothing to release.
            public RockerView.Direction currentDirection = RockerView.Direction.DIRECTION_CENTER;

            @Override
            public void onStart() {
                Log.e("GamePlayActivity", "Direction:" + "onStart");
            }

            @Override
            public void onDirectionChanged(RockerView.Direction direction) {
                Log.e("GamePlayActivity", "Direction:" + direction);
                // Repeated reports of the same direction are skipped, so a held key is not pressed
                // again on every move event.
                if (direction != currentDirection) {
                    // The release comes before the press. When the old and new directions share a
                    // key, as UP and UP_LEFT share 26, that key goes up and then down again.
                    sendDirectionKeys(listener, currentDirection, directionType);
                    switch (direction) {
                        case DIRECTION_LEFT:
                            currentDirection = RockerView.Direction.DIRECTION_LEFT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 4);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 80);
                            }
                            break;
                        case DIRECTION_RIGHT:
                            currentDirection = RockerView.Direction.DIRECTION_RIGHT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 7);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 79);
                            }
                            break;
                        case DIRECTION_UP:
                            currentDirection = RockerView.Direction.DIRECTION_UP;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 26);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 82);
                            }
                            break;
                        case DIRECTION_DOWN:
                            currentDirection = RockerView.Direction.DIRECTION_DOWN;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 22);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 81);
                            }
                            break;
                        case DIRECTION_UP_LEFT:
                            currentDirection = RockerView.Direction.DIRECTION_UP_LEFT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 26);
                                listener.onToggle(true, 4);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 82);
                                listener.onToggle(true, 80);
                            }
                            break;
                        case DIRECTION_UP_RIGHT:
                            currentDirection = RockerView.Direction.DIRECTION_UP_RIGHT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 26);
                                listener.onToggle(true, 7);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 82);
                                listener.onToggle(true, 79);
                            }
                            break;
                        case DIRECTION_DOWN_LEFT:
                            currentDirection = RockerView.Direction.DIRECTION_DOWN_LEFT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 22);
                                listener.onToggle(true, 4);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 81);
                                listener.onToggle(true, 80);
                            }
                            break;
                        case DIRECTION_DOWN_RIGHT:
                            currentDirection = RockerView.Direction.DIRECTION_DOWN_RIGHT;
                            if (directionType == 0) { // WASD
                                listener.onToggle(true, 22);
                                listener.onToggle(true, 7);
                            } else if (directionType == 1) { // 方向键
                                listener.onToggle(true, 81);
                                listener.onToggle(true, 79);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.e("GamePlayActivity", "Direction:" + "onFinish");
                // Lifting the finger releases whatever keys the last direction holds and returns
                // the state to center, so the next move presses keys afresh.
                sendDirectionKeys(listener, currentDirection, directionType);
                currentDirection = RockerView.Direction.DIRECTION_CENTER;
            }
        };
    }

    /**
     * 指定方向结束，发送按键触发码（按键抬起）
     * @param controller 按键回调监听
     * @param direction 当前需要结束的方向
     * @param directionType 方向类型：0 WASD，1 方向键
     */
    public final void sendDirectionKeys(VisibilityListener controller, RockerView.Direction direction, int directionType) {
        // Mirrors the presses in createDirectionListener: the same codes for each direction and
        // type, each sent with false. DIRECTION_CENTER, any other unlisted value, and a
        // directionType other than 0 or 1 send nothing.
        switch (direction) {
            case DIRECTION_LEFT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 4);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 80);
                }
                break;
            case DIRECTION_RIGHT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 7);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 79);
                }
                break;
            case DIRECTION_UP:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 26);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 82);
                }
                break;
            case DIRECTION_DOWN:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 22);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 81);
                }
                break;
            case DIRECTION_UP_LEFT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 26);
                    controller.onToggle(false, 4);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 82);
                    controller.onToggle(false, 80);
                }
                break;
            case DIRECTION_UP_RIGHT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 26);
                    controller.onToggle(false, 7);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 82);
                    controller.onToggle(false, 79);
                }
                break;
            case DIRECTION_DOWN_LEFT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 22);
                    controller.onToggle(false, 4);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 81);
                    controller.onToggle(false, 80);
                }
                break;
            case DIRECTION_DOWN_RIGHT:
                if (directionType == 0) { // WASD
                    controller.onToggle(false, 22);
                    controller.onToggle(false, 7);
                } else if (directionType == 1) { // 方向键
                    controller.onToggle(false, 81);
                    controller.onToggle(false, 79);
                }
                break;
        }
    }

    /**
     *
     * @param gameId 游戏ID
     * @param keyBoardId 按键ID
     * @param source 来源
     */
    public void fetchKeyBoard(final int gameId, int keyBoardId, final int source) {
        // Loads one saved layout by keyBoardId. As in fetchKeyBoardList, errors are ignored and
        // only a response carrying a KeyBoardListBean changes anything.
        ApiClient.getInstance().getApiService().getKeyBoardInfo(gameId, keyBoardId)
                .enqueue(new ApiCallback<KeyBoardModel>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(KeyBoardModel keyBoardModel) {
                        if (keyBoardModel.data == null) {
                            return;
                        }
                        KeyBoardModel.KeyBoardListBean listBean = keyBoardModel.data.keyBoardListBean;
                        if (listBean == null) return;
                        originalList = listBean;  // 直接引用，切记不要改动里面的值
                        editingList = ObjectCloner.INSTANCE.cloneObj(originalList);
                        // Only source 0 hands the panel its own clone of the layout, tagged with
                        // gameId; other sources just redraw.
                        if (source == 0) {
                            panel.setBean(ObjectCloner.INSTANCE.cloneObj(originalList), gameId);
                        }
                        // Cleared before drawing so the previous layout's views don't stay under
                        // the new one.
                        panel.clearOverlayViews();
                        addKeysToLayout(editingList);
                        // When hosted by the game screen, closes the text input and restores
                        // keyboard visibility once the new layout is drawn.
                        if (context instanceof BaseGamePlayActivity) {
                            ((BaseGamePlayActivity) context).hideTextInput();
                            ((BaseGamePlayActivity) context).restoreKeyboardVisibility();
                        }
                    }
                });
    }

    /**
     * 添加单个按键：渲染并追加到编辑Model
     * @param keyBoardBaseBean 控件基础bean，按类型决定添加方式
     */
    public void addKeyItem(KeyBoardModel.KeyBoardBaseBean keyBoardBaseBean) {
        // A null bean is ignored: no view is drawn and no list changes.
        if (keyBoardBaseBean == null) return;
        // A transparency percentage, 20 by default. The views apply it as alpha (100 - value) /
        // 100, so 20 gives 0.8.
        int currentNodeAlpha = Prefs.getInt2(context, "CURRENT_KEY_ALPHA", 20);

        // Lets keys be added before any layout is loaded, starting from an empty layout.
        if (editingList == null)editingList = new KeyBoardModel.KeyBoardListBean();
        if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardTextBean) {
            final KeyBoardModel.KeyBoardTextBean textBean = (KeyBoardModel.KeyBoardTextBean) keyBoardBaseBean;
            // The view is drawn first, then the bean is appended to editingList so a later save or
            // redraw includes it; each list is created on first use.
            addTextKey(textBean, currentNodeAlpha);
            if (editingList.textKeyList == null) editingList.textKeyList = new ArrayList<>();
            editingList.textKeyList.add(textBean);
        } else if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean mouseBean = (KeyBoardModel.KeyBoardMouseBean) keyBoardBaseBean;
            addMouseKey(mouseBean, currentNodeAlpha);
            if (editingList.mouseKeyList == null) editingList.mouseKeyList = new ArrayList<>();
            editingList.mouseKeyList.add(mouseBean);
        } else if (keyBoardBaseBean instanceof KeyBoardModel.KeyBoardRockerBean) {
            KeyBoardModel.KeyBoardRockerBean rockerBean = (KeyBoardModel.KeyBoardRockerBean) keyBoardBaseBean;
            addRockerKey(rockerBean, currentNodeAlpha);
            if (editingList.rockerKeyList == null) editingList.rockerKeyList = new ArrayList<>();
            // A bean of any other subtype falls through all three branches and is neither drawn
            // nor stored.
            editingList.rockerKeyList.add(rockerBean);
        }
    }

    /**
     * Draws every bean of the given layout: text keys first, then mouse keys, then joysticks.
     * Because RelativeLayout stacks children in add order, joysticks end up above keys where they
     * overlap. Existing views are not removed, so callers replacing a layout call
     * panel.clearOverlayViews first. A null layout or null list is skipped.
     */
    public final void addKeysToLayout(KeyBoardModel.KeyBoardListBean keyBoardListBean) {
        if (keyBoardListBean == null) return;
        // Same preference key and default as addKeyItem, read through the application context. It
        // is read once, so every key drawn in one pass shares the same alpha.
        int currentNodeAlpha = Prefs.getInt2(CloudGameApplication.getApplication(), "CURRENT_KEY_ALPHA", 20);

        List<KeyBoardModel.KeyBoardTextBean> textBeanList = keyBoardListBean.textKeyList;
        if (textBeanList != null) {
            for (int i = 0; i < textBeanList.size(); i++) {
                KeyBoardModel.KeyBoardTextBean textBean = textBeanList.get(i);
                addTextKey(textBean, currentNodeAlpha);
            }
        }

        List<KeyBoardModel.KeyBoardMouseBean> mouseBeanList = keyBoardListBean.mouseKeyList;
        if (mouseBeanList != null) {
            for (int i = 0; i < mouseBeanList.size(); i++) {
                KeyBoardModel.KeyBoardMouseBean mouseBean = mouseBeanList.get(i);
                addMouseKey(mouseBean, currentNodeAlpha);
            }
        }

        List<KeyBoardModel.KeyBoardRockerBean> rockerBeanList = keyBoardListBean.rockerKeyList;
        if (rockerBeanList != null) {
            for (int i = 0; i < rockerBeanList.size(); i++) {
                KeyBoardModel.KeyBoardRockerBean rockerBean = rockerBeanList.get(i);
                addRockerKey(rockerBean, currentNodeAlpha);
            }
        }
    }

    /**
     * Builds one key view from a text bean and adds it to the container. The view gets the bean's
     * scan codes and the shared controller. Its remove listener deletes the bean from
     * editingList.textKeyList and the view from the container, keeping model and screen in step.
     */
    public final void addTextKey(final KeyBoardModel.KeyBoardTextBean keyBoardTextBean, int currentNodeAlpha) {
        if (keyBoardTextBean == null) return;
        final GameKeyBoardTextView textView = new GameKeyBoardTextView(context);
        textView.setScanCodeArray(keyBoardTextBean.scanCodeArray);
        textView.setControllerListener(controller);
        textView.setKeyBoard(keyBoardTextBean);
        textView.setRemoveViewListener(() -> {
            // 移除时同步到editingList
            editingList.textKeyList.remove(keyBoardTextBean);
            container.removeView(textView);
        });
        int width = SizeUtils.dp2px(keyBoardTextBean.width);
        int height = SizeUtils.dp2px(keyBoardTextBean.height);
        // Font size in dp follows the key's width in dp: a key 48 dp wide gets 48 / 4 - 2 = 10 dp
        // text.
        float textSize = keyBoardTextBean.width / 4f - 2;

        // Defaults for a plain text key. They are replaced below only for a key bound to a single
        // code that is one of the four arrow codes.
        int backGroundResId = R.mipmap.select_keyboard_background;
        int backWDResId = R.mipmap.normal_keyboard_background;
        int backgroundResource = R.drawable.selector_keyboard_background;


        // 单个方向键使用方向图标，其余显示文字
        if (keyBoardTextBean.scanCodeArray.size() == 1) {
            // A key bound to exactly one code among 80, 82, 79 and 81 shows the left, up, right or
            // down arrow image instead of text. Any other single code, or a combination of codes,
            // shows the bean's text in white.
            if (keyBoardTextBean.scanCodeArray.get(0) == 80) {
                backGroundResId = R.mipmap.config_keyboard_left_select;
                backWDResId = R.mipmap.config_keyboard_left_normal;
                backgroundResource = R.drawable.selector_config_keyboard_left;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 82) {
                backGroundResId = R.mipmap.config_keyboard_up_select;
                backWDResId = R.mipmap.config_keyboard_up_normal;
                backgroundResource = R.drawable.selector_config_keyboard_up;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 79) {
                backGroundResId = R.mipmap.config_keyboard_right_select;
                backWDResId = R.mipmap.config_keyboard_right_normal;
                backgroundResource = R.drawable.selector_config_keyboard_right;
            } else if (keyBoardTextBean.scanCodeArray.get(0) == 81) {
                backGroundResId = R.mipmap.config_keyboard_down_select;
                backWDResId = R.mipmap.config_keyboard_down_normal;
                backgroundResource = R.drawable.selector_config_keyboard_down;
            } else {
                textView.setText(keyBoardTextBean.text);
                textView.setTextColor(context.getResources().getColor(R.color.c_ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
        } else {
            textView.setText(keyBoardTextBean.text);
            textView.setTextColor(context.getResources().getColor(R.color.c_ffffff));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        // Each call here passes the normal image first and then the selected one; the selector
        // drawable becomes the current background.
        textView.setBackgrounds(backWDResId, backGroundResId);
        textView.setBackgroundResource(backgroundResource);

        // Adds 10 dp of padding on every side, and setMaxEms(4) limits how wide the label text can
        // grow.
        int padding = SizeUtils.dp2px(10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setMaxEms(4);
        textView.setAlpha((float) (100 - currentNodeAlpha) / 100);
        // Called last because createLayoutParams also writes showX and showY into the bean.
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardTextBean);
        container.addView(textView, layoutParams);
    }

    /**
     * Builds a mouse button or wheel view from a mouse bean. The single scanCode is wrapped in a
     * one-element list because the view takes a list. Removal deletes the bean from
     * editingList.mouseKeyList.
     */
    public final void addMouseKey(KeyBoardModel.KeyBoardMouseBean keyBoardMouseBean, int currentNodeAlpha) {
        if (keyBoardMouseBean == null) return;
        GameKeyBoardTextView mouseView = new GameKeyBoardTextView(context);
        List<Integer> scanCode = new ArrayList<>();
        scanCode.add(keyBoardMouseBean.scanCode);
        mouseView.setScanCodeArray(scanCode);
        mouseView.setControllerListener(controller);
        mouseView.setKeyBoard(keyBoardMouseBean);
        mouseView.setRemoveViewListener(() -> {
            // 移除时同步到editingList
            editingList.mouseKeyList.remove(keyBoardMouseBean);
            container.removeView(mouseView);
        });
        int width = SizeUtils.dp2px(keyBoardMouseBean.width);
        int height = SizeUtils.dp2px(keyBoardMouseBean.height);
        // 10000 左键，10001 右键，10002 滚轮上，10003 滚轮下，10004 滚轮按下
        if (keyBoardMouseBean.scanCode == 10000) {
            mouseView.setBackgrounds(R.mipmap.icon_normal_left_mouse, R.mipmap.icon_select_left_mouse);
            mouseView.setBackgroundResource(R.drawable.selector_left_mouse);
        } else if (keyBoardMouseBean.scanCode == 10001) {
            mouseView.setBackgrounds(R.mipmap.icon_normal_right_mouse, R.mipmap.icon_select_right_mouse);
            mouseView.setBackgroundResource(R.drawable.selector_right_mouse);
        } else if (keyBoardMouseBean.scanCode == 10002) {
            mouseView.setBackgrounds(R.mipmap.icon_config_wheel_up, R.mipmap.icon_selector_config_wheel_up);
            mouseView.setBackgroundResource(R.drawable.selector_up_wheel);
        } else if (keyBoardMouseBean.scanCode == 10003) {
            mouseView.setBackgrounds(R.mipmap.icon_config_wheel_down, R.mipmap.icon_selector_config_wheel_down);
            mouseView.setBackgroundResource(R.drawable.selector_down_wheel);
        } else if (keyBoardMouseBean.scanCode == 10004) {
            mouseView.setBackgrounds(R.mipmap.icon_config_wheel_middle, R.mipmap.icon_selector_config_wheel_middle);
            mouseView.setBackgroundResource(R.drawable.selector_click_wheel);
        }
        // A code outside 10000 to 10004 gets no background set but is still added, with the same
        // alpha rule as text keys.
        mouseView.setAlpha((float) (100 - currentNodeAlpha) / 100);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardMouseBean);
        container.addView(mouseView, layoutParams);
    }

    /**
     * Builds a joystick from a rocker bean. Unlike the other key types it gets no controller
     * directly; its key codes come from the direction listener set below, chosen by directionType.
     */
    public final void addRockerKey(KeyBoardModel.KeyBoardRockerBean keyBoardRockerBean, int currentNodeAlpha) {
        if (keyBoardRockerBean == null) return;
        RockerView rockerView = new RockerView(context, null);
        rockerView.setRockerBean(keyBoardRockerBean);
        rockerView.setRemoveListener(() -> {
            // 移除时同步到editingList
            editingList.rockerKeyList.remove(keyBoardRockerBean);
            container.removeView(rockerView);
        });
        // directionType 0 and 1 get different area images; any other value keeps the view's
        // defaults.
        if(keyBoardRockerBean.directionType == 0){
            rockerView.setAreaBackground(R.mipmap.rocker_background);
            rockerView.setRockerBackground(R.mipmap.rocker_move_background);
        } else if (keyBoardRockerBean.directionType == 1) {
            rockerView.setAreaBackground(R.mipmap.rocker_direction_background);
            rockerView.setRockerBackground(R.mipmap.rocker_move_background);
        }
        int width = SizeUtils.dp2px(keyBoardRockerBean.width);
        int height = SizeUtils.dp2px(keyBoardRockerBean.height);
        // The knob radius is a sixth of the width in px, using integer division: 300 px wide gives
        // 300 / 3 / 2 = 50 px.
        rockerView.setRockerRadius(width / 3 / 2);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(width, height, keyBoardRockerBean);
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        // Eight directions, so diagonals exist. Each joystick gets its own listener instance, so
        // direction state isn't shared between joysticks.
        rockerView.setDirection(RockerView.DirectionMode.DIRECTION_8, createDirectionListener(controller, keyBoardRockerBean.directionType));
        rockerView.setAlpha((float) (100 - currentNodeAlpha) / 100);
        container.addView(rockerView, layoutParams);
    }

    /**
     * 保存键位布局
     * @param keyBoardName 键位布局名字
     * @param keyboardId 键位布局ID
     * @param callback 回调，为空时保存后还会上传
     */
    public void saveKeyBoard(final String keyBoardName, final int keyboardId, final PlayMenuController.Callback callback) {
        // Posts editingList under keyboardId and keyBoardName. On success both branches hand the
        // panel a clone of editingList with the returned controllerID and replace originalList
        // with a clone, so later resets return to the saved layout. Only without a callback is the
        // layout also uploaded. On failure a toast is shown and nothing changes.
        KeyBoardSaveRequest request = new KeyBoardSaveRequest();
        request.keyBoardID = keyboardId;
        request.name = keyBoardName;
        request.listBean = editingList;
        ApiClient.getInstance().getApiService().saveKeyBoard(request)
                .enqueue(new ApiCallback<PostPCControllerResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(PostPCControllerResponse responseData) {
                        // A response without data is dropped with no toast, and originalList stays
                        // the layout from before the save.
                        if (responseData == null || responseData.data == null) return;
                        Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            // onDone runs before the panel and originalList are updated.
                            callback.onDone();
                            panel.setBean(ObjectCloner.INSTANCE.cloneObj(editingList), responseData.data.controllerID);
                            originalList = ObjectCloner.INSTANCE.cloneObj(editingList);
                        } else {
                            panel.setBean(ObjectCloner.INSTANCE.cloneObj(editingList), responseData.data.controllerID);
                            // Uses the controllerID returned by the save, so the upload only runs
                            // after a successful save.
                            uploadFileToServer(responseData.data.controllerID, keyBoardName);
                            originalList = ObjectCloner.INSTANCE.cloneObj(editingList);
                        }
                    }
                });
    }

    /**
     * 上传键位布局（需审核）
     * @param userKeyBoardId 键位布局ID
     * @param name 键位布局名字
     */
    public final void uploadFileToServer(int userKeyBoardId, String name) {
        // Submits a saved layout, by ID and name, for review. Success and failure only show a
        // toast; no state in this class changes.
        UploadRequest request = new UploadRequest();
        request.fileId = userKeyBoardId;
        request.name = name;
        ApiClient.getInstance().getApiService().uploadHandle(request)
                .enqueue(new ApiCallback<BaseModel>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(context, "上传失败，请修改后重试。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseModel responseData) {
                        Toast.makeText(context, "上传成功，请等审核通过。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
