/*
 * Turns taps on a gamepad palette into new gamepad element beans and hands each one to an
 * InputEventHandler. inflateView chooses the palette layout. Type 1 also wires the left and right
 * stick and direction-pad buttons, while every type wires the shoulder, stick-click, pause, start
 * and face buttons. onClick maps the tapped view id to a key, stick or direction bean, and every
 * new element starts at position (34, 34).
 */
package app.gameplay.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;

/**
 * 手柄按键添加器 - 管理手柄按键的添加
 */
public class HandleKeyAdder implements View.OnClickListener {

    public final Context context;
    /**
     * May be null; the bean is then built and dropped, and nothing is added.
     */
    public final InputEventHandler listener;

    public HandleKeyAdder(Context context, InputEventHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 添加按键
     */
    public final void addKey(String text, String textSize, int value, int width, int height) {
        // A key bean holds one label, which is also its only property string, and one scan code.
        // Every call in onClick passes equal width and height.
        HandleModel.KeyBean bean = new HandleModel.KeyBean();
        bean.text = text;
        bean.propertyArray = new String[]{text};
        bean.textSize = textSize;
        bean.scanCodeArray = new int[]{value};
        // The element is kept square with the smaller side, so (57, 43) would give 57 → min → 43
        // for both.
        bean.height = bean.width = Math.min(width, height);
        bean.y = 34;
        bean.x = 34;
        if (listener != null) {
            listener.onHandleEvent(bean);
        }
    }

    /**
     * 添加摇杆
     */
    public final void addRocker(String rocker) {
        // The property string carries the stick name given by onClick; stick elements are always
        // 112 square.
        HandleModel.HandleBaseBean bean = new HandleModel.RockerBean();
        bean.propertyArray = new String[]{rocker};
        bean.height = 112;
        bean.width = 112;
        bean.y = 34;
        bean.x = 34;
        if (listener != null) {
            listener.onHandleEvent(bean);
        }
    }

    /**
     * 添加方向
     */
    public final void addDirection() {
        // A direction pad always uses the property "Direction" and a fixed 100 square.
        HandleModel.HandleBaseBean bean = new HandleModel.DirectionBean();
        bean.propertyArray = new String[]{"Direction"};
        bean.height = 100;
        bean.width = 100;
        bean.y = 34;
        bean.x = 34;
        if (listener != null) {
            listener.onHandleEvent(bean);
        }
    }

    /**
     * 根据类型加载视图
     */
    public View inflateView(ViewGroup root, int type) {
        View view;
        // Only the type 1 layout gets the stick and direction listeners. The ids wired below must
        // exist in both layouts, because findViewById returns null for a missing id and the call
        // would throw.
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_config_handle_normal_view, root, false);
            view.findViewById(R.id.id_l).setOnClickListener(this);
            view.findViewById(R.id.id_r).setOnClickListener(this);
            view.findViewById(R.id.id_arrow).setOnClickListener(this);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_config_handle_compose_view, root, false);
        }
        //L/R
        view.findViewById(R.id.id_lt).setOnClickListener(this);
        view.findViewById(R.id.id_lb).setOnClickListener(this);
        view.findViewById(R.id.id_rb).setOnClickListener(this);
        view.findViewById(R.id.id_rt).setOnClickListener(this);
        //LS/RS/pause/start

        view.findViewById(R.id.id_ls).setOnClickListener(this);
        view.findViewById(R.id.id_rs).setOnClickListener(this);
        view.findViewById(R.id.id_pause).setOnClickListener(this);
        view.findViewById(R.id.id_start).setOnClickListener(this);
        //a/b/x/y
        view.findViewById(R.id.id_x).setOnClickListener(this);
        view.findViewById(R.id.id_y).setOnClickListener(this);
        view.findViewById(R.id.id_a).setOnClickListener(this);
        view.findViewById(R.id.id_b).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Each id maps to a label, a text size, a scan code passed through as it is, and a size.
        // Face letters use 20f text and 57, shoulders use 12f and 57, and stick clicks, pause and
        // start use 12f and 43. An id that is not listed adds nothing.
        int id = v.getId();
        if (id == R.id.id_lt) {
            addKey("LT", "12f", 4369, 57, 57);

        } else if (id == R.id.id_lb) {
            addKey("LB", "12f", 256, 57, 57);

        } else if (id == R.id.id_rb) {
            addKey("RB", "12f", 512, 57, 57);

        } else if (id == R.id.id_rt) {
            addKey("RT", "12f", 8738, 57, 57);

        } else if (id == R.id.id_ls) {
            addKey("LS", "12f", 64, 43, 43);

        } else if (id == R.id.id_rs) {
            addKey("RS", "12f", 128, 43, 43);

        } else if (id == R.id.id_pause) {
            addKey("Pause", "12f", 32, 43, 43);

        } else if (id == R.id.id_start) {
            addKey("Start", "12f", 16, 43, 43);

        } else if (id == R.id.id_x) {
            addKey("X", "20f", 16384, 57, 57);

        } else if (id == R.id.id_y) {
            addKey("Y", "20f", -32768, 57, 57);

        } else if (id == R.id.id_a) {
            addKey("A", "20f", 4096, 57, 57);

        } else if (id == R.id.id_b) {
            addKey("B", "20f", 8192, 57, 57);

        } else if (id == R.id.id_l) {
            addRocker("rocker_l");

        } else if (id == R.id.id_r) {
            addRocker("rocker_r");
        } else if (id == R.id.id_arrow) {
            addDirection();
        }
    }
}
