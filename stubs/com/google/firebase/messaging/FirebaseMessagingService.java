// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by any registry):
// members the app calls. There is no push service here, so no message is ever delivered.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
