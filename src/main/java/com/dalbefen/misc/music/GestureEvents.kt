/*
 * Exposes pointer position pairs and draw start and end signals as RxJava Observables.
 */
package com.dalbefen.misc.music

import android.graphics.PointF
import io.reactivex.Observable

interface GestureEvents {
    fun pointerPositions(): Observable<Pair<PointF, PointF>>
    fun drawStarts(): Observable<Unit>
    fun drawEnds(): Observable<Unit>
}
