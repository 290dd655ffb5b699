/*
 * Static helpers for the implicit-grant flow. They build query strings, make a random state value,
 * pull the access token and its lifetime out of a redirect URL's fragment into the session store,
 * parse error redirects, and post errors to a listener on the main thread. AuthClient uses
 * handleImplicitRedirect. The WithState variant also requires the returned state to equal the one
 * given.
 */
package com.samsung.android.penup.internal.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.penup.ApiError;
import com.samsung.android.penup.AuthConfig;
import com.samsung.android.penup.internal.session.SessionStore;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class AuthHelper {
    /**
     * Joins with '+', unlike the space used by AuthClient, e.g. [a, b] gives "a+b"; null or empty
     * gives an empty result.
     */
    public static String joinScopes(ArrayList<String> scopes) {
        StringBuilder joined = new StringBuilder();
        if (scopes == null || scopes.size() == 0) return joined.toString();
        Iterator<String> it = scopes.iterator();
        while (it.hasNext()) {
            joined.append(it.next());
            joined.append("+");
        }
        joined.deleteCharAt(joined.length() - 1);
        return joined.toString();
    }

    /**
     * Every pair ends with '&', so "k" and "v" append "k=v&".
     */
    public static void appendParam(StringBuilder sb, String key, String value) {
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
    }

    public static String generateState() {
        try {
            Random random = new SecureRandom();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(Integer.valueOf(random.nextInt(10000000)).toString().getBytes("UTF-8"));
            byte[] r = md.digest();
            StringBuffer hd = new StringBuffer();
            for (int i = 0; i < r.length; ++i) {
                // toHexString drops leading zeros, so a byte 0x0a adds the single character "a"
                // and the result length can vary.
                hd.append(Integer.toHexString(r[i] & 0xFF));
            }
            return hd.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean handleImplicitRedirectWithState(String redirectURL, String state, AuthConfig config) {
        // The token parameters are carried in the URL fragment
        String[] params = redirectURL.split("#")[1].split("&");
        boolean stateValid = false;
        String accessToken = null;
        long expiresIn = -1;

        // Keys are matched by substring, and the first matching branch wins; a matched parameter
        // without '=' makes split()[1] throw.
        for (String p : params) {
            if (p.contains("access_token")) {
                accessToken = p.split("=")[1];
            } else if (p.contains("expires_in")) {
                expiresIn = Long.parseLong(p.split("=")[1]);
            } else if (p.contains("state")) {
                String returnState = p.split("=")[1];
                stateValid = returnState.equals(state);
            }
        }

        // All three are required, so a wrong or missing state, a missing token, or expiresIn still
        // at -1 returns false without saving.
        if (stateValid && accessToken != null && expiresIn != -1) {
            SessionStore session = config.getSession();
            session.saveSession(config.getClientId(), config.getScopes(), accessToken, expiresIn);
            return true;
        }
        return false;
    }

    public static boolean handleImplicitRedirect(String redirectURL, AuthConfig config) {
        // For a fragment "access_token=abc&expires_in=3600" this yields token "abc" and 3600
        // seconds; a URL without '#' throws ArrayIndexOutOfBoundsException here.
        String[] params = redirectURL.split("#")[1].split("&");
        String accessToken = null;
        long expiresIn = -1;

        for (String p : params) {
            if (p.contains("access_token")) {
                accessToken = p.split("=")[1];
            } else if (p.contains("expires_in")) {
                expiresIn = Long.parseLong(p.split("=")[1]);
            }
        }

        if (accessToken != null && expiresIn != -1) {
            SessionStore session = config.getSession();
            // expiresIn is passed in seconds, and SessionStore converts it to an absolute expiry
            // time.
            session.saveSession(config.getClientId(), config.getScopes(), accessToken, expiresIn);
            return true;
        }
        return false;
    }

    public static ApiError parseError(String redirectURL) {
        Uri uri = Uri.parse(redirectURL);
        // parseInt throws NumberFormatException if the code parameter is missing or not numeric.
        int code = Integer.parseInt(uri.getQueryParameter("code"));
        String errorMsg = uri.getQueryParameter("message");
        return new ApiError(code, errorMsg);
    }

    public static void notifyError(final AuthConfig.AuthListener listener, final int errorCode, final String errorMessage) {
        // Posting keeps onError on the main thread, whichever thread reported the error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ApiError error = new ApiError(errorCode, errorMessage);
                listener.onError(error);
            }
        });
    }
}
