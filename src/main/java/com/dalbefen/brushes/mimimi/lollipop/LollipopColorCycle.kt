/*
 * Holds a hue position and maps it to a color by interpolating across the lollipop palette
 * resource.
 */
package com.dalbefen.brushes.mimimi.lollipop

import com.qualaza.R
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.ColorInterpolator

class LollipopColorCycle {
    var hue: Float = 0f
    private val palette = AppUtils.getColorArray(R.array.lollipop2_colors).toIntArray()

    fun currentColor(): Int {
        return ColorInterpolator.interpolate(hue, *palette)
    }

    // call this every time.
    fun stepHue(): Float {
        // Adds 0.1 and wraps past 1, so 10 steps make a full cycle; e.g. 0.95 becomes about 0.05.
        hue = ((hue + 0.1) % 1).toFloat()
        return hue
    }

    companion object {
    }
}
