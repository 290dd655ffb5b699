package com.dalbefen.stroke

import com.dalbefen.misc.music.GestureEvents

/**
 * Drawing sink for strokes that also receives gesture events; all coordinates are floats.
 */
interface StrokeTarget :GestureEvents {
    fun moveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun  beginStroke()
    fun endStroke()
}
