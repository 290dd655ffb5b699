/*
 * Maps a ratio to a tempo through fixed steps, each including its upper bound: 40 at or below 1,
 * rising to 260 above 125.
 */
package com.dalbefen.misc.music

import com.dalbefen.misc.Utils

class SpeedTempo : TempoCalculator {
    private val SMALLEST_SCREEN_SIDE: Int =
            Math.min(Utils.getScreenSize().x, Utils.getScreenSize().y)

    /**
     * For example, a ratio of 5 falls in (4, 6] and gives 75.
     */
    override fun tempoFor(ratio: Float): Int = when {
        ratio <= 1f -> 40
        ratio > 1f && ratio <= 2f -> 50
        ratio > 2f && ratio <= 4f -> 60
        ratio > 4f && ratio <= 6f -> 75
        ratio > 6f && ratio <= 10f -> 90
        ratio > 10f && ratio <= 15f -> 100
        ratio > 15f && ratio <= 20f -> 110
        ratio > 20f && ratio <= 30f -> 135
        ratio > 30f && ratio <= 45f -> 170
        ratio > 45f && ratio <= 65f -> 190
        ratio > 65f && ratio <= 90f -> 210
        ratio > 90f && ratio <= 125f -> 240
        else -> 260
    }
}
