// Stand-in for com.huan.appstore.third.IThirdUpgradeService, the AIDL interface of the Huan/TCL app store's upgrade
// service (bound with action "com.huan.appstore.third.ThirdUpgradeService" in package com.tcl.appmarket2); the store
// and its AIDL are not served. Shaped like AIDL output (Stub over a Binder, Proxy for a remote binder). The Stub is
// the store's side and reports no upgrade: checkUpgrade answers null and startUpgrade does nothing (a test may
// override both). Called members only.
package com.huan.appstore.third;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IThirdUpgradeService extends IInterface {

    /** Returns null when the store has no upgrade for packageName. */
    UpgradeInfo checkUpgrade(String callerPackage, String packageName) throws RemoteException;

    void startUpgrade(String callerPackage, String packageName) throws RemoteException;

    /** An upgrade the store offers. */
    class UpgradeInfo implements Parcelable {
        public String versionName;
        public String changeLog;

        public UpgradeInfo(String versionName, String changeLog) {
            this.versionName = versionName;
            this.changeLog = changeLog;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(versionName);
            dest.writeString(changeLog);
        }

        public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
            @Override
            public UpgradeInfo createFromParcel(Parcel in) {
                return new UpgradeInfo(in.readString(), in.readString());
            }

            @Override
            public UpgradeInfo[] newArray(int size) {
                return new UpgradeInfo[size];
            }
        };

        @Override
        public String toString() {
            return "UpgradeInfo{versionName=" + versionName + ", changeLog=" + changeLog + "}";
        }
    }

    /**
     * AIDL-generated Stubs are abstract, but this one is concrete, so new Stub() yields a working
     * binder without any overrides.
     */
    class Stub extends Binder implements IThirdUpgradeService {
        private static final String DESCRIPTOR = "com.huan.appstore.third.IThirdUpgradeService";
        static final int TRANSACTION_checkUpgrade = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startUpgrade = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local Stub when the binder is in this process, else a Proxy; null for a null binder. */
        public static IThirdUpgradeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IThirdUpgradeService) {
                return (IThirdUpgradeService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public UpgradeInfo checkUpgrade(String callerPackage, String packageName) throws RemoteException {
            return null;
        }

        @Override
        public void startUpgrade(String callerPackage, String packageName) throws RemoteException {
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_checkUpgrade: {
                    data.enforceInterface(DESCRIPTOR);
                    UpgradeInfo result = checkUpgrade(data.readString(), data.readString());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_startUpgrade:
                    data.enforceInterface(DESCRIPTOR);
                    startUpgrade(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IThirdUpgradeService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public UpgradeInfo checkUpgrade(String callerPackage, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callerPackage);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_checkUpgrade, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? UpgradeInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startUpgrade(String callerPackage, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callerPackage);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_startUpgrade, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
