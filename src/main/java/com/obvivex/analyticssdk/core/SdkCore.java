/*
 * Runs the analytics pipeline. init stores the keys, loads or creates the persisted device id and
 * builds the HTTP client. onEvent and onPause append JSON events to a shared queue under its lock.
 * flush moves the whole queue into one batch and hands it to a single sender thread. send builds
 * the payload from device info, app keys, region and custom tag. It POSTs this to the current
 * collector URL, and any failure, including an unset environment, puts the batch back at the front
 * of the queue. Nothing is sent before init, because flush returns while client is null.
 */
package com.obvivex.analyticssdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obvivex.analyticssdk.AnalyticsEvent;
import com.obvivex.analyticssdk.AppListStore;
import com.obvivex.analyticssdk.BaseSdk;
import com.obvivex.analyticssdk.Information;
import com.obvivex.analyticssdk.ObtainDeviceidCallback;
import com.obvivex.analyticssdk.config.EnvironmentConfig;
import com.obvivex.analyticssdk.device.EmulatorDetector;
import com.obvivex.analyticssdk.util.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's engine. Events are queued and POSTed as one JSON batch to EnvironmentConfig.getCollectorUrl() on a
 * background thread: at once while synchronizationSend(true) is on, otherwise when BATCH_SIZE events are waiting
 * or an activity pauses. A batch that fails stays queued for the next send.
 */
public class SdkCore {
    private static final String TAG = "AnalyticsSdk";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Queue length at which onEvent flushes without waiting for a pause or sync mode.
     */
    private static final int BATCH_SIZE = 20;
    /**
     * Cap on queued events; when full, the oldest are dropped first, both when adding and when
     * requeuing.
     */
    private static final int MAX_QUEUED = 500;

    public interface InitCallback {
        void onInitSuccess();
    }

    /**
     * Guarded by its own monitor, since events arrive on caller threads while requeue runs on the
     * sender thread.
     */
    private final List<JSONObject> queue = new ArrayList<>();
    /**
     * Keyed by activity class name, so two live instances of one class share a slot and the later
     * resume overwrites the earlier.
     */
    private final Map<String, Long> resumedAt = new HashMap<>();
    private final DataCollector dataCollector = new DataCollector();
    /**
     * A single daemon thread sends batches one at a time in order and does not keep the process
     * alive.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "analytics-sender");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Null until init; flush checks it, so events queued earlier wait in the queue instead of
     * being sent.
     */
    private OkHttpClient client;
    private String appKey;
    private String channel;
    private String appVersion;
    private String deviceId;
    private volatile boolean syncSend = false;

