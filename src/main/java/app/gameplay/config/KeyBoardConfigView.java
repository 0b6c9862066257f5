/*
 * Edits one composed keyboard key of up to three keys. showComposeDialog adds a picker area and a
 * top bar with three key slots to the container, then loads any existing bean. Pickers report each
 * choice to onKeyBoardEvent, which inserts it into editBean and renders it in the next free slot.
 * Confirm joins the commands into editBean.text and sends editBean; cancel sends back the loaded
 * original. Slot use is tracked only by each slot's delete icon visibility.
 */
package app.gameplay.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import app.ObjectCloner;

import java.util.ArrayList;

public class KeyBoardConfigView implements InputEventHandler {

    public final Context context;
    public final FrameLayout container;
    public final InputEventHandler listener;
    /**
     * Working copy filled by the pickers and sent on confirm. Its scanCodeArray and command lists
     * stay index-aligned, one entry per used slot, in slot order.
     */
    public KeyBoardModel.KeyBoardTextBean editBean = new KeyBoardModel.KeyBoardTextBean();
    public TextView key1Text, key2Text, key3Text;
    public ImageView delete1Icon, delete2Icon, delete3Icon;
    /**
     * The bean given to loadBean, kept unmodified so cancel can send it back; stays null for a new
     * key.
     */
    public KeyBoardModel.KeyBoardTextBean lastBean;
    public final KeyboardBottomPanel dialog;

    public KeyBoardConfigView(Context context, FrameLayout container,
                              KeyboardBottomPanel dialog,
                              InputEventHandler listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.dialog = dialog;
        initDefaults();
    }

    /**
     * Frees a slot and drops its entries from editBean. Because scanCode is an Integer,
     * List.remove(Object) runs and removes the first equal value, not the element at that index;
     * with duplicate keys the first match goes.
     */
    public final void updateKeySlot(ImageView deleteIcon, TextView keyText, Integer scanCode, String cmd) {
        deleteIcon.setVisibility(View.GONE);
        keyText.setBackgroundResource(R.mipmap.normal_keyboard_background);
        keyText.setText("");
        editBean.scanCodeArray.remove(scanCode);
        editBean.command.remove(cmd);
    }


    /**
     * Picks the first slot whose delete icon is GONE, shows that icon to mark the slot used, and
     * binds a delete handler that captures this key's values. Returns null when all three slots
     * are taken. The slot views must already be bound.
     */
    public final TextView allocateSlot(int scanCode, String cmd) {
        if (delete1Icon.getVisibility() == View.GONE) {
            delete1Icon.setVisibility(View.VISIBLE);
            delete1Icon.setOnClickListener(v -> updateKeySlot(delete1Icon, key1Text, scanCode, cmd));
            return key1Text;
        }
        if (delete2Icon.getVisibility() == View.GONE) {
            delete2Icon.setVisibility(View.VISIBLE);
            delete2Icon.setOnClickListener(v -> updateKeySlot(delete2Icon, key2Text, scanCode, cmd));
            return key2Text;
        }
        if (delete3Icon.getVisibility() == View.GONE) {
            delete3Icon.setVisibility(View.VISIBLE);
            delete3Icon.setOnClickListener(v -> updateKeySlot(delete3Icon, key3Text, scanCode, cmd));
            return key3Text;
        }
        return null;
    }
    /**
     * Defaults for a new composed key: position 35,35, size 58 by 58, typePress 0 and empty key
     * lists; loadBean replaces them when a bean is given.
     */
    public final void initDefaults() {
        editBean.x = 35;
        editBean.y = 35;
        editBean.width = 58;
        editBean.height = 58;
        editBean.typePress = 0;
        editBean.scanCodeArray = new ArrayList<>();
        editBean.command = new ArrayList<>();
    }


    /**
     * The four arrow scan codes and the values 10000 to 10004 get an icon background and no text;
     * any other key shows its command as text. Nothing is drawn when no slot is free, and editBean
     * is not changed here.
     */
    public final void renderKey(int scanCode, String cmd) {
        TextView view = allocateSlot(scanCode, cmd);
        if (view == null) return;

        view.setText("");

        if (scanCode == 0x50) {
            view.setBackgroundResource(R.mipmap.config_keyboard_left_normal);
        } else if (scanCode == 0x52) {
            view.setBackgroundResource(R.mipmap.config_keyboard_up_normal);
        } else if (scanCode == 0x4F) {
            view.setBackgroundResource(R.mipmap.config_keyboard_right_normal);
        } else if (scanCode == 0x51) {
            view.setBackgroundResource(R.mipmap.config_keyboard_down_normal);
        }else if (scanCode == 10000){
            view.setBackgroundResource(R.mipmap.icon_normal_left_mouse);
        }else if (scanCode == 10001){
            view.setBackgroundResource(R.mipmap.icon_normal_right_mouse);
        }else if (scanCode == 10002){
            view.setBackgroundResource(R.mipmap.icon_config_wheel_up);
        }else if (scanCode == 10003){
            view.setBackgroundResource(R.mipmap.icon_config_wheel_down);
        }else if (scanCode == 10004){
            view.setBackgroundResource(R.mipmap.icon_config_wheel_middle);
        }
        else {
            view.setBackgroundResource(R.mipmap.normal_keyboard_background);
            view.setText(cmd);
        }
    }
    public final void loadBean(KeyBoardModel.KeyBoardTextBean bean) {
        if (bean == null) return;
        lastBean = bean;
        // Edits go to a clone so cancel can still send lastBean unchanged. Each index pair is
        // rendered, so both lists must have the same length; renderKey only fills slots and adds
        // nothing to the lists.
        editBean = ObjectCloner.INSTANCE.cloneObj(bean);
        for (int i = 0; i < editBean.scanCodeArray.size(); i++) {
            renderKey(editBean.scanCodeArray.get(i), editBean.command.get(i));
        }
    }

