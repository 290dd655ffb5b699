// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (not served by any registry): the
// base the app extends. There is no push service here, so no token is ever issued or refreshed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
