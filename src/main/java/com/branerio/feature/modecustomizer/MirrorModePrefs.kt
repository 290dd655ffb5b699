/*
 * Keeps the mirrors amount under one key in a private shared preferences file; reads return 1 when
 * nothing is saved, which matches arc progress 0.
 */
package com.branerio.feature.modecustomizer

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class MirrorModePrefs : BasePrefs(SilkApplication.getInstance().getSharedPreferences("MirrorModePrefs",
        Context.MODE_PRIVATE)) {

    companion object {

        private const val PREFS_MIRRORS_AMOUNT = "PREFS_MIRRORS_AMOUNT"
    }

    val mirrorsAmount: Int
        get() = getInt(PREFS_MIRRORS_AMOUNT, 1)

    fun saveMirrorsAmount(mirrors: Int) {
        putValue(PREFS_MIRRORS_AMOUNT, mirrors)
    }
}
