/*
 * Binder interface for the authentication service, covering starting, finishing and cancelling
 * authentication and registering and unregistering an AuthCallback. The stub decodes transaction
 * codes 1 to 5 into these methods. Its reply carries a no-exception header, followed by an int for
 * the two boolean calls. The proxy writes the same arguments in the same order and reads the reply
 * back. Unlike AuthCallback, these calls are synchronous, so the caller blocks until the service
 * returns.
 */
package com.samsung.android.penup.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PenupAuthenticator extends IInterface {
    void startAuth(String clientId, String redirectUrl, String scope) throws RemoteException;
    void finishAuth(String url) throws RemoteException;
    void cancelAuth() throws RemoteException;
    /**
     * The boolean result travels as an int, and the proxy reads any nonzero value as true.
     */
    boolean registerCallback(AuthCallback callback) throws RemoteException;
    boolean unregisterCallback(AuthCallback callback) throws RemoteException;

    public abstract static class PenupAuthenticatorStub extends Binder implements PenupAuthenticator {
        public static PenupAuthenticator asInterface(IBinder binder) {
            if (binder == null) return null;
            // A non-null result appears only for a binder that attached this descriptor in the
            // same process; any other binder gets a proxy.
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
            if (iInterface != null && iInterface instanceof PenupAuthenticator) {
                return (PenupAuthenticator) iInterface;
            } else {
                return new PenupAuthenticatorProxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the outcome of codes 4 and 5 until it is written into the reply as 1 or 0.
            boolean result;

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    return true;
                case 1:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    // The strings are read in the order the proxy writes them: client id, redirect
                    // URL, scope.
                    startAuth(data.readString(), data.readString(), data.readString());
                    // The no-exception header must come first, because the proxy's readException
                    // consumes it before reading any result.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    finishAuth(data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    cancelAuth();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    // readStrongBinder returns the caller's callback binder, and asInterface wraps
                    // it as a local object or a proxy; a null binder becomes null.
                    result = this.registerCallback(AuthCallback.AuthCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // Writes 1 for true and 0 for false, to match the proxy's nonzero test.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    result = this.unregisterCallback(AuthCallback.AuthCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class PenupAuthenticatorProxy implements PenupAuthenticator {
            private IBinder remote;

            PenupAuthenticatorProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startAuth(String clientId, String redirectUrl, String scope) throws RemoteException {
                // Both Parcels come from the pool and are returned in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    data.writeString(clientId);
                    data.writeString(redirectUrl);
                    data.writeString(scope);
                    // Flags of 0 make this a blocking call that waits for the service's reply.
                    remote.transact(1, data, reply, 0);
                    // readException rethrows in this process an exception the service recorded in
                    // the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void finishAuth(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    data.writeString(url);
                    // Code 2 must match the stub's finishAuth case.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelAuth() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    // Code 3 carries no arguments beyond the interface token.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerCallback(AuthCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    IBinder callbackBinder = null;
                    // A null callback is sent as a null binder, which the stub's asInterface turns
                    // back into null.
                    if (callback != null) callbackBinder = callback.asBinder();
                    data.writeStrongBinder(callbackBinder);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException passes; if it throws, the method
                    // exits without a value.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean unregisterCallback(AuthCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthenticator");
                    IBinder callbackBinder = null;
                    if (callback != null) callbackBinder = callback.asBinder();
                    data.writeStrongBinder(callbackBinder);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, matching registerCallback.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
