/*
 * Declares typed reads with fallback defaults and one untyped write for a key-value store.
 */
package com.branerio.manager.prefs

interface PrefsAccessor {

    fun getInt(key: String, defValue: Int = 0): Int
    fun getBool(key: String, defValue: Boolean = false): Boolean
    fun getLong(key: String, defValue: Long = 0): Long
    fun getString(key: String, defValue: String = ""): String
    fun putValue(key: String, value: Any)
}
