/*
 * Defines the binder interface between app components and the worker service, plus the plumbing
 * for calls across processes. A caller turns an IBinder into an IWorkerService with
 * Stub.asInterface: it gets the object itself when that object lives in the same process, and a
 * Proxy2 otherwise. Each Proxy2 method writes the interface token and its arguments into a Parcel
 * and sends them with a transaction code; Stub.onTransact on the service side reads them back in
 * the same order and calls the matching method. A process-wide default implementation, set once
 * through setDefaultImpl3, takes over proxy calls whose transaction goes unhandled.
 * EmptyWorkerService is an implementation whose methods do nothing.
 */
package com.quaronia.main.services;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.quaronia.main.callbacks.WorkerServiceCallback;
import com.quaronia.main.data.enumerable.User;

/**
 * Every method declares RemoteException because a proxied call can fail in transport or carry back
 * an exception written by the service.
 */
public interface IWorkerService extends IInterface {
    void registerCallback(WorkerServiceCallback callback) throws RemoteException;

    void unregisterCallback(WorkerServiceCallback callback) throws RemoteException;

    void setUser(User user, String token) throws RemoteException;

    /**
     * setUser and saveUser share the same parcel layout and differ only in transaction code, 6
     * versus 7.
     */
    void saveUser(User user, String token) throws RemoteException;

    void uploadAvatar(Uri uri, Bitmap bitmap) throws RemoteException;

    void deleteImage(Uri path) throws RemoteException;

    /**
     * Across processes this is whatever int the service-side implementation returns: WorkerService
     * answers with its controller's getPid(), and EmptyWorkerService with 0.
     */
    int getState() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getToken() throws RemoteException;

    void logout() throws RemoteException;

    void setCookie(String cookie) throws RemoteException;

    void reset() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    /**
     * Base for the service-side object: subclasses supply the methods, and the Binder machinery
     * hands incoming transactions to onTransact.
     */
    abstract class Stub extends Binder implements IWorkerService {
        /**
         * This is the interface token that every proxy call writes and that enforceInterface
         * checks on arrival; it also keys queryLocalInterface. The class repeats the same literal
         * instead of using this constant, so all copies must stay identical.
         */
        private static final String DESCRIPTOR = "com.quaronia.main.services.IWorkerService";
        /**
         * Transaction codes shared by both ends. Proxy2 and onTransact use the literal numbers, so
         * any change to a code must be made in both places.
         */
        static final int TRANSACTION_getState = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_registerCallback = 3;
        static final int TRANSACTION_uploadAvatar = 4;
        static final int TRANSACTION_deleteImage = 5;
        static final int TRANSACTION_setUser = 6;
        static final int TRANSACTION_saveUser = 7;
        static final int TRANSACTION_logout = 8;
        static final int TRANSACTION_setCookie = 9;
        static final int TRANSACTION_getSessionId = 10;
        static final int TRANSACTION_getToken = 11;
        static final int TRANSACTION_setEnabled = 12;
        static final int TRANSACTION_reset = 13;

        public Stub() {
            // Registering itself under the descriptor lets queryLocalInterface return this object
            // to callers in the same process, so asInterface skips marshalling for them.
            this.attachInterface(this, "com.quaronia.main.services.IWorkerService");
        }

