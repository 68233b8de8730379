/*
 * Binder interface for one request and reply: onInvoke sends an optional Bundle and an optional
 * IPCCallback and returns an optional Bundle. Proxy writes the argument as a presence flag
 * followed by the Bundle, then the callback's binder, and reads the reply the same way. Stub's
 * onTransact reads in the same order and turns the received binder back into an IPCCallback
 * through IPCCallback.Stub.asInterface before calling onInvoke. The receiving side can thus call
 * onCallback on an object supplied by the sender, and NullInvoke answers every call with null.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCInvoke extends IInterface {
    Bundle onInvoke(Bundle bundle, IPCCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPCInvoke {
        /**
         * Token written by Proxy and checked by Stub. It must match on both sides.
         */
        public static final String DESCRIPTOR = "com.vivo.vms.IPCInvoke";
        public static final int TRANSACTION_invoke = 1;

        public static class Proxy implements IPCInvoke {
            /**
             * Local fallback used when transact returns false. setDefaultImpl sets it at most
             * once.
             */
            public static IPCInvoke defaultImpl;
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
            public Bundle onInvoke(Bundle bundle, IPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the Bundle, or just 0 for null, so the receiver can tell a
                    // null argument from an empty one.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Sends the callback's binder or null. A NullCallback also sends null, because
                    // its asBinder returns null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // When transact returns false and no defaultImpl is set, the reply is still
                    // read here.
                    if (remote.transact(TRANSACTION_invoke, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A zero flag in the reply becomes a null result.
                        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    }
                    // Reached only when transact returns false and a defaultImpl exists. The call
                    // then runs locally with the original arguments.
                    return Stub.getDefaultImpl().onInvoke(bundle, callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface returns it directly
            // within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCInvoke asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A non-null binder whose local interface is missing or is not an IPCInvoke gets a
            // Proxy.
            return (localInterface == null || !(localInterface instanceof IPCInvoke)) ? new Proxy(binder) : (IPCInvoke) localInterface;
        }

        public static IPCInvoke getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(IPCInvoke impl) {
            // Rejects null and any call after the first successful one, returning false.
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
            // Only the invoke code and INTERFACE_TRANSACTION are handled here. All other codes go
            // to Binder.
            if (code != TRANSACTION_invoke) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // A caller using another token gets a SecurityException here, before anything else is
            // read.
            data.enforceInterface(DESCRIPTOR);
            // Reads in the Proxy's order: the presence flag, the optional Bundle, then the
            // callback binder. A null binder yields a null callback.
            Bundle result = onInvoke(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, IPCCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            // The result uses the same presence-flag layout that the Proxy reads back.
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }

    /**
     * Does nothing: onInvoke returns null, which the Stub encodes as flag 0, and asBinder returns
     * null.
     */
    class NullInvoke implements IPCInvoke {
        public NullInvoke() {
        }

        @Override
        public Bundle onInvoke(Bundle bundle, IPCCallback callback) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
