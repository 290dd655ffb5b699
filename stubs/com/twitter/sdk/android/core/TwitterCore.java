// Stand-in for Twitter Kit (not served by any registry): members the app calls. Sign-in is cancelled.
package com.twitter.sdk.android.core;

/** No one is ever signed in. */
public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return () -> null;
    }
}
