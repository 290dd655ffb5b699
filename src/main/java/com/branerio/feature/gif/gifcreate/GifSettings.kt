/*
 * Holds the default export settings in memory and keeps the resolution as an index into a list
 * built from the screen size. The frame rate and brush amount are stored as plain values, and
 * reset restores all three defaults.
 */
package com.branerio.feature.gif.gifcreate

import android.graphics.Point
import com.dalbefen.misc.Utils

class GifSettings : GifSettingsContract {
    override val frameRates: List<Int> = listOf(10, 15, 20, 25, 30, 60)
    /**
     * Default is frameRates[3], which is 25 fps.
     */
    override var frameRate = frameRates[3]

    override val brushAmounts: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 50, 100)
    /**
     * Default is brushAmounts[2], which is 3 brushes.
     */
    override var brushAmount = brushAmounts[2]

    override val availableResolutions: List<Point>
        get() = computeAvailableResolutions()

    override var resolution: Point
    get() = availableResolutions[resolutionId]
    set(value) {
        // indexOf compares points by value, so a point counts only if it equals one of the
        // computed sizes.
        resolutionId = availableResolutions.indexOf(value)
    }

    /**
     * Index 0 is the smallest size in the list.
     */
    private var resolutionId = 0

    companion object {
        private const val minWidth = 200
    }

    override fun makeDisplayName(displayName: String) = "${displayName}_${System.currentTimeMillis()}"

    private fun computeAvailableResolutions(): List<Point> {
        val screenSize = Utils.getScreenSize()
        // Делим экран на всё больше частей, пока сторона части не станет меньше minWidth
        var fragment = 2
        var w = 0
        var h = 0
        // Example for a 1080x1920 screen: the fragment counts 2, 3, 4, 5 give sides of 540x960
        // down to 216x384, and at 6 the width becomes 180, below 200, so the loop stops with
        // w=180, h=320, fragment=6.
        while (true) {
            w = screenSize.x / fragment
            h = screenSize.y / fragment
            if (w < minWidth || h < minWidth) break
            fragment++
        }
        // Multiples of the last part size: in the example, 180x320, 360x640 and so on up to
        // 1080x1920. Integer division can make the largest entry a little smaller than the screen.
        return (1..fragment).map { Point(w * it, it * h) }
    }


    override fun reset() {
        resolutionId = 0
        frameRate = frameRates[3]
        brushAmount = brushAmounts[2]
    }
}