        public static IWorkerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.quaronia.main.services.IWorkerService");
                // Example: a binder from a same-process service yields the Stub itself, and calls
                // run directly. A binder from another process gets null from queryLocalInterface
                // and is wrapped in a new Proxy2.
                return iin != null && iin instanceof IWorkerService ? (IWorkerService) iin : new Stub.Proxy2(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token, then reads arguments in exactly the order
         * the matching Proxy2 method wrote them; a mismatch in order or type would misread the
         * parcel. Returning true tells Binder the code was handled, and unknown codes go to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    // The value is written only after writeNoException, so the proxy reads the
                    // exception header before the int.
                    int state = this.getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case 2:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    this.unregisterCallback(WorkerServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    this.registerCallback(WorkerServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    Uri uploadUri;
                    // A nullable Parcelable is preceded by an int flag: nonzero means the object
                    // follows, and 0 means null with nothing following. Example:
                    // uploadAvatar(null, bmp) is sent as 0, 1 and then the bitmap, so the Uri
                    // comes out null and the bitmap is rebuilt.
                    if (0 != data.readInt()) {
                        uploadUri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        uploadUri = null;
                    }

                    Bitmap avatar;
                    if (0 != data.readInt()) {
                        avatar = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        avatar = null;
                    }

                    this.uploadAvatar(uploadUri, avatar);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    Uri imagePath;
                    if (0 != data.readInt()) {
                        imagePath = Uri.CREATOR.createFromParcel(data);
                    } else {
                        imagePath = null;
                    }

                    this.deleteImage(imagePath);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    User user;
                    if (0 != data.readInt()) {
                        user = User.CREATOR.createFromParcel(data);
                    } else {
                        user = null;
                    }

                    // The token string comes after the flag and the optional user data, matching
                    // the order in which Proxy2.setUser writes them.
                    String userToken = data.readString();
                    this.setUser(user, userToken);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    User savedUser;
                    if (0 != data.readInt()) {
                        savedUser = User.CREATOR.createFromParcel(data);
                    } else {
                        savedUser = null;
                    }

                    String savedToken = data.readString();
                    this.saveUser(savedUser, savedToken);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    this.logout();
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    String cookie = data.readString();
                    this.setCookie(cookie);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    String sessionId = this.getSessionId();
                    reply.writeNoException();
                    reply.writeString(sessionId);
                    return true;
                case 11:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    String token = this.getToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    return true;
                case 12:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    // Booleans travel as ints, and any nonzero value reads as true.
                    boolean enabled = 0 != data.readInt();
                    this.setEnabled(enabled);
                    // There is no writeNoException here because Proxy2 sends setEnabled and reset
                    // one-way with no reply parcel, so there is nothing to write into.
                    return true;
                case 13:
                    data.enforceInterface("com.quaronia.main.services.IWorkerService");
                    this.reset();
                    return true;
                // Answers a descriptor query with the interface token, so callers can identify
                // this binder's interface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.quaronia.main.services.IWorkerService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        // Client-side proxy; falls back to the default implementation when a transaction fails
        private static class Proxy2 implements IWorkerService {
            /**
             * Shared by all Proxy2 instances, written only through setDefaultImpl3 and read
             * through Stub.getDefaultImpl.
             */
            public static IWorkerService sDefaultImpl;
            /**
             * Binder of the remote Stub. asBinder returns it, so a proxy can be unwrapped back to
             * the connection it wraps.
             */
            private IBinder remote;

            Proxy2(IBinder _remote) {
                this.remote = _remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.quaronia.main.services.IWorkerService";
            }

            public void registerCallback(WorkerServiceCallback cb) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, including
                // on the early return after delegating.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    // A null callback is sent as a null binder rather than calling asBinder on
                    // null.
                    _data.writeStrongBinder(null != cb ? cb.asBinder() : null);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default implementation is set, is the call
                    // forwarded to it. Otherwise readException rethrows any exception the service
                    // wrote into the reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCallback(cb);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterCallback(WorkerServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    _data.writeStrongBinder(null != cb ? cb.asBinder() : null);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCallback(cb);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setUser(User user, String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    // Follows the flag convention read in onTransact case 6: 1 followed by the
                    // user's own parcel fields, or 0 for null.
                    if (null != user) {
                        _data.writeInt(1);
                        user.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Written even when null, in which case readString on the other end returns
                    // null.
                    _data.writeString(token);
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUser(user, token);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void saveUser(User user, String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    if (null != user) {
                        _data.writeInt(1);
                        user.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeString(token);
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().saveUser(user, token);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void uploadAvatar(Uri uri, Bitmap avatar) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    if (null != uri) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (null != avatar) {
                        _data.writeInt(1);
                        avatar.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().uploadAvatar(uri, avatar);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void deleteImage(Uri path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    if (null != path) {
                        _data.writeInt(1);
                        path.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Only the Uri flag and its data are sent, and case 5 reads them back with the
                    // same flag check.
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().deleteImage(path);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    // Here the test is the inverse of the void methods. The reply is read unless
                    // the call went unhandled and a default exists; in that case the default's
                    // value is returned after the finally block.
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The int comes after the exception header that writeNoException put first
                        // on the service side.
                        _result = _reply.readInt();
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().getState();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getSessionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    boolean _status = this.remote.transact(10, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Read after readException, matching writeNoException followed by
                        // writeString in onTransact case 10.
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().getSessionId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    boolean _status = this.remote.transact(11, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readString();
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().getToken();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    boolean _status = this.remote.transact(8, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().logout();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setCookie(String kookie) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    // The cookie string is sent alone after the token, and a null string arrives
                    // as null in case 9.
                    _data.writeString(kookie);
                    boolean _status = this.remote.transact(9, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCookie(kookie);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    // Flag 1 is FLAG_ONEWAY: the call returns without waiting, so no reply parcel
                    // is obtained and no exception can come back from the service.
                    boolean _status = this.remote.transact(13, _data, null, 1);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().reset();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void setEnabled(boolean electron) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quaronia.main.services.IWorkerService");
                    // Encodes the boolean as 1 or 0, which onTransact case 12 reads back as
                    // nonzero or zero.
                    _data.writeInt(electron ? 1 : 0);
                    boolean _status = this.remote.transact(12, _data, null, 1);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEnabled(electron);
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }
        }

        /**
         * One-shot setter for the fallback used by every Proxy2. A second call throws
         * IllegalStateException even when passed null. A first call with null returns false and
         * leaves the fallback unset, and a first non-null call stores it and returns true.
         */
        public static boolean setDefaultImpl3(IWorkerService impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy2.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns null until setDefaultImpl3 succeeds; every Proxy2 method checks this before
         * falling back.
         */
        public static IWorkerService getDefaultImpl() {
            return Stub.Proxy2.sDefaultImpl;
        }
    }

    /**
     * Implementation with no behaviour: the void methods do nothing, getState returns 0,
     * getSessionId and getToken return null, and asBinder returns null, so it has no binder to
     * hand to another process.
     */
    class EmptyWorkerService implements IWorkerService {

        @Override
        public void registerCallback(WorkerServiceCallback cb) throws RemoteException {
        }

        @Override
        public void unregisterCallback(WorkerServiceCallback cb) throws RemoteException {
        }

        @Override
        public void setUser(User user, String token) throws RemoteException {
        }

        @Override
        public void saveUser(User user, String token) throws RemoteException {
        }

        @Override
        public void uploadAvatar(Uri uri, Bitmap bitmap) throws RemoteException {
        }

        @Override
        public void deleteImage(Uri path) throws RemoteException {
        }

        @Override
        public int getState() throws RemoteException {
            return 0;
        }

        @Override
        public String getSessionId() throws RemoteException {
            return null;
        }

        @Override
        public String getToken() throws RemoteException {
            return null;
        }

        @Override
        public void logout() throws RemoteException {
        }

        @Override
        public void setCookie(String kookie) throws RemoteException {
        }

        @Override
        public void reset() throws RemoteException {
        }

        @Override
        public void setEnabled(boolean electron) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
