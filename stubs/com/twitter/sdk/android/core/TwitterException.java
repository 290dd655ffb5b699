// Stand-in for Twitter Kit (not served by any registry): members the app calls. Sign-in is cancelled.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
