/*
 * Keeps one integer counter per counterKey, each in its own preferences file, and reads an unset
 * counter as 0.
 */
package com.branerio.manager.prefs

import android.content.Context
import com.dalbefen.SilkApplication

open class CounterPrefs(private val counterKey: String) :
    BasePrefs(SilkApplication.getInstance().getSharedPreferences("CounterPref_$counterKey", Context.MODE_PRIVATE)) {

    fun getCount(): Int {
        return getInt(EXTRA_VALUE + counterKey)
    }

    fun setCount(value: Int) {
        putValue(EXTRA_VALUE + counterKey, value)
    }

    /**
     * Returns the value read back after the committed write, so an unset counter returns 1.
     */
    fun increment(): Int {
        setCount(getCount() + 1)
        return getCount()
    }

    companion object {
        private const val EXTRA_VALUE = "EXTRA_VALUE\\_"
    }
}
