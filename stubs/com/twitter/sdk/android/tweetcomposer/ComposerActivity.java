// Stand-in for Twitter Kit (not served by any registry): members the app calls. Sign-in is cancelled.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterSession;

/**
 * This activity shows nothing, and Builder ignores the session, which Twitter Kit requires before
 * createIntent.
 */
public class ComposerActivity extends Activity {
    public static class Builder {
        private final Intent intent;
        private String text = "";

        public Builder(Context context) {
            intent = new Intent(context, ComposerActivity.class);
        }

        public Builder session(TwitterSession session) {
            return this;
        }

        public Builder image(Uri uri) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            for (String hashtag : hashtags) {
                text = text + " " + hashtag;
            }
            return this;
        }

        public Intent createIntent() {
            return intent.putExtra(Intent.EXTRA_TEXT, text);
        }
    }
}
