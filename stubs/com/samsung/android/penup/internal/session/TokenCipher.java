// Stand-in for the PenUp SDK (not served by any registry): TokenCipher. No cipher here: the session token is
// kept as it is.
package com.samsung.android.penup.internal.session;

import android.content.Context;

import java.nio.charset.StandardCharsets;

class TokenCipher {

    static String encrypt(Context context, byte[] token) {
        return new String(token, StandardCharsets.UTF_8);
    }

    static String decrypt(Context context, String stored) {
        return stored;
    }
}
