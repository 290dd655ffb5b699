/*
 * Holds one stroke piece: a fixed position, brush settings and layer, plus mutable fields that are
 * set after construction.
 */
package com.dalbefen.trackgeneration

import com.dalbefen.brushes.Brush
import com.dalbefen.silkelements.extramode.ExtraMode

class StrokeSegment(
    private val x: Int, val y: Int, val brushInfo: BrushInfo, val layer: Int
) {
    var index: Int = 0
    var brush: Brush? = null
    var scale: Float = 1.0f
    var count: Int = 0
    var mode: ExtraMode? = null
}
