/*
 * Binds to UsbService, registers a callback stub with it, and relays the controller input that
 * stub receives to the InputListener set on the base class. connect must run first; binding later
 * calls onServiceConnected, which turns the binder into an IUsbService and registers the callback.
 * disconnect unregisters the callback if a service was obtained, unbinds the connection and clears
 * the context.
 */
package usb.host.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.calnelor.yokaplayer.usb.UsbService;

import usb.host.IUsbService;
import usb.host.IUsbServiceCallback;
import util.log.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UsbHostController extends UsbServiceController {

    public IUsbService service;

    /**
     * A single worker thread runs every listener call, so events reach the listener off the binder
     * thread and in the order they were queued.
     */
    public final Executor executor = Executors.newFixedThreadPool(1);

    public final IUsbServiceCallback.UsbServiceCallbackStub callback = new IUsbServiceCallback.UsbServiceCallbackStub() {

        @Override
        public void onFlagReceived(boolean connected, byte status) throws RemoteException {
            executor.execute(() -> {
                // Reading the field once means a listener cleared between the null check and the
                // call cannot cause a NullPointerException.
                InputListener inputListener = listener;
                if (inputListener != null) {
                    inputListener.onFlag(connected, status);
                }
            });
        }

        @Override
        public void onCharReceived(char cmd) throws RemoteException {
            executor.execute(() -> {
                InputListener inputListener = listener;
                if (inputListener != null) {
                    inputListener.onChar(cmd);
                }
            });
        }

        @Override
        public void onPairReceived(int leftPair, int rightPair) throws RemoteException {
            executor.execute(() -> {
                InputListener inputListener = listener;
                if (inputListener != null) {
                    // The ints are narrowed to short, keeping the low 16 bits: 70000 becomes 4464
                    // and 40000 becomes -25536.
                    inputListener.onPair((short) leftPair, (short) rightPair);
                }
            });
        }
    };

    public UsbHostController(Context context) {
        super(context);
    }

    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logInfo("usb host service on service connected");
            UsbHostController.this.service = IUsbService.UsbServiceStub.asInterface(service);
            // asInterface gives null for a connection without a binder
            if (UsbHostController.this.service == null) return;
            try {
                // Registration happens here rather than in connect because the service object only
                // exists once binding completes.
                UsbHostController.this.service.registerCallback(callback);
            } catch (RemoteException e) {
                LogUtil.logError("usb host service register callback error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void connect() {
        super.connect();
        Intent intent = new Intent(context, UsbService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives
        // asynchronously in onServiceConnected.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnect() {
        super.disconnect();
        if (service != null) {
            try {
                service.unregisterCallback(callback);
            } catch (RemoteException e) {
                LogUtil.logError("usb host service un register callback error:" + e.getMessage());
            }
        }
        context.unbindService(connection);
        context = null;
    }

}
