// Stand-in for the PenUp SDK (not served by any registry): AuthConfig, what the SDK's internals read from a
// client: context, client id, scopes, sign-in listener and the stored session.
package com.samsung.android.penup;

import android.content.Context;

import com.samsung.android.penup.internal.session.SessionStore;

import java.util.ArrayList;

public class AuthConfig {
    private final Context context;
    private final String clientId;
    private final ArrayList<String> scopes;
    private final AuthListener listener;
    private SessionStore session;

    AuthConfig(Context context, String clientId, ArrayList<String> scopes, AuthListener listener) {
        this.context = context;
        this.clientId = clientId;
        this.scopes = scopes;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getClientId() {
        return clientId;
    }

    public ArrayList<String> getScopes() {
        return scopes;
    }

    public AuthListener getListener() {
        return listener;
    }

    public synchronized SessionStore getSession() {
        if (session == null) session = new SessionStore(context, clientId, scopes);
        return session;
    }

    public interface AuthListener {
        void onSuccess();

        void onError(ApiError error);
    }
}
