/*
 * Watches USB attach and detach broadcasts and waits until an attached USB device also shows up as
 * an input device whose source flags mark it as a mouse. It then gets USB permission if needed and
 * reads the device's 4-byte reports on a thread of its own, turning them into button, motion and
 * wheel calls on the inherited listener. Checks run as delayed messages on a handler bound to the
 * constructing thread's looper, while each DeviceReader runs on its own thread. The threads and
 * readers maps, guarded by lock, are filled by connectDevice and emptied by the readers themselves
 * or by disconnect. Devices are handled only after connect registers the receivers, and disconnect
 * unregisters them, stops every reader and waits for its thread.
 */
package usb.host.controller;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InputDevice;

import androidx.core.content.ContextCompat;

import util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsbMouseManager extends UsbServiceController
{
    /**
     * Set by disconnect and read by every reader loop at the top of each pass, so it ends all
     * readers at once; nothing in this class resets it.
     */
    public boolean stopped = false;
    /**
     * Holds the reader thread per connected device, and a key here is what closeDevice checks for.
     * Entries are added in connectDevice and removed by the reader when its loop ends, both under
     * lock.
     */
    public final Map<UsbDevice, Thread> threads = new HashMap<>();
    public final Map<UsbDevice, DeviceReader> readers = new HashMap<>();
    public final Object lock = new Object();
    public final BroadcastReceiver deviceReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            String action = intent.getAction();
            if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                LogUtil.logInfo("usb manger, attached:" + device.toString());
                scheduleCheck(device);
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                LogUtil.logInfo("usb manger, detached:" + device.toString());
                // Scheduled checks use the device hash code as their message what, so this drops
                // any pending or retrying DeviceChecker for the device before its reader is
                // stopped.
                handler.removeMessages(device.hashCode());
                closeDevice(device);
            }
        }
    };
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (ACTION.equals(intent.getAction())) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
                // Connects only when the broadcast reports a grant and the manager also confirms
                // it; a denial, or an intent without a device, only logs.
                if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) &&
                    manager != null && manager.hasPermission(device)) {
                    LogUtil.logInfo("usb manger, permission ok for device:" + device.toString());
                    connectDevice(device);
                } else {
                    LogUtil.logInfo("usb manger, permission denied for device:" + device);
                }
            }
        }
    };
    /**
     * Bound to the looper of the thread that builds this object, so every DeviceChecker runs on
     * that thread, which must have a looper.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public UsbMouseManager(Context context)
    {
        super(context);
    }

    @Override
    public void connect()
    {
        LogUtil.logError("usb manager start function enter");
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        ContextCompat.registerReceiver(context, deviceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter permissionFilter = new IntentFilter(ACTION);
        ContextCompat.registerReceiver(context, permissionReceiver, permissionFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        Map<String, UsbDevice> deviceList = manager.getDeviceList();

        // Devices already attached before connect get the same delayed check as newly attached
        // ones.
        for(UsbDevice device : deviceList.values()) {
            scheduleCheck(device);
        }
        LogUtil.logError("usb manager start function exit");
    }

    @Override
    public void disconnect()
    {
        LogUtil.logError("usb manager stop function enter");
        try {
            context.unregisterReceiver(deviceReceiver);
            context.unregisterReceiver(permissionReceiver);
        } catch (Exception e) {
            LogUtil.logError("usb manager unregister receiver error:" + e.getMessage());
        }
        stopped = true;
        try {
            // reader threads remove themselves from the maps, so iterate over copies
            List<UsbDevice> devices;
            List<Thread> threadList;
            synchronized (lock) {
                devices = new ArrayList<>(threads.keySet());
                threadList = new ArrayList<>(threads.values());
            }
            for (UsbDevice device : devices) {
                closeDevice(device);
            }
            // Joined only after every reader has been told to stop, so each join waits on a loop
            // that has already been asked to end.
            for (Thread thread : threadList) {
                thread.join();
            }
            // Empties both maps after all threads have ended, whether or not each reader removed
            // its own entries.
            synchronized (lock) {
                readers.clear();
                threads.clear();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.logError("usb manager stop function exit");
    }

    /**
     * Stops the device's reader if one is registered, without waiting for its thread or touching
     * the maps, which the reader cleans up itself when its loop exits. A device that was never
     * connected, such as a non-mouse, only logs.
     */
    public final void closeDevice(UsbDevice device)
    {
        LogUtil.logError("usb manager close device enter:" + device);
        if (!threads.containsKey(device)) {
            LogUtil.logError("usb manager close device, not contain this device:" + device);
            return;
        }
        DeviceReader reader = readers.get(device);
        if (reader != null) {
            reader.stop();
        }
        LogUtil.logError("usb manager close device exit");
    }

    /**
     * The thread starts inside lock, so the reader's final removal, also under lock, cannot run
     * before both entries are in place.
     */
    public final void connectDevice(UsbDevice device)
    {
        LogUtil.logInfo("usb manager connect device function enter, name:" + device);
        synchronized (lock) {
            DeviceReader reader = new DeviceReader(device);
            Thread thread = new Thread(reader);
            threads.put(device, thread);
            readers.put(device, reader);
            thread.start();
        }
        LogUtil.logInfo("usb manager connect device function exit, name:" + device);
    }

    /**
     * Shared by the permission PendingIntent and the filter of permissionReceiver; the two must
     * match for the grant to be delivered.
     */
    private static final String ACTION = "com.android.example.USB_PERMISSION";

    /**
     * Runs on handler's thread and looks for an input device with the same vendor and product ids.
     * If none exists yet, it re-posts itself every 1000 ms under the device hash code, until one
     * appears or a detach removes the message.
     */
    public class DeviceChecker implements Runnable
    {
        public final UsbDevice device;

        public DeviceChecker(UsbDevice device)
        {
            this.device = device;
        }

        @Override
        public void run()
        {
            LogUtil.logInfo("usb manager check function enter");
            int[] ids = InputDevice.getDeviceIds();
            boolean contain = false;
            boolean isMouse = false;

            for (int id : ids) {
                InputDevice inputDevice = InputDevice.getDevice(id);
                if (inputDevice != null && inputDevice.getVendorId() == device.getVendorId() &&
                    inputDevice.getProductId() == device.getProductId()) {
                    LogUtil.logInfo("usb manager check device, match input device:" + inputDevice);
                    contain = true;
                    // mouse and relative mouse source bits, without the class bits
                    isMouse = matchSourceMask(inputDevice.getSources(), 8192) ||
                        matchSourceMask(inputDevice.getSources(), 131072);

                    break;
                }
            }
            if (!contain) {
                LogUtil.logInfo("usb manager check device, device not contain, check again later");
                Message msg = Message.obtain(handler, new DeviceChecker(device));
                msg.what = device.hashCode();
                handler.removeMessages(device.hashCode());
                handler.sendMessageDelayed(msg, 1000);
                return;
            } else if (!isMouse) {
                LogUtil.logInfo("usb manager check device, not a mouse, abort");
                return;
            }

            if (context == null) {
                return;
            }

            UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
            // With permission already held, the reader starts now; otherwise connecting waits for
            // permissionReceiver.
            if (manager.hasPermission(device)) {
                LogUtil.logInfo("usb manager check device, connect device");
                connectDevice(device);
            } else {
                LogUtil.logInfo("usb manager check device, request usb permission");
                requestPermission2(device);
            }
            LogUtil.logInfo("usb manager check function exit");
        }

    }

    /**
     * Owns one device's connection and runs its read loop on a separate thread. stop may be called
     * from another thread, and both stop and the loop's cleanup touch connection and usbInterface
     * only while holding this reader's monitor.
     */
    public class DeviceReader implements Runnable
    {
        /**
         * Set by stop and checked at the top of each loop pass.
         */
        public boolean stopRequested = false;
        public final UsbDevice device;
        public UsbDeviceConnection connection;
        public UsbInterface usbInterface;

        public DeviceReader(UsbDevice device)
        {
            this.device = device;
        }

        public final void readData()
        {
            // Only interface 0 and its endpoint 0 are used; a device lacking either returns before
            // any connection is opened.
            if (device.getInterfaceCount() == 0) {
                LogUtil.logError("usb manager empty interface");
                return;
            }
            UsbEndpoint usbEndpoint;
            // Opening under the monitor means stop sees either no connection or a fully opened one
            // with its interface set.
            synchronized (this) {
                usbInterface = device.getInterface(0);
                if (usbInterface.getEndpointCount() == 0) {
                    LogUtil.logError("usb manager empty endpoint");
                    return;
                }
                usbEndpoint = usbInterface.getEndpoint(0);
                UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
                connection = manager.openDevice(device);
                if (connection == null) {
                    LogUtil.logError("usb manager open device failure, device name:" + device.getDeviceName());
                    return;
                }
            }
            // Passing true detaches the kernel driver from the interface if needed, so this
            // connection can read it.
            connection.claimInterface(usbInterface, true);
            int maxPack = usbEndpoint.getMaxPacketSize();
            // One buffer sized to the endpoint's max packet size is reused for every read.
            byte[] data = new byte[maxPack];
            // report button bits to the listener's button codes
            Map<Integer, Byte> keyEvents = new HashMap<Integer, Byte>() {{
                put(1, (byte) 1);
                put(2, (byte) 3);
                put(4, (byte) 2);
            }};
            // Holds the code of the button last reported as pressed, 0 when none. It is kept
            // across reports so that a release can be sent once the buttons go back to 0.
            byte button = 0;

            for (;;) {
                byte state = 0;
                byte deltaX = 0;
                byte deltaY = 0;
                char popKey = ' ';

                if (stopped || stopRequested) {
                    break;
                }
                // Timeout 0 waits with no limit for the next report; a negative result ends the
                // loop and an empty read is retried.
                int len = connection.bulkTransfer(usbEndpoint, data, maxPack, 0);
                if (len < 0) {
                    LogUtil.logError("usb manager read error, ret:" + len +
                        ", device name:" + device.getDeviceName());
                    break;
                } else if (len == 0) {
                    continue;
                }
                // Reports read while no listener is set are dropped, not queued.
                if (listener == null) {
                    continue;
                }

                // 4-byte report: buttons, x delta, y delta, wheel
                if (len == 4) {
                    // Copies the four bytes into named values; a report of any other length is
                    // read and ignored.
                    for (byte i = 0; i < len; ++i) {
                        byte b = data[i];

                        switch (i) {
                            case 0:
                                state = b;
                                break;
                            case 1:
                                deltaX = b;
                                break;
                            case 2:
                                deltaY = b;
                                break;
                            case 3:
                                popKey = (char) b;
                                break;
                            default:
                                break;
                        }
                    }

                    // Branches are tried in order: motion, then a pressed button with no motion,
                    // then wheel, then an all-zero report releasing a held button. Example: state
                    // 1 with deltaX 5 and no held button gives onFlag(true, 1) then onPair(5,
                    // deltaY), and a later move with state 0 sends onFlag(false, 1).
                    if (deltaX != 0 || deltaY != 0) {
                        // A button pressed in a move report, as at the start of a drag, is sent
                        // before the motion.
                        if (button == 0 && keyEvents.containsKey((int) state)) {
                            button = keyEvents.get((int) state);
                            listener.onFlag(true, button);
                        }
                        listener.onPair(deltaX, deltaY);

                        if (button != 0 && state == 0) {
                            LogUtil.logError("usb manager patch on key up, button:" + button);
                            listener.onFlag(false, button);
                            button = 0;
                        }
                    } else if (state != 0) {
                        // With no motion, a non-zero state always sends a press; a state with no
                        // map entry, such as 3 with two bits set, is sent as button 0.
                        if (keyEvents.containsKey((int) state)) {
                            button = keyEvents.get((int)state);
                        } else {
                            button = 0;
                        }
                        LogUtil.logError("usb manager on key down, button:" + button);
                        listener.onFlag(true, button);
                    } else if (popKey != 0) {
                        // The wheel byte is signed: an upward value above 1 is sent as 1 and any
                        // downward value as (char) -1; 1 is passed through unchanged.
                        if (popKey > 1) {
                            popKey = (short) popKey > 0 ? 1 : (char) -1;
                        }
                        listener.onChar(popKey);
                    } else if (button != 0) {
                        LogUtil.logError("usb manager on key up, button:" + button);
                        listener.onFlag(false, button);
                        button = 0;
                    }
                }
            }

            // Uses the same monitor as stop, so this release and close never overlap with stop's.
            synchronized (this) {
                connection.releaseInterface(usbInterface);
                connection.close();
            }

            // Removing its own entries lets closeDevice treat the device as gone, and a later
            // connectDevice start fresh.
            synchronized (lock) {
                readers.remove(device);
                threads.remove(device);
            }
        }

        @Override
        public void run()
        {
            LogUtil.logInfo("usb manager read thread enter, name:" + device.getDeviceName() +
                ", thread name:" + Thread.currentThread());
            // Any exception from the read loop is logged and ends the thread.
            try {
                readData();
            } catch (Exception e) {
                LogUtil.logError("usb manager connect and read data exception, content:" +
                    e.getMessage());
            }

            LogUtil.logInfo("usb manager read thread exit, name:" + device.getDeviceName());
        }

        /**
         * Sets the flag, then releases and closes any open connection; it does not wait for the
         * read thread to finish.
         */
        public void stop()
        {
            stopRequested = true;
            try {
                synchronized (this) {
                    if (connection != null) {
                        connection.releaseInterface(usbInterface);
                        connection.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.logError("usb manger usb thread, stop error:" + e.getMessage());
            }
        }
    }

    // the mask only matches source flags of the same hex width
    public final boolean matchSourceMask(int flags, int sourceMask)
    {
        // Example: 8192 is 0x2000 with four hex digits, so flags 0x2002 match it. Flags 0x22002
        // have five digits and fail that check but match 131072, which is 0x20000. Every mask bit
        // must also be set in flags.
        int flenSrc = Integer.toHexString(flags).length();
        int flenDst = Integer.toHexString(sourceMask).length();

        if (flenSrc != flenDst) {
            return false;
        }
        return (flags & sourceMask) == sourceMask;
    }

    /**
     * Replaces any pending check keyed by the device hash code and runs a new DeviceChecker on
     * handler after 1000 ms.
     */
    public final void scheduleCheck(UsbDevice device)
    {
        Message msg = Message.obtain(handler, new DeviceChecker(device));
        msg.what = device.hashCode();
        handler.removeMessages(device.hashCode());
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * The result arrives as an ACTION broadcast to permissionReceiver. The intent is limited to
     * this package, and FLAG_MUTABLE lets the system add the device and grant extras. Request code
     * 0 makes all devices share one PendingIntent.
     */
    public final void requestPermission2(UsbDevice device)
    {
        UsbManager manager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        manager.requestPermission(device, permissionIntent);
    }
}
