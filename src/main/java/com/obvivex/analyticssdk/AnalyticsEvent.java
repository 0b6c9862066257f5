/*
 * Builds attribute maps for the launch and login events and hands them to BaseSdk.onEvent, holding
 * any event raised while BaseSdk reports it is not initialized in a bounded static queue. send
 * checks initialization under the queue's lock and either queues the event or forwards it.
 * onLaunch sends the launch event, with the milliseconds since BaseSdk's start time, and then
 * replays the queue in the order the events were raised. BaseInfo copies the package, version name
 * and screen size from an Activity into static fields, so init must run before toJson for those
 * fields to be filled.
 */
package com.obvivex.analyticssdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Predefined events. Events raised before the SDK is initialized are kept (up to MAX_PENDING) and sent right
 * after the launch event.
 */
public class AnalyticsEvent {
    public static final String EVENT_LAUNCH = "launch";
    public static final String EVENT_LOGIN = "login";

    /**
     * When the queue is full, the oldest event is dropped to admit the new one, so at most 100
     * events ever wait.
     */
    private static final int MAX_PENDING = 100;
    /**
     * Both send and onLaunch synchronize on this list itself.
     */
    private static final List<PendingEvent> pending = new ArrayList<>();

    /**
     * App and device facts sent with every batch, read once at init.
     */
    public static class BaseInfo {
        public static String packageName;
        public static String appVersionName;
        public static int screenWidth;
        public static int screenHeight;

        public static void init(Activity activity) {
            packageName = activity.getPackageName();
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, 0);
                appVersionName = info.versionName;
            } catch (Exception ignored) {
                // With a null version name, toJson's put for app_version_name removes the key, so
                // the JSON leaves it out rather than carrying null.
                appVersionName = null;
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        public static JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("package", packageName);
            json.put("app_version_name", appVersionName);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk_int", Build.VERSION.SDK_INT);
            json.put("screen_width", screenWidth);
            json.put("screen_height", screenHeight);
            return json;
        }
    }

    public static class LaunchInfo {
    }

    public static class LoginInfo {
        /**
         * Login type; 0 = QR-code login.
         */
        public int type;
        public User user = new User();

        public static class User {
            public String userName;
        }
    }

    private static final class PendingEvent {
        final Context context;
        final String eventId;
        final Map<String, Object> attributes;

        PendingEvent(Context context, String eventId, Map<String, Object> attributes) {
            this.context = context;
            this.eventId = eventId;
            this.attributes = attributes;
        }
    }

    /**
     * Called once init has succeeded: sends the launch event, then whatever was raised before.
     */
    public static void onLaunch(Activity activity, LaunchInfo info) {
        Map<String, Object> attributes = new HashMap<>();
        // Elapsed time since BaseSdk's start: a start time of 1000 and a current time of 1350 give
        // init_ms = 350.
        attributes.put("init_ms", System.currentTimeMillis() - BaseSdk.getStartTime());
        // This goes through send, so if BaseSdk does not report itself initialized at this point,
        // the launch event is queued like any other.
        send(activity, EVENT_LAUNCH, attributes);
        List<PendingEvent> earlier;
        // The queue is copied and cleared under the lock, and the events are replayed outside it,
        // so BaseSdk.onEvent never runs while the lock is held.
        synchronized (pending) {
            earlier = new ArrayList<>(pending);
            pending.clear();
        }
        for (PendingEvent event : earlier) {
            // Replayed with the application context stored at queue time and the same null third
            // argument that send passes.
            BaseSdk.onEvent(event.context, event.eventId, null, event.attributes);
        }
    }

    public static void onLogin(Context context, LoginInfo info) {
        Map<String, Object> attributes = new HashMap<>();
        // type is always sent; user_name is added only when both user and its name are non-null.
        attributes.put("type", info.type);
        if (info.user != null && info.user.userName != null) {
            attributes.put("user_name", info.user.userName);
        }
        send(context, EVENT_LOGIN, attributes);
    }

    private static void send(Context context, String eventId, Map<String, Object> attributes) {
        synchronized (pending) {
            // The check and the enqueue share the lock with onLaunch's drain, so queuing cannot
            // interleave with the copy-and-clear.
            if (!BaseSdk.isInitialized()) {
                if (pending.size() >= MAX_PENDING) {
                    pending.remove(0);
                }
                // The application context is stored rather than the caller's context, so a queued
                // event does not keep an Activity alive.
                pending.add(new PendingEvent(context.getApplicationContext(), eventId, attributes));
                return;
            }
        }
        BaseSdk.onEvent(context, eventId, null, attributes);
    }
}
