/*
 * Binder interface for reporting an int progress step across processes. The receiving side extends
 * Stub and implements onProgress, and Stub.onTransact unpacks each incoming call and dispatches
 * it. A caller obtains an instance through Stub.asInterface. In the same process that returns the
 * local object; otherwise it wraps the remote binder in Proxy, whose onProgress packs the step
 * into a Parcel and sends it. Both sides must use the same DESCRIPTOR token.
 */
package com.quaronia.main.callbacks;

public interface WorkerServiceCallback extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.quaronia.main.callbacks.WorkerServiceCallback {
        /**
         * Interface token that Proxy writes and enforceInterface checks; a mismatch makes the
         * incoming call fail.
         */
        private static final java.lang.String DESCRIPTOR = "com.quaronia.main.callbacks.IWorkerServiceCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quaronia.main.callbacks.IWorkerServiceCallback interface,
         * generating a proxy if needed.
         */
        public static com.quaronia.main.callbacks.WorkerServiceCallback asInterface(android.os.IBinder obj) {
            // A null binder yields null, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds this Stub when the binder lives in the same process, so
            // the call reaches the object directly without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.quaronia.main.callbacks.WorkerServiceCallback))) {
                return ((com.quaronia.main.callbacks.WorkerServiceCallback) iin);
            }
            return new com.quaronia.main.callbacks.WorkerServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the platform query for the descriptor; answering it
                // tells a caller which interface the binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int in the same order Proxy.onProgress wrote it, after the token.
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onProgress(_arg0);
                    // writeNoException marks success; Proxy reads it back with readException.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.quaronia.main.callbacks.WorkerServiceCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgress(int step) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(step);
                    // Flags 0 make a blocking two-way call. transact returns false when the remote
                    // side does not handle the code; the default implementation, if one was set,
                    // then handles the call locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    if (!_status && com.quaronia.main.callbacks.WorkerServiceCallback.Stub.getDefaultImpl() != null) {
                        com.quaronia.main.callbacks.WorkerServiceCallback.Stub.getDefaultImpl().onProgress(step);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool, so both are recycled even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.quaronia.main.callbacks.WorkerServiceCallback sDefaultImpl;
        }

        static final int TRANSACTION_onProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        /**
         * Installs the process-wide fallback once: a second call throws, and a null impl is
         * ignored and returns false.
         */
        public static boolean setDefaultImpl2(com.quaronia.main.callbacks.WorkerServiceCallback impl) {
            if (com.quaronia.main.callbacks.WorkerServiceCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new java.lang.IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                com.quaronia.main.callbacks.WorkerServiceCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.quaronia.main.callbacks.WorkerServiceCallback getDefaultImpl() {
            return com.quaronia.main.callbacks.WorkerServiceCallback.Stub.Proxy.sDefaultImpl;
        }
    }

    public void onProgress(int step) throws android.os.RemoteException;

    public static class DefaultImpl implements com.quaronia.main.callbacks.WorkerServiceCallback {
        @Override
        public void onProgress(int step) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
