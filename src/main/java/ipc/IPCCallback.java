/*
 * Binder interface with a single call, onCallback, through which a Bundle is filled on the
 * receiving side and copied back to the caller. Stub is the receiving side: onTransact checks the
 * token, creates an empty Bundle, lets onCallback fill it and writes it into the reply. Proxy is
 * the calling side: it sends only the interface token, then reads the returned Bundle into the
 * bundle it was given. asInterface returns the object itself when it is registered in this
 * process, and a Proxy otherwise.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCCallback extends IInterface {
    void onCallback(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IPCCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in Stub, so both
         * sides must use the same string.
         */
        public static final String DESCRIPTOR = "com.vivo.vms.IPCCallback";
        /**
         * Transaction code for onCallback. Proxy and Stub must agree on it.
         */
        public static final int TRANSACTION_callback = 1;

        public static class Proxy implements IPCCallback {
            /**
             * Fallback used when transact returns false. setDefaultImpl sets it at most once.
             */
            public static IPCCallback defaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCallback(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A false transact reaches defaultImpl only when one is set. Otherwise the
                    // reply is read as usual.
                    if (remote.transact(TRANSACTION_callback, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A non-zero flag means a Bundle follows, and it is read into the caller's
                        // bundle, which acts as an out parameter. A zero flag leaves that bundle
                        // untouched.
                        if (reply.readInt() != 0) {
                            bundle.readFromParcel(reply);
                            return;
                        }
                        return;
                    }
                    Stub.getDefaultImpl().onCallback(bundle);
                } finally {
                    // Both parcels are recycled on every path, including the defaultImpl call.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor that is not an IPCCallback is still
            // wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof IPCCallback)) ? new Proxy(binder) : (IPCCallback) localInterface;
        }

        public static IPCCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(IPCCallback impl) {
            // Returns false for null or for any call after the first one, so the first non-null
            // implementation stays in place.
            if (Proxy.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than the callback code and INTERFACE_TRANSACTION go to Binder's default
            // handling.
            if (code != TRANSACTION_callback) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // A caller that wrote a different token gets a SecurityException here.
            data.enforceInterface(DESCRIPTOR);
            // The incoming data carries no Bundle, so a fresh empty one is handed to onCallback to
            // fill.
            Bundle bundle = new Bundle();
            onCallback(bundle);
            reply.writeNoException();
            // Always writes flag 1 followed by the Bundle, matching the Proxy's readInt check. The
            // flags value 1 is PARCELABLE_WRITE_RETURN_VALUE.
            reply.writeInt(1);
            bundle.writeToParcel(reply, 1);
            return true;
        }
    }

    /**
     * Does nothing: onCallback leaves the bundle unchanged and asBinder returns null.
     */
    class NullCallback implements IPCCallback {
        public NullCallback() {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCallback(Bundle bundle) throws RemoteException {

        }
    }
}
