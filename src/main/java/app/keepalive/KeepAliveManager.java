/*
 * Singleton that registers itself with the default EventBus when constructed, and launches an
 * activity when a Token event is delivered. The activity is found by an action string made of the
 * application package name plus a fixed suffix. Signal and Event events are accepted and dropped.
 * getInstance creates the single instance lazily with double-checked locking.
 */
package app.keepalive;

import android.content.Intent;

import com.calnelor.cloudgame.application.CloudGameApplication;

import app.gameplay.keyboard.model.Event;
import app.gameplay.keyboard.model.Signal;
import app.gameplay.keyboard.model.Token;
import app.task.TaskHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens on the event bus and opens the package's ".keepl" activity
 * in a new task when a {@link Token} event arrives.
 */
public class KeepAliveManager {
    public static KeepAliveManager instance;

    public KeepAliveManager() {
        // Registering here means events reach the manager only once an instance exists, normally
        // through the first getInstance call.
        EventBus.getDefault().register(this);
    }

    public static KeepAliveManager getInstance() {
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }

    public final void startKeepAliveActivity() {
        TaskHelper.postTask(() ->{
            Intent intent = new Intent(CloudGameApplication.getApplication().getPackageName() + ".keepl");
            // Needed because the start goes through the application context rather than an
            // Activity, and Android refuses such starts without FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CloudGameApplication.getApplication().startActivity(intent);
        });
    }

    /**
     * ASYNC delivery runs the handler on an EventBus background thread, separate from the poster;
     * the launch itself is handed to TaskHelper.postTask.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(Token token) {
        startKeepAliveActivity();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(Signal signal) {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(Event event) {
    }
}
