/*
 * Persists at most one pending notification as two string entries in a private shared-preferences
 * file named Notifications.
 */
package com.branerio.feature.notification

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class NotificationPrefs : BasePrefs(
    SilkApplication.getInstance().getSharedPreferences(
        "Notifications",
        Context.MODE_PRIVATE)
) {

    /**
     * Passing null removes both keys, which makes loadNotification return null afterwards.
     */
    fun saveNotification(notification: Notification2?) {
        if (notification == null) {
            remove(PREFS_TITLE)
            remove(PREFS_BODY)
        } else {
            putValue(PREFS_TITLE, notification.getTitleText())
            putValue(PREFS_BODY, notification.getBodyText())
        }
    }

    fun loadNotification(): Notification2? {
        val title = getString(PREFS_TITLE)
        val body = getString(PREFS_BODY)
        // Both parts must be non-empty, so a stored title without a body, or a body without a
        // title, yields null.
        return if (title.isNotEmpty() && body.isNotEmpty()) Notification2(title, body) else null
    }

    companion object {
        private const val PREFS_TITLE = "PREFS_TITLE"
        private const val PREFS_BODY = "PREFS_BODY"
    }

}
