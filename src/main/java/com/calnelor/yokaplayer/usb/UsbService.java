/*
 * Runs as a bound Android service that passes input from a UsbMouseManager on to remote clients.
 * onCreate makes the service the manager's listener and connects it, and onDestroy disconnects it.
 * A client binds to get callbackBinder, then registers an IUsbServiceCallback through it. After
 * that, each onChar, onFlag or onPair event from the manager goes out to every registered callback
 * through broadcast.
 */
package com.calnelor.yokaplayer.usb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import usb.host.IUsbService;
import usb.host.IUsbServiceCallback;
import usb.host.controller.InputListener;
import usb.host.controller.UsbMouseManager;
import util.log.LogUtil;

public class UsbService extends Service implements InputListener {


    /**
     * RemoteCallbackList keeps the callbacks registered by clients across processes and drops a
     * callback when its hosting process dies.
     */
    public final RemoteCallbackList<IUsbServiceCallback> callbackList = new RemoteCallbackList<>();
    /**
     * The manager gets this service as its listener here, and setListener sets it again in
     * onCreate before connect is called.
     */
    public final UsbMouseManager usbMonitor = new UsbMouseManager(this);
    public final IUsbService.UsbServiceStub callbackBinder = new IUsbService.UsbServiceStub() {

        @Override
        public void registerCallback(IUsbServiceCallback callback) throws RemoteException {
            LogUtil.logError("usb service register callback");
            // A null callback is ignored, so a client cannot add an empty entry to the list.
            if (callback != null) {
                callbackList.register(callback);
            }
        }

        @Override
        public void unregisterCallback(IUsbServiceCallback callback) throws RemoteException {
            LogUtil.logError("usb service un register callback");
            if (callback != null) {
                callbackList.unregister(callback);
            }
        }
    };

    /**
     * 回调方法
     */
    public interface BroadcastAction {
        void accept(IUsbServiceCallback callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logError("usb service on create");
        usbMonitor.setListener(this);
        usbMonitor.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logError("usb service on destroy");
        usbMonitor.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logError("usb service on bind");
        return callbackBinder;
    }


    /**
     * beginBroadcast takes a snapshot of the callbacks and must be paired with finishBroadcast,
     * which is why finishBroadcast runs after the loop. An exception thrown by one callback is
     * logged and ends the round, so callbacks later in the snapshot get nothing for that event. If
     * the action is null, the loop still runs but delivers nothing.
     */
    public final void broadcast(BroadcastAction BroadcastAction) {
        int count = callbackList.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                IUsbServiceCallback callback = callbackList.getBroadcastItem(i);
                if (BroadcastAction != null) {
                    BroadcastAction.accept(callback);
                }
            } catch (Exception e) {
                LogUtil.logError("usb service traversal callback error:" + e.getMessage());
                break;
            }
        }
        callbackList.finishBroadcast();
    }

    @Override
    public void onChar(char c) {
        broadcast(callback -> {
            // A RemoteException from one client is printed and swallowed inside the lambda, so
            // broadcast goes on to the next callback instead of breaking out.
            try {
                callback.onCharReceived(c);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onFlag(boolean b, byte data) {
        broadcast(callback -> {
            try {
                callback.onFlagReceived(b, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onPair(short x, short y) {
        broadcast(callback -> {
            try {
                callback.onPairReceived(x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }
}
