/*
 * Exposes brushes as an RxJava Observable for subscribers.
 */
package com.dalbefen.misc.music

import com.dalbefen.brushes.Brush
import io.reactivex.Observable

interface BrushSource {
    fun observeBrushes(): Observable<Brush>
}
