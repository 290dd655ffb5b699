/*
 * Delivers three Firebase messaging intents to SilkMessagingService under Robolectric and checks
 * what the shadow NotificationManager holds after each one. A data-only message posts nothing, and
 * a push then shows one notification carrying its title and text.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SilkMessagingServiceTest {

    @Test
    public void aPushPostsOneNotificationTitledByTheAppNameWhenEmptyAndDataOnlyIsIgnored() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // This intent has only a data key and no title or body extras, so nothing may be posted.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("offer", "brushes"));
        assertEquals(0, shadowOf(manager).size());

        deliver(push("New brushes", "Try the glow set"));
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New brushes", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try the glow set", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The count stays at one, so this push takes the first notification's place, and its empty
        // title is replaced by app_name.
        deliver(push("", "A new track"));
        assertEquals(1, shadowOf(manager).size());
        posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new track", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private static Intent push(String title, String body) {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(RemoteMessage.EXTRA_TITLE, title)
                .putExtra(RemoteMessage.EXTRA_BODY, body);
    }

    private static void deliver(Intent intent) {
        // Each push gets a fresh service, so only the NotificationManager carries state between
        // pushes. startCommand passes the intent to onStartCommand with no flags and start id 1.
        Robolectric.buildService(SilkMessagingService.class, intent).create().startCommand(0, 1);
    }
}
