/*
 * Binder IPC contract for registering and unregistering an IUsbServiceCallback with a USB service.
 * The stub decodes incoming transactions and dispatches them to the two abstract methods the
 * service implements. The proxy runs on the client side and marshals the same calls into Parcels.
 * Both sides agree on code 1 for register and code 2 for unregister, on an interface token written
 * first, and on the callback travelling as a strong binder.
 */
package usb.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * description：usb service
 */
public interface IUsbService extends IInterface {

    void registerCallback(IUsbServiceCallback callback) throws RemoteException;

    void unregisterCallback(IUsbServiceCallback callback) throws RemoteException;

    abstract class UsbServiceStub extends Binder implements IUsbService {
        public UsbServiceStub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly to callers in the same process.
            this.attachInterface(this, "com.calnelor.yokaplayer.IUsbService");
        }

        /**
         * In the service's own process the binder is the stub itself and is returned unwrapped, so
         * calls skip Parcel marshalling; a binder from another process is wrapped in a new proxy,
         * and a null binder gives null.
         */
        public static IUsbService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.calnelor.yokaplayer.IUsbService");
                return (IUsbService) (iin != null && iin instanceof IUsbService ? (IUsbService) iin : new UsbServiceProxy(obj));
            }
        }

        /**
         * Returns the fallback the proxy uses when a transaction is not handled, or null when none
         * has been set.
         */
        public static IUsbService getDefaultImpl() {
            return UsbServiceProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:  // 注册回调
                    data.enforceInterface("com.calnelor.yokaplayer.IUsbService");
                    // The received binder becomes an interface again, a proxy when it comes from
                    // another process, so the service can call back into the client later.
                    IUsbServiceCallback callback = IUsbServiceCallback.UsbServiceCallbackStub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);

                    reply.writeNoException();
                    return true;
                case 2:// 注销回调
                    data.enforceInterface("com.calnelor.yokaplayer.IUsbService");
                    IUsbServiceCallback removedCallback = IUsbServiceCallback.UsbServiceCallbackStub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(removedCallback);

                    reply.writeNoException();
                    return true;
                case 1598968902:// INTERFACE_TRANSACTION：返回接口描述符
                    reply.writeString("com.calnelor.yokaplayer.IUsbService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class UsbServiceProxy implements IUsbService {
            public static IUsbService sDefaultImpl;
            public IBinder remote;

            public UsbServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerCallback(IUsbServiceCallback callback) throws RemoteException {
                Parcel data;
                Parcel reply;
                data = Parcel.obtain();
                reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calnelor.yokaplayer.IUsbService");
                    // A null callback is sent as a null binder, which asInterface on the stub side
                    // turns back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // If the transaction is handled, or no fallback is set, any exception the
                    // service wrote into the reply is rethrown here; only an unhandled transaction
                    // with a fallback set goes to the fallback instead.
                    if (this.remote.transact(1, data, reply, 0) || IUsbService.UsbServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    IUsbService.UsbServiceStub.getDefaultImpl().registerCallback(callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterCallback(IUsbServiceCallback callback) throws RemoteException {
                Parcel data;
                Parcel reply;
                data = Parcel.obtain();
                reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calnelor.yokaplayer.IUsbService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(2, data, reply, 0) || IUsbService.UsbServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    IUsbService.UsbServiceStub.getDefaultImpl().unregisterCallback(callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
