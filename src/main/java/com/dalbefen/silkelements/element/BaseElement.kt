/*
 * Base for elements, giving subclasses a plain black background fill.
 */
package com.dalbefen.silkelements.element

import android.graphics.Canvas
import android.graphics.Color

abstract class BaseElement: Element2 {
    fun drawBackground(canvas: Canvas) {
        canvas.drawColor(Color.BLACK)
    }
}
