// Stand-in for Google Play services (not served by any registry): members the app calls.
package com.google.android.gms.common;

import android.content.Context;

/** Play services are missing here: SERVICE_MISSING (1). */
public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }
}
