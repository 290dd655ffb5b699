// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by any registry): members the
// app calls. A message without a notification payload.
package com.google.firebase.messaging;

public final class RemoteMessage {

    public Notification getNotification() {
        return null;
    }

    public static class Notification {

        public String getTitle() {
            return null;
        }

        public String getBody() {
            return null;
        }
    }
}
