package com.branerio.feature.notification

import io.reactivex.h
import io.reactivex.subjects.a_2

/**
 * The stream below reads the stored notification and saves null, which removes both stored keys.
 */
class NotificationRepository : NotificationProvider {

    private val notificationSubject = a_2.j<Notification2>()
    /**
     * Backed by the "Notifications" preferences file, so stored values outlive this instance.
     */
    private val storage = NotificationPrefs()

    override fun observeNotifications(): h<Notification2> {
        return notificationSubject
            .d()
            .a { storage.loadNotification() != null }
            .b { storage.saveNotification(null) }
    }

}
