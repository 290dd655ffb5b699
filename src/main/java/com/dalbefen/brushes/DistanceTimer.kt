package com.dalbefen.brushes

import kotlin.math.sqrt

/**
 * Throttles execution by distance. The distance is scaled with
 * the brush size, so that at lower size we can execute more frequently
 *
 */
class DistanceTimer {
    private var distance = 0.0
    private var scale = 1f
    private var interval = 10

    fun setScale(scale: Float) {
        this.scale = scale
    }

    fun setInterval (interval: Int) {
        this.interval = interval
    }

    /**
     * Adds the step length and fires once the total exceeds interval*scale, dropping any
     * remainder; interval 10 at scale 0.5 fires after more than 5 units.
     */
    fun tick(x: Double, y: Double, dx: Double, dy: Double): Boolean {
        val step = sqrt(dx * dx + dy * dy)
        distance+= step
        val th = interval * scale
        if (distance > th) {
            distance = 0.0
            return true
        }
        return false
    }

    /**
     * Interval is kept; only distance and scale go back to defaults.
     */
    fun reset() {
        distance = 0.0
        scale = 1f
    }


}
