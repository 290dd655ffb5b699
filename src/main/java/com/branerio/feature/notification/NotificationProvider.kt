package com.branerio.feature.notification

import io.reactivex.h

/**
 * Lets consumers receive notifications without depending on NotificationRepository or its storage.
 */
interface NotificationProvider {

    fun observeNotifications(): h<Notification2>

}