    public void showComposeDialog(KeyBoardModel.KeyBoardTextBean bean) {
        Context ctx = context;
        ViewGroup tipLayout = (ViewGroup) LayoutInflater.from(ctx)
                .inflate(R.layout.layout_config_compose_bottom, container, false);
        TextView tipText = tipLayout.findViewById(R.id.id_config_compose_tip);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_2BABE7));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ctx.getResources().getColor(R.color.c_2BABE7));
        SpannableString tip = new SpannableString(ctx.getString(R.string.config_compose_tip));

        tip.setSpan(span1, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tip.setSpan(span2, 17, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tipText.setText(tip);
        HandleConfigPanel viewFactory = new HandleConfigPanel(context, this);
        ComposeConfigPanel composeConfigPanel = new ComposeConfigPanel(context, this);
        // The compose picker is added before the handle picker; both report their picks to this
        // object.
        View composeView =  composeConfigPanel.createView(tipLayout);
        tipLayout.addView(composeView);

        View item = viewFactory.createView(tipLayout);
        tipLayout.addView(item);

        View confirmLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_config_compose_top, container, false);
        View cancelButton = confirmLayout.findViewById(R.id.id_cancel_add);
        cancelButton.setOnClickListener(v -> {
            container.removeView(tipLayout);
            container.removeView(confirmLayout);
            dialog.dismissPanel();
            // Only a loaded original is sent back, so cancelling an edit restores the old key,
            // while cancelling a new key sends nothing.
            if (lastBean != null){
                listener.onKeyBoardEvent(lastBean);
            }

        });


        // These views must be bound before loadBean runs at the end and before any pick reaches
        // onKeyBoardEvent.
        key1Text = confirmLayout.findViewById(R.id.id_compose_key_1);
        key2Text = confirmLayout.findViewById(R.id.id_compose_key_2);
        key3Text = confirmLayout.findViewById(R.id.id_compose_key_3);
        delete1Icon = confirmLayout.findViewById(R.id.id_compose_delete_1);
        delete2Icon = confirmLayout.findViewById(R.id.id_compose_delete_2);
        delete3Icon = confirmLayout.findViewById(R.id.id_compose_delete_3);


        View confirmButton = confirmLayout.findViewById(R.id.id_confirm_add);
        confirmButton.setOnClickListener(v -> {
            container.removeView(tipLayout);
            container.removeView(confirmLayout);
            dialog.dismissPanel();
            // Commands are joined with "+", e.g. "A","B","C" gives "A+B+C"; one command gives
            // itself, and none gives an empty string.
            StringBuilder newCommand = new StringBuilder();
            for (int i = 0; i < editBean.command.size(); i++) {
                newCommand.append(editBean.command.get(i));
                if (i != editBean.command.size() - 1) {
                    newCommand.append("+");
                }
            }
            editBean.text = newCommand.toString();
            listener.onKeyBoardEvent(editBean);
        });

        container.addView(tipLayout);
        container.addView(confirmLayout);
        loadBean(bean);
        // the remote picks the keys: the pickers take the focus
        tipLayout.requestFocus();
    }



    @Override
    public void onHandleEvent(HandleModel.HandleBaseBean bean) {

    }

    @Override
    public void onKeyBoardEvent(KeyBoardModel.KeyBoardBaseBean bean) {
        // Three entries mean every slot is full, so further picks are refused with a toast.
        if (editBean.scanCodeArray.size() == 3) {
            Toast.makeText(context, R.string.config_compose_max_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // List position matching the slot that allocateSlot will fill.
        int at = delete1Icon.getVisibility() == View.GONE ? 0 : delete2Icon.getVisibility() == View.GONE ? 1 : 2;

        // Example: with slots 1 to 3 filled and slot 2 deleted, the lists hold [k1, k3] and at is
        // 1. The new key is inserted between them and renderKey fills slot 2, so list order
        // matches slot order. Only the first entry of a text bean is used, and other bean types
        // are ignored.
        if (bean instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean textBean = (KeyBoardModel.KeyBoardTextBean) bean;
            editBean.scanCodeArray.add(at, textBean.scanCodeArray.get(0));
            editBean.command.add(at, textBean.command.get(0));
            renderKey(textBean.scanCodeArray.get(0), textBean.command.get(0));
        } else if (bean instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean mouseBean = (KeyBoardModel.KeyBoardMouseBean) bean;
            editBean.scanCodeArray.add(at, mouseBean.scanCode);
            editBean.command.add(at, mouseBean.command);
            renderKey(mouseBean.scanCode, mouseBean.command);
        }
    }
}
