/*
 * The static entry point of the analytics SDK. The init overloads store the app key, channel,
 * version, custom tag and environment, may first request READ_PHONE_STATE on API 23 to 28, and
 * then call initSdk. initSdk detects which MIIT MDID library is on the classpath and starts
 * SdkCore with an InitSuccessCallback. A daemon timer retries initSdk after ten seconds if init
 * has not yet succeeded. Until that callback sets the initialized flag, device-id, sync and
 * environment requests wait in single pending SdkTask slots, while events, pause/resume and
 * getInformation are dropped or return null. All state is static, so the class acts as one
 * process-wide instance.
 */
package com.obvivex.analyticssdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.obvivex.analyticssdk.config.EnvironmentConfig;
import com.obvivex.analyticssdk.core.Logger;
import com.obvivex.analyticssdk.core.SdkCore;
import com.obvivex.analyticssdk.device.EmulatorDetector;
import com.obvivex.analyticssdk.util.SharedPrefs;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public class BaseSdk {

    /**
     * These are the values stored in miitVersion, and higher values mean newer library versions. A
     * miitVersion of 0 means initSdk found no supported MIIT MDID interface class.
     */
    public static final int MIIT_MDID_SDK_1_0_10 = 1;
    public static final int MIIT_MDID_SDK_1_0_13 = 2;
    public static final int MIIT_MDID_SDK_1_0_25 = 3;

    public static final String TAG = "AnalyticsSdk";

    // 服务所在的地区
    public static Locale serviceLocale = LocaleConstants.CHINA;
    /**
     * A new instance is created on each initSdk call. It stays null until the first call, which is
     * why getUserPrivacy checks it.
     */
    public static SdkCore sdkEntry;
    /**
     * Each pending slot holds at most one task, so a later call before init replaces the earlier
     * one. InitSuccessCallback executes the slots once init succeeds.
     */
    public static SdkTask deviceIdTask;
    /**
     * Only setInitialized changes this, and it is called from InitSuccessCallback. Every init path
     * and forwarding method checks it first.
     */
    public static boolean initialized = false;
    public static int miitVersion = 0;
    public static SdkTask syncTask;
    public static SdkTask environmentTask;
    /**
     * A value of -1 is the unset limit. permissionCount is the number of READ_PHONE_STATE prompts
     * left; it is persisted in SharedPrefs and decremented on each denial. With -1 the count never
     * reaches 0, so the prompt is shown on every init.
     */
    public static int primaryPermissionCount = -1;
    public static int permissionCount = -1;
    /**
     * Each initWithoutPrivacy overload clears this before calling init. It is read through
     * isUserPrivacyGet.
     */
    public static boolean userPrivacy = true;

    /**
     * Copied from the init arguments and passed to SdkCore.init by initSdk. It is null when the
     * shorter overloads are used.
     */
    public static String appKey;
    public static String channel;
    public static String appVersion;
    public static String customTag;
    /**
     * Wall-clock milliseconds taken at the start of init. InitSuccessCallback uses it to log how
     * long init took.
     */
    public static long startTime;

    /**
     * 获取是否获取用户隐私变量
     */
    public static boolean isUserPrivacyGet() {
        return userPrivacy;
    }


    /**
     * 是否上传包名列表数据
     */
    public static boolean isAppListGet() {
        return appListGet;
    }

    public static void setAppListGet(boolean appListGet) {
        BaseSdk.appListGet = appListGet;
    }

    // 默认采集包名列表数据
    public static boolean appListGet = true;

    public static boolean isEmulator() {
        return EmulatorDetector.isEmulator();
    }

    /**
     * 设置服务所在的地区。
     *
     * @param serviceLocale 要设置的地区，@see LocaleConstants
     */
    public static void setServerLocale(Locale serviceLocale) {
        BaseSdk.serviceLocale = serviceLocale;
    }

    public static Locale getServiceLocale() {
        return serviceLocale;
    }

    /**
     * Only reports whether the permission is granted. The request itself is made by init.
     */
    public static boolean hasPhoneStatePermission(Activity context) {
        int check = context
                .checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        if (check == PackageManager.PERMISSION_GRANTED) {
            if (Logger.isDebug()) {
                Log.e(TAG, "request permission granted");
            }
            return true;
        } else {
            if (Logger.isDebug()) {
                Log.e(TAG, "start request permission");
            }
            return false;
        }
    }

    /**
     * A deferred action run by InitSuccessCallback after SdkCore reports success. Implementations
     * call straight into sdkEntry, so they must not run before initSdk has created it.
     */
    public interface SdkTask {
        void execute();
    }

    /**
     * Used by DelayedInitTask and behaves exactly like initSdk.
     */
    public static void initAfterDelay(Activity activity) {
        initSdk(activity);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the assigned value.
     */
    public static boolean setInitialized(boolean initialized) {
        return BaseSdk.initialized = initialized;
    }

    public static SdkTask getDeviceIdTask() {
        return deviceIdTask;
    }

    /**
     * Returns at once if init has already succeeded. Otherwise it probes for MIIT classes, builds
     * a new SdkCore and starts its init. The flag is set only by the success callback, so every
     * call made before then, such as from the permission result and from the ten-second timer,
     * runs this body.
     */
    public static void initSdk(Activity activity) {
        if (isInitialized()) {
            return;
        }

        // The probes run from newest to oldest, and each runs only while miitVersion is still 0.
        // The first class found wins, and a value found by an earlier call is kept. Example: if
        // both the 1.0.25 and 1.0.13 classes exist, miitVersion becomes 3.
        if (miitVersion == 0) {
            try {
                Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                if (Logger.isDebug()) {
                    Log.d(TAG, "MiitHelper1.0.25");
                }
                miitVersion = MIIT_MDID_SDK_1_0_25;
            } catch (ClassNotFoundException ignored) {

            }
        }

        if (miitVersion == 0) {
            try {
                Class.forName("com.bun.supplier.IIdentifierListener");
                if (Logger.isDebug()) {
                    Log.d(TAG, "MiitHelper1.0.13");
                }
                miitVersion = MIIT_MDID_SDK_1_0_13;
            } catch (ClassNotFoundException ignored) {

            }
        }

        if (miitVersion == 0) {
            try {
                Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                if (Logger.isDebug()) {
                    Log.d(TAG, "MiitHelper1.0.10");
                }
                miitVersion = MIIT_MDID_SDK_1_0_10;
            } catch (ClassNotFoundException ignored) {

            }
        }


        // Only versions 1.0.10 and 1.0.13 get JLibrary.InitEntry. Any exception is printed and
        // init continues.
        if (miitVersion == MIIT_MDID_SDK_1_0_10 || miitVersion == MIIT_MDID_SDK_1_0_13) {
            try {
                JLibrary.InitEntry(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sdkEntry = new SdkCore();

        // A null or empty tag leaves the AppListStore custom tag settings untouched.
        if (customTag != null && !customTag.equals("")) {
            AppListStore.getInstance().setCustomTagEnabled(true);
            AppListStore.getInstance().setCustomTag(customTag);
        }

        AnalyticsEvent.BaseInfo.init(activity);

        // InitSuccessCallback sets the initialized flag and runs the pending tasks. Until it
        // fires, the forwarding methods below keep queueing or dropping calls.
        sdkEntry.init(activity, appKey, channel, appVersion,
                new InitSuccessCallback(activity));
    }

    public static SdkTask getSyncTask() {
        return syncTask;
    }

    public static SdkTask getEnvironmentTask() {
        return environmentTask;
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * Before init, the callback is kept in a DeviceIdTask and answered after success. A second
     * call before then replaces the first, and the first callback is never run.
     */
    public static void getDeviceId(Context context, ObtainDeviceidCallback callback) {
        if (isInitialized()) {
            sdkEntry.getDeviceId(context, callback);
        } else {
            deviceIdTask = new DeviceIdTask(context, callback);
        }
    }

    /**
     * Returns null until init has succeeded, so callers must handle null.
     */
    public static Information getInformation(Context context) {
        if (isInitialized()) {
            return sdkEntry.getInformation(context);
        }

        return null;
    }

    /**
     * 获取当前接入的 移动安全联盟 SDK 版本
     */
    public static int getMiitMdidVersion() {
        return miitVersion;
    }

    /**
     * Deferred the same way as getDeviceId: the last value given before init is applied on
     * success.
     */
    public static void synchronizationSend(boolean send) {
        if (isInitialized()) {
            sdkEntry.synchronizationSend(send);
        } else {
            syncTask = new SyncTask(send);
        }
    }

    /**
     * Deferred the same way, and the last call before init wins.
     */
    public static void setEnvironment(Context context, String environment) {
        if (isInitialized()) {
            sdkEntry.setEnvironment(context, environment);
        } else {
            environmentTask = new EnvironmentTask(context, environment);
        }
    }

    public static void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }


    /**
     * Any negative count is stored as -1. A value of 0 means never prompt, and a positive n allows
     * n prompts; after n denials permissionCount reaches 0 and init stops asking. The value only
     * matters if set before init.
     */
    public static void setRequestPermissionsCount(int count) {
        primaryPermissionCount = count;
        if (count < 0) {
            primaryPermissionCount = -1;
        }
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     */
    public static void init(Activity activity) {
        init(activity, null, null, null);
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     * @param customTag
     */
    public static void init(Activity activity, String customTag) {
        init(activity, null, null, null, customTag);
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     * @param customTag
     * @param environment 环境标签
     */
    public static void init(Activity activity, String customTag, String environment) {
        init(activity, null, null, null, customTag, environment);
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     * @param appKey
     * @param channel
     * @param appVersion
     */
    public static void init(Activity activity, String appKey, String channel, String appVersion) {
        init(activity, appKey, channel, appVersion, null);
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     * @param appKey
     * @param channel
     * @param appVersion
     * @param customTag
     */
    public static void init(Activity activity, String appKey, String channel, String appVersion, String customTag) {
        init(activity, appKey, channel, appVersion, customTag, null);
    }

    /**
     * 初始化sdk。
     *
     * @param activity
     * @param appKey
     * @param channel
     * @param appVersion
     * @param customTag
     * @param environment 环境标签
     */
    public static void init(Activity activity, String appKey, String channel,
                            String appVersion, String customTag, String environment) {
        // Calls after success are ignored. Calls before success still overwrite the stored
        // arguments and rerun the permission flow.
        if (isInitialized()) {
            return;
        }
        startTime = System.currentTimeMillis();
        BaseSdk.appKey = appKey;
        BaseSdk.channel = channel;
        BaseSdk.appVersion = appVersion;
        BaseSdk.customTag = customTag;

        // Applied before any initSdk call below.
        EnvironmentConfig.setEnvironment(environment);

        if (Logger.isDebug()) {
            Log.d(TAG, "sdk version = " + Build.VERSION.SDK_INT);
        }

        // android6.0版本才加入的动态权限请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Runtime prompting applies only on API 23 to 28. Other versions, and an existing
            // grant, go straight to initSdk.
            if (!hasPhoneStatePermission(activity)) {
                // -100 marks a missing key. The stored primary count is rewritten whenever it
                // differs from the current setting.
                int mPrimaryPermissionCount = SharedPrefs.getInt(activity, "primaryPermissionCount", -100);
                if (mPrimaryPermissionCount == -100 || mPrimaryPermissionCount != primaryPermissionCount) {
                    SharedPrefs.putInt(activity, "primaryPermissionCount", primaryPermissionCount);
                }
                int mPermissionCount = SharedPrefs.getInt(activity, "permissionCount", -100);
                // The saved remaining count is reused only when the stored primary count matched
                // the current one; otherwise it resets to the current limit. Example: with
                // setRequestPermissionsCount(3), a stored 3 and a stored remaining 1,
                // permissionCount is 1. Changing the setting to 5 resets it to 5.
                if (mPermissionCount != -100 && mPrimaryPermissionCount == primaryPermissionCount) {
                    permissionCount = mPermissionCount;
                } else {
                    permissionCount = primaryPermissionCount;
                    SharedPrefs.putInt(activity, "permissionCount", permissionCount);
                }
                if (Logger.isDebug()) {
                    Log.d(TAG, "primaryPermissionCount = " + primaryPermissionCount);
                }
                if (Logger.isDebug()) {
                    Log.d(TAG, "requestPermissionsCount_ = " + permissionCount);
                }
                // With no prompts left, init proceeds without asking. Otherwise initSdk waits for
                // onRequestPermissionsResult with request code 111.
                if (permissionCount != 0) {
                    activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                } else {
                    initSdk(activity);
                }
            } else {
                initSdk(activity);
            }
        } else {
            initSdk(activity);
        }

        // Fallback: a daemon Timer runs DelayedInitTask after 10,000 ms. If init has still not
        // succeeded, for example because the host never forwards the permission result, that task
        // calls initSdk on the timer thread.
        DelayedInitTask initTask = new DelayedInitTask(activity);
        Timer timer = new Timer(true);
        timer.schedule(initTask, 10000);
    }

    // 当权限请求完成处理相关逻辑
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // Only request code 111, the one init uses, is handled. Other codes are ignored.
        switch (requestCode) {
            case 111:
                if (permissions.length > 0 && grantResults.length > 0
                        && Manifest.permission.READ_PHONE_STATE.equals(permissions[0])) {
                    // -1 is PackageManager.PERMISSION_DENIED. A denial spends one prompt from a
                    // positive count and saves it; a count of -1 stays unlimited.
                    if (grantResults[0] == -1) {
                        if (Logger.isDebug()) {
                            Log.e(TAG, "READ_PHONE_STATE permission denied");
                        }
                        if (permissionCount > 0) {
                            permissionCount--;
                        }
                        SharedPrefs.putInt(activity, "permissionCount", permissionCount);
                    } else {
                        if (Logger.isDebug()) {
                            Log.e(TAG, "READ_PHONE_STATE permission granted");
                        }
                    }
                }
                // initSdk runs whatever the result, so a denial does not block init.
                initSdk(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Events sent before init succeeds are dropped, not queued.
     */
    public static void onEvent(Context context, String eventID, String player, Map<String,Object> attributes) {
        if (isInitialized()) {
            sdkEntry.onEvent(context, eventID,player,attributes);
        }
    }

    public static void onEvent(Context context, String key) {
        onEvent(context, key, null, null);
    }

    public static void onEvent(Context context, String eventID, String player){
        onEvent(context, eventID, player, null);
    }

    public static void onPause(Activity activity) {
        if (isInitialized()) {
            sdkEntry.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (isInitialized()) {
            sdkEntry.onResume(activity);
        }
    }

    /**
     * Clears userPrivacy before init. Nothing here sets it back to true, so it stays false for the
     * process.
     */
    public static void initWithoutPrivacy(Activity activity) {
        userPrivacy = false;
        init(activity);
    }

    public static void initWithoutPrivacy(Activity activity, String customTag) {
        userPrivacy = false;
        init(activity, null, null, null, customTag);
    }

    public static void initWithoutPrivacy(Activity activity, String customTag, String environment) {
        userPrivacy = false;
        init(activity, null, null, null, customTag, environment);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String channel, String appVersion) {
        userPrivacy = false;
        init(activity, appKey, channel, appVersion);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String channel, String appVersion, String customTag) {
        userPrivacy = false;
        init(activity, appKey, channel, appVersion, customTag, null);
    }

    public static void initWithoutPrivacy(Activity activity, String appKey, String channel, String appVersion, String customTag, String environment) {
        userPrivacy = false;
        init(activity, appKey, channel, appVersion, customTag, environment);
    }

    /**
     * Does nothing until initSdk has created sdkEntry and its data collector exists. It does not
     * check the initialized flag.
     */
    public static void getUserPrivacy(Context context) {
        if (sdkEntry != null && sdkEntry.getDataCollector() != null && context != null) {
            sdkEntry.getDataCollector().collectUserPrivacy(context);
        }
    }
}
