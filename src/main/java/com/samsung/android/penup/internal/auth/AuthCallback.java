/*
 * Defines the Binder callback through which an authentication service reports its outcome to a
 * client, either as a redirect URL or as a cancellation. The stub turns incoming transactions into
 * onRedirect and onCancel calls on a local implementation. The proxy packs those same calls into
 * Parcels and sends them to a remote binder. Both sides must agree on the descriptor string and on
 * transaction codes 1 and 2.
 */
package com.samsung.android.penup.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AuthCallback extends IInterface {
    public abstract static class AuthCallbackStub extends Binder implements AuthCallback {
        public AuthCallbackStub() {
            // Attaching the descriptor lets queryLocalInterface return this object, so asInterface
            // skips the proxy when caller and callee share a process.
            this.attachInterface(this, "com.samsung.android.penup.internal.sso.IPenupAuthCallback");
        }

        public static AuthCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
            if (iInterface != null && iInterface instanceof AuthCallback) {
                return (AuthCallback) iInterface;
            } else {
                // A binder from another process has no local interface, so calls to it go through
                // a proxy that marshals each argument.
                return new AuthCallbackProxy(binder);
            }
        }

        // Calls are one-way, so nothing is written to the reply
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
                    return true;
                case 1:
                    // enforceInterface checks the token that writeInterfaceToken wrote on the
                    // proxy side; a mismatch throws a SecurityException before onRedirect runs.
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
                    onRedirect(data.readString());
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
                    onCancel();
                    return true;
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class AuthCallbackProxy implements AuthCallback {
            private IBinder remote;

            AuthCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRedirect(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
                    data.writeString(url);
                    // FLAG_ONEWAY makes transact return without waiting for the callee, which is
                    // why no reply Parcel is obtained here.
                    remote.transact(1, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.penup.internal.sso.IPenupAuthCallback");
                    remote.transact(2, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    void onRedirect(String url) throws RemoteException;
    void onCancel() throws RemoteException;
}
