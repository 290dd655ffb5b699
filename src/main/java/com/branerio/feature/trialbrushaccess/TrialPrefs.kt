package com.branerio.feature.trialbrushaccess

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

/**
 * All trial keys live in their own private preferences file.
 */
class TrialPrefs : BasePrefs(SilkApplication.getInstance().getSharedPreferences("TrialAccessPrefs", Context.MODE_PRIVATE)) {

    var timeLeft: Long
        get() = getLong("PREFS_TRIAL_TIME_LEFT")
        set(value) = putValue("PREFS_TRIAL_TIME_LEFT", value)

    // The first read stores the current time as the activation date.
    var activationDate: Long
        get() {
            if (!contains("PREF_TRIAL_ACTIVATION_DATE")) {
                putValue("PREF_TRIAL_ACTIVATION_DATE", System.currentTimeMillis())
            }
            return getLong("PREF_TRIAL_ACTIVATION_DATE")
        }
        set(value) = putValue("PREF_TRIAL_ACTIVATION_DATE", value)

    /**
     * Counts scheduled pushes; TrialManager picks the next push delay from it and resets it when a
     * trial starts.
     */
    var useCount: Int
        get() = getInt("PREFS_TRIAL_USE_NUM")
        set(value) = putValue("PREFS_TRIAL_USE_NUM", value)

    // Captured once on creation, before the activation date is first written.
    val isNotActivated: Boolean = !contains("PREF_TRIAL_ACTIVATION_DATE")
}
