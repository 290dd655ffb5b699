/*
 * Element that paints the whole canvas black and needs no preparation.
 */
package com.dalbefen.silkelements.element

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.branerio.ui.activity.CanvasCache
import com.dalbefen.silkelements.Renderer

class BlackBackground(): BaseElement() {

    /**
     * The matrix is unused because a solid fill covers the full canvas regardless of transform.
     */
    override fun draw(canvas: Canvas, matrix: Matrix) {
        canvas.drawColor(Color.BLACK)
    }

    /**
     * Clear the cached texture and bitmap
     */
    override fun release() {
        CanvasCache.setTexture(null)
        CanvasCache.saveBitmap(null)
    }
    override fun prepare(renderer: Renderer) { }
}
