/*
 * Delivers a stored notification once. Each subscription pushes any saved notification into a
 * shared BehaviorSubject and passes a value only while storage still holds one. Storage is cleared
 * as the value is emitted, so later replays of the same value are filtered out.
 */
package com.branerio.feature.notification

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NotificationRepository : NotificationProvider {

    private val notificationSubject = BehaviorSubject.create<Notification2>()
    private val storage = NotificationPrefs()

    override fun observeNotifications(): Observable<Notification2> {
        return Observable.defer {
            storage.loadNotification()?.let { notificationSubject.onNext(it) }
            notificationSubject.hide()
        }
            .filter { storage.loadNotification() != null }
            .doOnNext { storage.saveNotification(null) }
    }

}
