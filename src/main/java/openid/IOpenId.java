/*
 * Binder interface with one remote call that takes three strings and returns a string.
 * Stub.asInterface picks either a same-process implementation or a Proxy that marshals the call
 * into a Parcel transaction.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {

    String getOpenId(String first, String second, String third) throws RemoteException;

    public static abstract class Stub extends Binder implements IOpenId {
        /**
         * Returns null for a null binder; a local IOpenId registered under the descriptor is used
         * directly, and any other binder is wrapped in a new Proxy.
         */
        public static IOpenId asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface == null || !(localInterface instanceof IOpenId)) {
                return new Proxy(binder);
            }
            return (IOpenId) localInterface;
        }

        public static class Proxy implements IOpenId {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            // Sends transaction 1 with three string arguments and returns the string from the reply.
            public String getOpenId(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Parcel data is read positionally, so the interface token and the three
                    // strings go in this fixed order.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply
                    // before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
