/*
 * Wraps a SharedPreferences instance with typed getters and one putValue writer that picks the
 * editor call from the value's runtime type. putValue and remove commit synchronously, each on a
 * fresh editor. Lists are stored as string sets, so getStringList returns them with duplicates
 * dropped and no guaranteed order.
 */
package com.branerio.manager.prefs

import android.content.SharedPreferences

/**
 * Basic storage
 * Possible to override default [SharedPreferences]
 */
open class BasePrefs(private val prefs: SharedPreferences) : PrefsAccessor {

    override fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    override fun getBool(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        // The stored value can come back null, so the default is returned in that case too.
        return prefs.getString(key, defValue) ?: defValue
    }

    open fun getStringList(key: String): List<String> {
        return prefs.getStringSet(key, emptySet())?.toList().orEmpty()
    }

    override fun putValue(key: String, value: Any) {
        with(edit()) {
            // Types not listed here, such as Double, match no branch, so nothing is written,
            // though commit still runs.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                is List<*> -> writeList(this, key, value)
            }
            commit()
        }
    }

    private fun writeList(editor: SharedPreferences.Editor, key: String, value: List<*>) {
        // An empty list deletes the key through remove, which commits its own editor before
        // putValue commits this one.
        if (value.isEmpty()) {
            remove(key)
            return
        }
        val first = value[0]!!
        val type = first.javaClass
        // A list of one element type is stored only if it holds strings;
        // a mixed list is stored as the string forms of its elements
        if (value.size == value.filterIsInstance(type).size) {
            when (first) {
                is String -> writeStringSet(editor, key, value as List<String>)
            }
            return
        }
        // For [1, "x"] the first element is an Integer and only one of two elements matches, so
        // {"1", "x"} is stored.
        writeStringSet(editor, key, value.map { it.toString() })
    }

    private fun writeStringSet(editor: SharedPreferences.Editor, key: String, value: List<String>) {
        editor.putStringSet(key, value.toSet())
    }

    open fun remove(key: String) {
        edit().remove(key).commit()
    }

    fun clear() {
        // Unlike remove, clearing is applied asynchronously.
        edit().clear().apply()
    }

    private fun edit(): SharedPreferences.Editor {
        return prefs.edit()
    }

    open fun contains(key: String): Boolean {
        return prefs.contains(key)
    }


}
