/*
 * Keeps the app-enter count in the given SharedPreferences. countAppEnter reads the current count
 * and writes it back plus one, so a stored 2 becomes 3.
 */
package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

import android.content.SharedPreferences
import com.branerio.manager.prefs.BasePrefs

class SharedPrefsAppEnterCounter(prefs: SharedPreferences) : BasePrefs(prefs), FullSetTrigger {
    override fun countAppEnter() = putValue(PREF_APP_ENTER_COUNT, getEnterCount() + 1)

    override fun getEnterCount() = getInt(PREF_APP_ENTER_COUNT)


    companion object {

        private const val PREF_APP_ENTER_COUNT = "PREF_APP_ENTER_COUNT"
    }
}
