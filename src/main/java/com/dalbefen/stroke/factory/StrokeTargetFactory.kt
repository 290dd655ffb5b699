/*
 * Returns a new BrushCore as the StrokeTarget on every call.
 */
package com.dalbefen.stroke.factory

import com.dalbefen.BrushCore
import com.dalbefen.stroke.StrokeTarget

class StrokeTargetFactory {
    fun create(): StrokeTarget {
        return BrushCore()
    }
}
