package com.dalbefen.misc.music

import android.graphics.PointF
import io.reactivex.h

interface GestureEvents {
    /**
     * Each item carries two points as a pair.
     */
    fun pointerPositions(): h<Pair<PointF, PointF>>
    fun drawStarts(): h<Unit>
    fun drawEnds(): h<Unit>
}
