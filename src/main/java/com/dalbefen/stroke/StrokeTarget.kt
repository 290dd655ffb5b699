/*
 * Target for stroke input, with calls that start, extend and end a path. It also exposes streams
 * of segments, stop events and clear events, and takes gesture events from GestureEvents.
 */
package com.dalbefen.stroke

import android.graphics.PointF
import com.dalbefen.misc.music.GestureEvents
import io.reactivex.Observable

interface StrokeTarget :GestureEvents {
    fun moveTo(x: Float, y: Float)
    fun lineTo(x: Float, y: Float)
    fun  beginStroke()
    fun endStroke()
    /**
     * Emits each segment as a pair of points.
     */
    fun strokeStream(): Observable<Pair<PointF, PointF>>
    fun stopStream(): Observable<Unit>
    fun clearStream(): Observable<Unit>
}
