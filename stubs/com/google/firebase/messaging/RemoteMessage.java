// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by any registry): members the
// app calls. Built from a delivered intent's extras; it carries a notification when the extras hold
// a notification title or body, otherwise it is data-only (getNotification() is null).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    public static final String EXTRA_TITLE = "notification.title";
    public static final String EXTRA_BODY = "notification.body";

    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        boolean hasNotification = extras != null && (extras.containsKey(EXTRA_TITLE) || extras.containsKey(EXTRA_BODY));
        notification = hasNotification ? new Notification(extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY)) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
