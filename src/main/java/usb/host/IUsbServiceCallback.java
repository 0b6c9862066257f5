/*
 * Binder IPC contract through which the USB service pushes controller input back to a client: a
 * flag with a status byte, a single char command, and a pair of stick values. The stub decodes
 * transactions 1, 2 and 3 and calls the matching abstract method, which the client implements. The
 * proxy, held by the service side, marshals each call into a Parcel in the order the stub reads
 * it. The same asInterface, fallback and Parcel recycling pattern as IUsbService applies.
 */
package usb.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUsbServiceCallback extends IInterface {

    // 控制器指令flag 数据
    void onFlagReceived(boolean connected, byte status) throws RemoteException;

    // 控制器指令char 数据
    void onCharReceived(char cmd) throws RemoteException;

    // 控制器指令 摇杆数据
    void onPairReceived(int leftPair, int rightPair) throws RemoteException;

    abstract class UsbServiceCallbackStub extends Binder implements IUsbServiceCallback {
        public UsbServiceCallbackStub() {
            // Registering under this descriptor is what lets asInterface hand back this object
            // unwrapped inside the same process.
            this.attachInterface(this, "com.calnelor.yokaplayer.IUsbServiceCallback");
        }

        public static IUsbServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.calnelor.yokaplayer.IUsbServiceCallback");
                // Same-process binders come back as the stub itself; others are wrapped in a proxy
                // that marshals every call.
                return (IUsbServiceCallback) (iin != null && iin instanceof IUsbServiceCallback ? (IUsbServiceCallback) iin : new UsbServiceCallbackProxy(obj));
            }
        }

        public static IUsbServiceCallback getDefaultImpl() {
            return UsbServiceCallbackProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every branch checks the interface token before reading arguments, and the reads must
         * match the proxy's write order and types exactly, or later values come out shifted.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:  // 控制器flag 数据回调
                    data.enforceInterface("com.calnelor.yokaplayer.IUsbServiceCallback");
                    // The boolean travels as an int, so any non-zero value, not only 1, reads as
                    // true.
                    boolean flag = data.readInt() != 0;
                    byte status = data.readByte();
                    this.onFlagReceived(flag, status);
                    reply.writeNoException();
                    return true;
                case 2:// 控制器char 数据回调
                    data.enforceInterface("com.calnelor.yokaplayer.IUsbServiceCallback");
                    // The char travels as a full int; the cast keeps only the low 16 bits, e.g.
                    // 0x10041 becomes 'A' (0x41).
                    char cmd = (char) data.readInt();
                    this.onCharReceived(cmd);
                    reply.writeNoException();
                    return true;
                case 3: // 控制器 摇杆 数据回调
                    data.enforceInterface("com.calnelor.yokaplayer.IUsbServiceCallback");
                    int leftPair = data.readInt();
                    // Left is read before right, matching the proxy's write order.
                    int rightPair = data.readInt();
                    this.onPairReceived(leftPair, rightPair);
                    reply.writeNoException();
                    return true;
                case 1598968902:// INTERFACE_TRANSACTION：返回接口描述符
                    reply.writeString("com.calnelor.yokaplayer.IUsbServiceCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class UsbServiceCallbackProxy implements IUsbServiceCallback {
            public static IUsbServiceCallback sDefaultImpl;
            public IBinder remote;

            public UsbServiceCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onFlagReceived(boolean flag, byte status) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calnelor.yokaplayer.IUsbServiceCallback");
                    // Written as 1 or 0 to match the stub's non-zero test.
                    _data.writeInt(flag ? 1 : 0);
                    _data.writeByte(status);
                    // A handled transaction, or one with no fallback set, rethrows any exception
                    // from the reply; otherwise the call is forwarded to the fallback
                    // implementation.
                    if (this.remote.transact(1, _data, _reply, 0) || IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl().onFlagReceived(flag, status);
                } finally {
                    // Recycled in finally so the pooled Parcels are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onCharReceived(char cmd) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calnelor.yokaplayer.IUsbServiceCallback");
                    // The char widens to an int, so the stub's cast back to char restores it
                    // unchanged.
                    _data.writeInt(cmd);
                    if (this.remote.transact(2, _data, _reply, 0) || IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl().onCharReceived(cmd);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onPairReceived(int leftPair, int rightPair) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calnelor.yokaplayer.IUsbServiceCallback");
                    // Values are sent as full ints here; UsbHostController's stub narrows them to
                    // short on receipt.
                    _data.writeInt(leftPair);
                    _data.writeInt(rightPair);
                    if (this.remote.transact(3, _data, _reply, 0) || IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IUsbServiceCallback.UsbServiceCallbackStub.getDefaultImpl().onPairReceived(leftPair, rightPair);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }

    }

}
