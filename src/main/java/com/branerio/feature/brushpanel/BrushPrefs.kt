/*
 * Stores the selected brush's name in the default app preferences under one key, with the name of
 * BrushType.NONE as the default value.
 */
package com.branerio.feature.brushpanel

import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.AppPreferences

object BrushPrefs : BasePrefs(AppPreferences.getDefaultPreferences()) {

    private const val PREFS_SELECTED_BRUSH = "PREFS_SELECTED_BRUSH_POSITION_2"
    fun getSelectedBrushName() = getString(PREFS_SELECTED_BRUSH, BrushType.NONE.getName())
    fun setSelectedBrush(brushName: String) {
        putValue(PREFS_SELECTED_BRUSH, brushName)
    }

}
