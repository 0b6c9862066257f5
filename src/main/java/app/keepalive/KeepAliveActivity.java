package app.keepalive;

import android.app.Activity;
import android.os.Bundle;

import app.gameplay.keyboard.model.Signal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The invisible activity KeepAliveManager opens (action "&lt;package&gt;.keepl") when the screen goes
 * off, so the process holds a foreground activity while the screen is off; it closes when the
 * screen comes back on (the Signal event of ScreenEventReceiver).
 */
public class KeepAliveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Signal signal) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
