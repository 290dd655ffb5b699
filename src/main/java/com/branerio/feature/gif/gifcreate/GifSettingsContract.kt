/*
 * Describes the selectable export settings, their option lists, and the export naming and reset
 * operations.
 */
package com.branerio.feature.gif.gifcreate

import android.graphics.Point

interface GifSettingsContract {
    var frameRate: Int
    var brushAmount: Int
    var resolution: Point

    val frameRates : List<Int>
    val brushAmounts: List<Int>
    val availableResolutions: List<Point>

    fun makeDisplayName(displayName: String): String
    fun reset()
}
