/*
 * Tracks external input devices reported by Android's InputManager, keeping a map from device id
 * to a classified source type (keyboard, mouse or joystick). The singleton registers as
 * InputDeviceListener, creates the notification channel, then runs already attached joysticks
 * through the same add path. Adding filters and classifies a device, calls notifyStateChanged,
 * stores the entry, then notifies each OtgDeviceListener. Removal reports the state, drops the
 * entry and notifies listeners. Only the first connected mouse posts an Option event and shows a
 * notification.
 */
package app.otg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.gameplay.R;

import app.gameplay.keyboard.model.Option;
import app.util.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OtgDeviceManager implements InputManager.InputDeviceListener {

    public static final List<Integer> supportedTypes = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance hands out a fully constructed manager.
     */
    public static volatile OtgDeviceManager instance;
    public final Context context;
    public final Set<OtgDeviceListener> listeners = Collections.synchronizedSet(new HashSet<OtgDeviceListener>());
    /**
     * Keyed by input device id; an id appears here only after passing the vendor and source checks
     * in onInputDeviceAdded.
     */
    public final Map<Integer, DeviceEntry> devices = new HashMap<Integer, DeviceEntry>();

    public OtgDeviceManager() {
        supportedTypes.add(InputDevice.SOURCE_KEYBOARD);
        supportedTypes.add(InputDevice.SOURCE_MOUSE);
        supportedTypes.add(InputDevice.SOURCE_JOYSTICK);
        context = CloudGameApplication.getApplication();
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        // With a null handler InputManager calls back on the looper of the thread running this
        // constructor.
        inputManager.registerInputDeviceListener(this, null);
        createNotificationChannel2();
        // Runs while listeners is still empty, so devices found here are stored, and may trigger
        // the mouse notification, but reach no OtgDeviceListener.
        scanExistingDevices();
    }

    public static OtgDeviceManager getInstance() {
        if (instance == null) {
            synchronized (OtgDeviceManager.class) {
                if (instance == null) {
                    instance = new OtgDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the device reports the axis under neither the joystick nor the gamepad
     * source.
     */
    public static InputDevice.MotionRange getAxisRange(InputDevice device, int axis) {
        // First get the axis for SOURCE_JOYSTICK
        InputDevice.MotionRange range = device.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range != null) {
            return range;
        }
        // Next get the axis for SOURCE_GAMEPAD
        return device.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
    }

    /**
     * Needs every joystick source bit plus both X and Y axis ranges, so a device claiming the
     * joystick source without those axes is rejected.
     */
    public static boolean isJoystick(InputDevice device) {
        return (device.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && getAxisRange(device, MotionEvent.AXIS_X) != null
                && getAxisRange(device, MotionEvent.AXIS_Y) != null;
    }

    /**
     * The channel id must match the one showNotification sets; any exception is printed and
     * swallowed so construction continues.
     */
    public void createNotificationChannel2(){
        try {
            // Notification channels exist from Android 8.0 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "yokagame_channel";
                String channelName = "playhub_name";
                NotificationChannel channel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int countJoysticks() {
        int count = 0;
        for (Integer id : devices.keySet()) {
            if (InputDevice.SOURCE_JOYSTICK == devices.get(id).sourceType) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds a status text for the type but acts on it only when a mouse reaches the connected
     * state; every other type and every removal ends without visible effect.
     */
    public final void notifyStateChanged(int type, boolean attached) {
        int connectedCount = 0;
        for (Integer id : devices.keySet()) {
            if (type == devices.get(id).sourceType) {
                connectedCount++;
            }
        }

        // Called before the new entry is stored, so a count of 0 means the first device of this
        // type. Example: one mouse tracked, a second arrives, count 1, not connected. Removal
        // passes attached false, so it is never connected there.
        boolean isConnected = attached && (connectedCount == 0);
        String stateString = isConnected ? context.getString(R.string.otg_state_connected) : context.getString(R.string.otg_state_invalid);
        String notificationString = null;
        switch (type) {
            case InputDevice.SOURCE_KEYBOARD:
                notificationString = context.getString(R.string.otg_type_keyboard) + stateString;
                break;
            case InputDevice.SOURCE_MOUSE:
                // Below Android 7.0 the mouse gets a system-limit message instead of a state text.
                if (VersionUtils.getSdkInt() < Build.VERSION_CODES.N) {
                    notificationString = context.getString(R.string.otg_mouse_system_limit);
                } else {
                    notificationString = context.getString(R.string.otg_type_mouse) + stateString;
                }
                break;
            case InputDevice.SOURCE_JOYSTICK:
                notificationString = context.getString(R.string.otg_type_joystick) + stateString;
                break;
        }

        if (notificationString == null) {
            return;
        }

        if (isConnected && type == InputDevice.SOURCE_MOUSE) {
            EventBus.getDefault().post(new Option());
            showNotification(notificationString);
        }
    }

    /**
     * True only for exactly one matching entry; null entries are skipped.
     */
    public boolean isSingleDeviceOfType(int type) {
        int count = 0;
        for (DeviceEntry entry : devices.values()) {
            if (entry != null && entry.sourceType == type) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * Demands equal hex digit counts before testing that every mask bit is set. Example with mask
     * 0x101: source 0x103 passes (3 digits, 0x103 & 0x101 = 0x101); source 0x2101 fails on length
     * despite containing the mask bits.
     */
    public final boolean matchesSourceMask(int source, int mask) {
        if (Integer.toHexString(source).length() != Integer.toHexString(mask).length()) {
            return false;
        }

        return (source & mask) == mask;
    }

    public boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    public boolean hasMouse() {
        for (Integer id : devices.keySet()) {
            if (InputDevice.SOURCE_MOUSE == devices.get(id).sourceType) {
                return true;
            }
        }
        return false;
    }


    /**
     * Backed by a synchronized set, so adding the same listener twice keeps one entry.
     */
    public void addListener(OtgDeviceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OtgDeviceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only devices passing isJoystick are fed in, so keyboards and mice already attached at
     * startup are not tracked by this scan.
     */
    public final void scanExistingDevices() {
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        int[] ids = inputManager.getInputDeviceIds();
        for (int id : ids) {
            InputDevice dev = inputManager.getInputDevice(id);
            if (dev != null && isJoystick(dev)) {
                LogUtils.logInfo("OtgDeviceManager", "Counting InputDevice: " + dev.getName());
                onInputDeviceAdded(id);
            }
        }
    }

    /**
     * Always uses R.string.app_name as the notification id, so each call replaces the previous
     * notification instead of stacking.
     */
    public final void showNotification(String text) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(false)
                .setContentTitle(context.getString(R.string.otg_notification_title))
                .setContentText(text)
                .setContentIntent(null)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yokagame_channel");
        }
        Notification notification = builder.build();
        notificationManager.notify(R.string.app_name, notification);
    }

    @Override
    public void onInputDeviceAdded(int i) {
        LogUtils.logInfo("OtgDeviceManager", "onInputDeviceAdded =" + i);

        InputManager manager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        if (manager == null) {
            return;
        }
        InputDevice inputDevice = manager.getInputDevice(i);
        if (inputDevice == null) {
            return;
        }

        int vendorId = 0;
        // getVendorId exists from API 19; on older releases vendorId stays 0 and the next check
        // rejects every device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vendorId = inputDevice.getVendorId();
        }

        if (vendorId < 10) {
            return;
        }

        int sources = inputDevice.getSources();
        int sourceType = 0;
        // First match wins: keyboard, then the two literal masks, so a device matching several
        // gets the earliest type.
        if (matchesSourceMask(sources, InputDevice.SOURCE_KEYBOARD)) {
            sourceType = InputDevice.SOURCE_KEYBOARD;
        } else if (matchesSourceMask(sources, 8192)) {
            sourceType = InputDevice.SOURCE_MOUSE;
        } else if (matchesSourceMask(sources, 16777216)) {
            sourceType = InputDevice.SOURCE_JOYSTICK;
        }

        if (sourceType == 0) {
            return;
        }
        if (devices.containsKey(vendorId)) {
            return;
        }
        // Must run before the put so only previously tracked devices of this type are counted.
        notifyStateChanged(sourceType, true);

        DeviceEntry entry = new DeviceEntry();
        entry.sourceType = sourceType;
        devices.put(i, entry);

        // Listeners run after the entry is stored, so queries such as hasMouse already see the new
        // device.
        for (OtgDeviceListener listener : listeners) {

            if (listener != null) {
                listener.onDeviceAdded(i);
            }
        }
    }

    @Override
    public void onInputDeviceChanged(int i) {
        // Only logs the id and whether InputDevice.getDevice returns null; the map is left
        // unchanged.
        LogUtils.logInfo("OtgDeviceManager", "onInputDeviceChanged =" + i + "  " + (InputDevice.getDevice(i) == null));
    }

    @Override
    public void onInputDeviceRemoved(int i) {
        LogUtils.logInfo("OtgDeviceManager", "onInputDeviceRemoved =" + i);
        // Ids never stored by onInputDeviceAdded give null here and are ignored, with no listener
        // call.
        DeviceEntry entry = devices.get(i);
        if (entry != null) {
            notifyStateChanged(entry.sourceType, false);
            devices.remove(i);
            for (OtgDeviceListener listener : listeners) {
                if (listener != null) {
                    listener.onDeviceRemoved(i);
                }
            }
        }
    }

    /**
     * sourceType holds one of the three InputDevice source constants chosen in onInputDeviceAdded,
     * never 0.
     */
    public static class DeviceEntry {
        public int sourceType;
    }
}
