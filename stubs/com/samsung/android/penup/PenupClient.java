// Stand-in for the PenUp SDK (not served by any registry): PenupClient, the public client and its builder.
package com.samsung.android.penup;

import android.content.Context;

import java.util.ArrayList;

public class PenupClient extends AuthConfig {

    private PenupClient(Context context, String clientId, ArrayList<String> scopes, AuthListener listener) {
        super(context, clientId, scopes, listener);
    }

    public static class Builder {
        private final Context context;
        private final ArrayList<String> scopes = new ArrayList<>();
        private String clientId;
        private AuthListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAuthListener(AuthListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder addScope(String scope) {
            scopes.add(scope);
            return this;
        }

        public PenupClient build() {
            return new PenupClient(context, clientId, scopes, listener);
        }
    }
}
