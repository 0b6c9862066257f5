/*
 * Sets up process-wide state at launch. It stores itself in a static field and installs a default
 * header, footer and initializer for SmartRefreshLayout. In the main process only, it also
 * schedules a keep-alive start and registers activity callbacks. Those callbacks count started
 * activities through ActivityTracker and record each resumed activity as the current one. When the
 * count rises to one they post an EnabledFlag on EventBus, and when it falls to zero they post
 * another with enabled set to false.
 */
package com.calnelor.cloudgame.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import app.activity.ActivityTracker;
import app.activity.DefaultHolder;
import app.gameplay.keyboard.model.EnabledFlag;
import core.cloud.app.keepalive.KeepAliveHelper;
import app.keepalive.KeepAliveManager;
import app.task.TaskHelper;
import core.cloud.app.util.AppInitializer;
import app.util.ProcessUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

public class CloudGameApplication extends Application {
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // When moving between screens, the next activity starts before the last one stops, so
            // the count goes 1, 2, 1 and nothing posts; only a start that returns 1 does.
            if (ActivityTracker.getInstance().incrementCount() == 1) {
                // Application enter to foreground
                EventBus.getDefault().post(new EnabledFlag());
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            ActivityTracker.getInstance().setActivity(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Only the stop that returns 0 posts, pairing with the post made at count 1.
            if (ActivityTracker.getInstance().decrementCount() == 0) {
                // Application enter to background
                EnabledFlag flag = new EnabledFlag();
                flag.enabled = false;
                EventBus.getDefault().post(flag);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    /**
     * Null until onCreate runs; each process holds its own copy of this field.
     */
    public static Application instance;

    public static Application getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppInitializer and the refresh defaults run in every process; the keep-alive task and
        // the activity counting run only in the main one.
        if (ProcessUtils.isMainProcess(this)) {
            initDelayedTasks();
            initLifecycleCallbacks();
        }
        AppInitializer.init(this);
        initRefreshLayout();
    }

    /*
     * 延迟执行初始化任务
     * */
    public void initDelayedTasks() {
        // Starts KeepAliveHelper about 2000 ms after launch instead of inside onCreate.
        TaskHelper.postTaskDelayed(2000L, new Runnable() {
            @Override
            public void run() {
                KeepAliveHelper.getInstance().start();
            }
        });
    }

    /**
     * 刷新组件
     */
    public final void initRefreshLayout() {
        // These static defaults apply to layouts created afterwards, so they are set here before
        // any screen inflates one.
        SmartRefreshLayout.setDefaultRefreshInitializer(DefaultHolder.INSTANCE);


        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Every layout given this default header also gets pull-to-refresh switched on.
                layout.setEnableRefresh(true);
                ClassicsHeader cl = new ClassicsHeader(context);
                // The pattern uses lower-case dd and mm, which SimpleDateFormat reads as
                // day-of-month and minute; with no locale argument the
                // default locale applies.
                cl.setTimeFormat(new SimpleDateFormat("yyyyMMddHHmmss"));
                return cl;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    public void initLifecycleCallbacks() {
        // The returned instance is unused; the call matters only for what getInstance does on
        // first use.
        KeepAliveManager.getInstance();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        try {
            // Loads the named class and runs its static initializer; if the class is absent, the
            // stack trace prints and startup continues.
            Class.forName("g.n.a.x.y");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
