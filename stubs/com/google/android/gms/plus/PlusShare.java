// Stand-in for Google Play services (not served by any registry): members the app calls.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Builds a plain send intent with the post's text and link. */
public final class PlusShare {
    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(uri));
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId) {
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