    /**
     * Finishes at once on the calling thread and then calls back.
     */
    public void init(Activity activity, String appKey, String channel, String appVersion, InitCallback callback) {
        Context context = activity.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;
        // Without an explicit version, the value in AnalyticsEvent.BaseInfo.appVersionName at init
        // time is used.
        this.appVersion = appVersion != null ? appVersion : AnalyticsEvent.BaseInfo.appVersionName;
        // The id persists in the SDK's preferences, so one install reports the same id across
        // launches until app data is cleared.
        deviceId = SharedPrefs.getString(context, "deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            SharedPrefs.putString(context, "deviceId", deviceId);
        }
        client = HttpClientFactory.create();
        // Identifiers are read only when BaseSdk reports privacy consent; otherwise putInto adds
        // nothing.
        if (BaseSdk.isUserPrivacyGet()) {
            dataCollector.collectUserPrivacy(context);
        }
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    public void getDeviceId(Context context, ObtainDeviceidCallback callback) {
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }

    public Information getInformation(Context context) {
        return new Information(deviceId, appKey, channel, appVersion, BaseSdk.getMiitMdidVersion(),
                EmulatorDetector.isEmulator());
    }

    /**
     * Turning sync on also flushes what already waits; turning it off leaves the queue to the
     * batch and pause triggers.
     */
    public void synchronizationSend(boolean send) {
        syncSend = send;
        if (send) {
            flush();
        }
    }

    public void setEnvironment(Context context, String environment) {
        EnvironmentConfig.setEnvironment(environment);
        // Flushing right away sends events that were kept while no environment was set, provided
        // init already built the client.
        flush();
    }

    public DataCollector getDataCollector() {
        return dataCollector;
    }

    /**
     * The event is appended under the queue lock and the size is read there, so the flush decision
     * uses the count that includes this event.
     */
    public void onEvent(Context context, String eventID, String player, Map<String, Object> attributes) {
        int size;
        try {
            JSONObject event = new JSONObject();
            event.put("event_id", eventID);
            event.put("player", player);
            event.put("time", System.currentTimeMillis());
            // Null attributes become an empty object, so every event has an attributes field; a
            // map org.json cannot convert throws, and the catch drops the event with a warning.
            event.put("attributes", attributes != null ? new JSONObject(attributes) : new JSONObject());
            synchronized (queue) {
                // At 500 queued, the event at index 0, the oldest, makes room.
                if (queue.size() >= MAX_QUEUED) {
                    queue.remove(0);
                }
                queue.add(event);
                size = queue.size();
            }
        } catch (Exception e) {
            Log.w(TAG, "event " + eventID + " dropped: " + e);
            return;
        }
        // Example: with sync off, the twentieth queued event triggers a flush, and each later one
        // does too while the queue holds 20 or more.
        if (syncSend || size >= BATCH_SIZE) {
            flush();
        }
    }

    public void onResume(Activity activity) {
        synchronized (resumedAt) {
            resumedAt.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * Sends a page_view event with the time since the activity's onResume, then whatever is queued.
     */
    public void onPause(Activity activity) {
        String page = activity.getClass().getName();
        Long start;
        synchronized (resumedAt) {
            start = resumedAt.remove(page);
        }
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", page);
        // With no recorded resume, the page_view goes without duration_ms instead of with a wrong
        // number.
        if (start != null) {
            attributes.put("duration_ms", System.currentTimeMillis() - start);
        }
        onEvent(activity, "page_view", null, attributes);
        // The page_view alone may not reach BATCH_SIZE, so this flush sends everything queued when
        // an activity pauses; after an onEvent flush the queue is empty and this returns at once.
        flush();
    }

    private void flush() {
        final List<JSONObject> batch;
        synchronized (queue) {
            // Returning here before init keeps events queued.
            if (queue.isEmpty() || client == null) {
                return;
            }
            // Copying and clearing under the lock lets new events queue while the network call
            // runs outside it.
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        sender.execute(() -> send(batch));
    }

    private void send(List<JSONObject> batch) {
        // Read at send time, so a batch waits in the queue until an environment is set, then goes
        // to the URL current at that moment.
        String url = EnvironmentConfig.getCollectorUrl();
        if (url == null) {
            if (Logger.isDebug()) {
                Log.d(TAG, "no collector environment set, " + batch.size() + " events kept");
            }
            requeue(batch);
            return;
        }
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(payload(batch).toString(), JSON))
                    .build();
            // try-with-resources closes the response and its connection whatever the status code.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, "collector answered " + response.code() + ", " + batch.size() + " events kept");
                    requeue(batch);
                } else if (Logger.isDebug()) {
                    Log.d(TAG, batch.size() + " events sent");
                }
            }
        } catch (IOException | RuntimeException | org.json.JSONException e) {
            Log.w(TAG, "sending events failed, " + batch.size() + " events kept: " + e);
            requeue(batch);
        }
    }

    private void requeue(List<JSONObject> batch) {
        synchronized (queue) {
            // Inserting at index 0 keeps the failed events ahead of those queued meanwhile, so
            // order is kept; trimming from the front drops the oldest. Example: 490 queued plus 20
            // returned gives 510, so the first 10 go.
            queue.addAll(0, batch);
            while (queue.size() > MAX_QUEUED) {
                queue.remove(0);
            }
        }
    }

    /**
     * Device facts, emulator check and MIIT version are taken again for every batch instead of
     * being cached at init.
     */
    private JSONObject payload(List<JSONObject> batch) throws org.json.JSONException {
        JSONObject device = AnalyticsEvent.BaseInfo.toJson();
        device.put("device_id", deviceId);
        device.put("emulator", EmulatorDetector.isEmulator());
        device.put("miit_version", BaseSdk.getMiitMdidVersion());
        dataCollector.putInto(device);

        JSONObject body = new JSONObject();
        body.put("app_key", appKey);
        body.put("channel", channel);
        body.put("app_version", appVersion);
        // Country of the service locale, as BaseSdk.getServiceLocale returns it at send time.
        body.put("region", BaseSdk.getServiceLocale().getCountry());
        // While tagging is off this is null, and org.json then leaves custom_tag out.
        body.put("custom_tag", AppListStore.getInstance().getCustomTag());
        body.put("device", device);
        JSONArray events = new JSONArray();
        for (JSONObject event : batch) {
            events.put(event);
        }
        body.put("events", events);
        return body;
    }
}
