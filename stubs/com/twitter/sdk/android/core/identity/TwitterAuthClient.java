// Stand-in for Twitter Kit (not served by any registry): members the app calls. Sign-in is cancelled.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Authorization cancelled"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
