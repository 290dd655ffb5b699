/*
 * Contract for a stream of notifications that subscribers can observe.
 */
package com.branerio.feature.notification

import io.reactivex.Observable

interface NotificationProvider {

    fun observeNotifications(): Observable<Notification2>

}
