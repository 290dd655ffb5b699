/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * passes only messages that carry a notification payload to showNotification. showNotification
 * builds a notification titled with the payload title, or with the app name when that title is
 * empty, and posts it on the "FireBaseMessageChannel" channel. Every notification uses id 0, so a
 * new message replaces any earlier one still on screen.
 */
package com.telvirio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.qualaza.R
import com.dalbefen.misc.Utils

class SilkMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        val notification = message?.notification
        // A null message, or one with only a data payload, shows nothing.
        if (notification != null) showNotification(notification)
    }

    // Will show a Firebase powered push notification
    private fun showNotification(notification: RemoteMessage.Notification) {

        // Create the FCM notification
        val title    = if (TextUtils.isEmpty(notification.title)) getString(R.string.app_name) else notification.title
        val audioUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the channel created below, or Android O and later will not
        // show the notification.
        val builder  = NotificationCompat.Builder(this, "FireBaseMessageChannel")
                            .setSmallIcon(Utils.getNotificationIcon())
                            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                            .setContentTitle(title)
                            .setContentText(notification.body)
                            .setAutoCancel(true)
                            .setSound(audioUri)

        val notifier = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android O and later need a notification channel before notifying
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps that channel's settings, so this
            // importance only takes effect the first time.
            val channel = NotificationChannel("FireBaseMessageChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notifier.createNotificationChannel(channel)
        }

        // Show the notification
        notifier.notify(0, builder.build())

    }

}
