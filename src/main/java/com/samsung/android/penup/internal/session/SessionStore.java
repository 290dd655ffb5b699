/*
 * Keeps the access token and its expiry both in memory and in a private SharedPreferences file. On
 * construction it reloads a stored token only when the saved client id and all three scope flags
 * match the caller's. saveSession converts a lifetime in seconds to an absolute time, writes
 * everything, and then updates the in-memory copy that getAccessToken and isValid read. The token
 * goes through TokenCipher before it is stored and after it is read back.
 */
package com.samsung.android.penup.internal.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SessionStore {
    private static String PREFS_NAME = "session";
    private static String KEY_CLIENT_ID = "client_id";
    private static String KEY_ACCESS_TOKEN = "access_token";
    private static String KEY_EXPIRATION_TIME = "expiration_time";
    private static String KEY_READ_MY_RESOURCES = "read_my_resources";
    private static String KEY_READ_RESOURCES = "read_resources";
    private static String KEY_POST_RESOURCES = "post_resources";
    private static String NO_VALUE = "-1";

    private Context context;
    private String accessToken = null;
    private long expirationTime = -1L;

    public SessionStore(Context context, String clientId, ArrayList<String> scopes) {
        this.context = context;
        restoreSession(clientId, scopes);
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public void saveSession(String clientId, ArrayList<String> scopes, String accessToken, long expiresIn) {
        // For example, expiresIn 3600 at current time T gives T + 3,600,000 milliseconds.
        long expirationTime = System.currentTimeMillis() + expiresIn * 1000;
        writeSession(clientId, scopes, accessToken, expirationTime);
    }

    public synchronized boolean isValid() {
        // A session is valid only with a non-empty token and an expiry still ahead of the clock;
        // the default of -1 counts as expired.
        return accessToken != null
                && (!accessToken.equals(""))
                && (expirationTime > System.currentTimeMillis());
    }

    private synchronized void writeSession(String clientId, ArrayList<String> scopes, String accessToken, long expirationTime) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putString(KEY_CLIENT_ID, clientId);
        // With null scopes, the stored permission flags keep their earlier values.
        if (scopes != null) {
            putPermission(editor, scopes, KEY_READ_MY_RESOURCES);
            putPermission(editor, scopes, KEY_READ_RESOURCES);
            putPermission(editor, scopes, KEY_POST_RESOURCES);
        }
        try {
            String cipherText = TokenCipher.encrypt(context, accessToken.getBytes("UTF-8"));
            editor.putString(KEY_ACCESS_TOKEN, cipherText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        editor.putLong(KEY_EXPIRATION_TIME, expirationTime);
        // commit writes synchronously; the in-memory fields below are set whatever commit returns.
        editor.commit();

        this.accessToken = accessToken;
        this.expirationTime = expirationTime;
    }

    private void putPermission(SharedPreferences.Editor editor, ArrayList<String> scopes, String permission) {
        // Only the three known permission names are recorded, and other scope strings leave the
        // stored flags unchanged.
        if (scopes.contains(permission)) {
            editor.putBoolean(permission, true);
        } else {
            editor.putBoolean(permission, false);
        }
    }

    private synchronized void restoreSession(String clientId, ArrayList<String> scopes) {
        SharedPreferences pref = null;
        try {
            pref = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (NullPointerException e) {
            throw e;
        }
        // A stored session is reused only for the same client and the same set of scopes
        if (pref != null
                && clientId.equals(pref.getString(KEY_CLIENT_ID, ""))
                && isPermissionMatching(pref, scopes, KEY_READ_MY_RESOURCES)
                && isPermissionMatching(pref, scopes, KEY_READ_RESOURCES)
                && isPermissionMatching(pref, scopes, KEY_POST_RESOURCES)) {
            String accessToken = pref.getString(KEY_ACCESS_TOKEN, "");
            this.accessToken = TokenCipher.decrypt(context, accessToken);
            // A missing expiry reads as -1, which isValid treats as expired.
            expirationTime = pref.getLong(KEY_EXPIRATION_TIME, -1L);
        }
    }

    private boolean isPermissionMatching(SharedPreferences pref, ArrayList<String> scopes, String permission) {
        // A flag matches when it is set both in prefs and in scopes, or in neither; for example, a
        // stored true with scopes lacking the name returns false.
        if (pref.getBoolean(permission, false)) {
            if (scopes.contains(permission)) {
                return true;
            }
            return false;
        }
        return !scopes.contains(permission);
    }
}
