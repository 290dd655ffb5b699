/*
 * Holds a hue position and maps it to a color by interpolating across the rainbow palette
 * resource.
 */
package com.dalbefen.brushes.mimimi.d

import com.qualaza.R
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.ColorInterpolator

class RainbowColorCycle {
    var hue: Float = 0f
    private val palette = AppUtils.getColorArray(R.array.mimimi_rainbow_colors).toIntArray()

    fun currentColor(): Int {
        return ColorInterpolator.interpolate(hue, *palette)
    }

    // call this every time.
    fun stepHue(): Float {
        // Adds 0.01 and wraps past 1, so 100 steps make a full cycle; e.g. 0.995 becomes 0.005.
        hue = ((hue + 0.01) % 1).toFloat()
        return hue
    }

    companion object {
    }
}
