package com.dalbefen

import android.graphics.PointF
import com.dalbefen.stroke.StrokeTarget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The StrokeTarget the drawing view feeds: every lineTo becomes a segment on strokeStream, the
 * end of a stroke goes to stopStream. The same events serve the music as gesture events.
 */
class BrushCore : StrokeTarget {
    private val strokes = PublishSubject.create<Pair<PointF, PointF>>()
    private val stops = PublishSubject.create<Unit>()
    private val clears = PublishSubject.create<Unit>()
    private val starts = PublishSubject.create<Unit>()
    private val last = PointF()

    override fun strokeStream(): Observable<Pair<PointF, PointF>> = strokes.hide()

    override fun stopStream(): Observable<Unit> = stops.hide()

    override fun clearStream(): Observable<Unit> = clears.hide()

    fun clear() = clears.onNext(Unit)

    override fun beginStroke() = starts.onNext(Unit)

    override fun moveTo(x: Float, y: Float) = last.set(x, y)

    override fun lineTo(x: Float, y: Float) {
        val start = PointF(last.x, last.y)
        last.set(x, y)
        strokes.onNext(Pair(start, PointF(x, y)))
    }

    override fun endStroke() = stops.onNext(Unit)

    override fun pointerPositions(): Observable<Pair<PointF, PointF>> = strokeStream()

    override fun drawStarts(): Observable<Unit> = starts.hide()

    override fun drawEnds(): Observable<Unit> = stopStream()
}
