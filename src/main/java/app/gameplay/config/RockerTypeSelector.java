/*
 * Inflates a panel with two buttons for adding a stick and turns a tap on either into a new
 * KeyBoardRockerBean passed to the InputEventHandler.
 */
package app.gameplay.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

/**
 * 摇杆类型选择面板
 */
public class RockerTypeSelector implements View.OnClickListener{

    public final Context context;
    public final InputEventHandler listener;

    public RockerTypeSelector(Context context, InputEventHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_config_rocker_view, parent, false);

        view.findViewById(R.id.id_keyboard_rocker).setOnClickListener(this);
        view.findViewById(R.id.id_direction_rocker).setOnClickListener(this);

        return view;
    }

    /**
     * Every tap yields a 102 by 102 rocker of type 2 at 100,100; only directionType differs, 0 for
     * the keyboard button and 1 for the direction button, and a click from any other view keeps
     * the field's default.
     */
    @Override
    public void onClick(View v) {
        KeyBoardModel.KeyBoardRockerBean bean = new KeyBoardModel.KeyBoardRockerBean();
        bean.x = 100;
        bean.y = 100;
        bean.width = 102;
        bean.height = 102;
        bean.rockerType = 2;
        int id = v.getId();
        if(id == R.id.id_keyboard_rocker) {
            bean.directionType = 0;
        } else if (id == R.id.id_direction_rocker) {
            bean.directionType = 1;
        }

        // With a null listener a tap builds the bean and then does nothing.
        if (listener != null) {
            listener.onKeyBoardEvent(bean);
        }
    }
}
