/*
 * Runs one sign-in round by talking to a bound authentication service and passing its answer to an
 * AuthListener. When the connection comes up, it shows progress and registers a callback binder.
 * It then asks the service to start authentication with the client id, the success redirect URL
 * and the space-joined scopes. The callback either saves the token through AuthHelper and reports
 * success, or reports an error code. The callback paths and the RemoteException path each dismiss
 * progress and unbind, and every listener call is posted to the main thread.
 */
package com.samsung.android.penup.internal.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.samsung.android.penup.ApiError;
import com.samsung.android.penup.AuthConfig;
import com.samsung.android.penup.internal.ProgressController;

import java.util.ArrayList;
import java.util.Iterator;

public class AuthClient {
    private Context context;
    private AuthConfig config;
    private AuthConfig.AuthListener listener;
    private ProgressController progress;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On disconnect only the progress UI is dismissed; the listener is not called from
            // here.
            progress.dismiss();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            final PenupAuthenticator authService = PenupAuthenticator.PenupAuthenticatorStub.asInterface(service);
            try {
                progress.show(true);
                // The callback needs this ServiceConnection to unbind, because inside the
                // anonymous stub `this` refers to the stub instead.
                final ServiceConnection connection = this;

                // The callback is registered before startAuth, so a receiver exists before
                // authentication begins.
                authService.registerCallback(new AuthCallback.AuthCallbackStub() {
                    @Override
                    public void onRedirect(String redirectURL) throws RemoteException {
                        progress.dismiss();
                        context.unbindService(connection);

                        // Redirects are told apart by prefix: the success prefix carries the token
                        // in its fragment, the error prefix carries code and message as query
                        // parameters, and anything else is reported as error 3001.
                        if (redirectURL.startsWith("https://apis.penup.com/success")) {
                            boolean success = AuthHelper.handleImplicitRedirect(redirectURL, config);
                            if (success) {
                                // onRedirect may run on a Binder thread, so success is posted to
                                // the main looper, the same way notifyError posts errors.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                            } else {
                                AuthHelper.notifyError(listener, 3001, "The authentication error occurred.");
                            }
                        } else if (redirectURL.startsWith("https://apis.penup.com/error")) {
                            ApiError error = AuthHelper.parseError(redirectURL);
                            AuthHelper.notifyError(listener, error.getCode(), error.getMessage());
                        } else {
                            AuthHelper.notifyError(listener, 3001, "The authentication error occurred.");
                        }
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        progress.dismiss();
                        context.unbindService(connection);
                        AuthHelper.notifyError(listener, 3002, "The authentication is canceled.");
                    }
                });

                // The redirect URL sent here is the same success prefix that onRedirect tests for.
                authService.startAuth(config.getClientId(), "https://apis.penup.com/success", joinScopes(config.getScopes()));
            } catch (RemoteException e) {
                e.printStackTrace();
                progress.dismiss();
                // If either remote call throws, this path does the cleanup itself and reports
                // 3001.
                context.unbindService(this);
                AuthHelper.notifyError(listener, 3001, "The authentication error occurred.");
            }
        }
    };

    public AuthClient(AuthConfig config, AuthConfig.AuthListener listener) {
        this.config = config;
        this.context = config.getContext();
        this.listener = listener;
        this.progress = new ProgressController(context);
    }

    // Scopes are passed to the service separated by spaces
    private String joinScopes(ArrayList<String> scopes) {
        StringBuilder joined = new StringBuilder();
        if (scopes == null || scopes.size() == 0) return joined.toString();
        Iterator<String> it = scopes.iterator();
        while (it.hasNext()) {
            joined.append(it.next());
            joined.append(" ");
        }
        // Drops the trailing separator, e.g. [a, b] builds "a b " and becomes "a b"; null or empty
        // input returned earlier, so the builder is never empty here.
        joined.deleteCharAt(joined.length() - 1);
        return joined.toString();
    }
}
