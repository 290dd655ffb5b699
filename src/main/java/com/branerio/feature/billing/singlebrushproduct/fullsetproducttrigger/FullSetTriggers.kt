/*
 * Keeps whether the full-set popup was already shown in the private FullSetPopupShowState
 * preferences file. FullSetPopupController reads it to stop offering the popup once it is set to
 * true.
 */
package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

import android.content.Context
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

object FullSetTriggers : BasePrefs(SilkApplication.getInstance().getSharedPreferences("FullSetPopupShowState", Context.MODE_PRIVATE)) {
    @JvmStatic
    fun setShown(shown : Boolean) = putValue(PREF_FULL_SET_POPUP_SHOWN, shown)

    @JvmStatic
    fun isShown() = getBool(PREF_FULL_SET_POPUP_SHOWN)

    private const val PREF_FULL_SET_POPUP_SHOWN = "PREF_FULL_SET_POPUP_SHOWN"
}
