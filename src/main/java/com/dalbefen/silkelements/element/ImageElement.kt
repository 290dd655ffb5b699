/*
 * Element that draws a photo bitmap, fitting it to the renderer during prepare. prepare may rotate
 * the bitmap by 90 degrees either way to match screen orientation, then stretches it to the
 * renderer size. draw paints whatever bitmap prepare left, and release passes that bitmap to
 * CanvasCache.saveBitmap.
 */
package com.dalbefen.silkelements.element

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.Surface
import com.branerio.ui.activity.CanvasCache
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.Renderer

class ImageElement(private var bitmap: Bitmap): BaseElement() {

    override fun draw(canvas: Canvas, matrix: Matrix) {
        canvas.drawBitmap(bitmap, matrix, null)
    }

    override fun prepare(renderer: Renderer) {
        val screenSize = Utils.getScreenSize()
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height

        var rotation = 0

        // The checks run in order and later ones override: a square bitmap on a display rotated 90
        // degrees turns -90, while a 1920x1080 bitmap on a portrait screen (x < y) turns 90.
        if (AppUtils.getDisplayRotation() == Surface.ROTATION_90 && bmpWidth == bmpHeight)      { rotation = -90 }
        if (bmpWidth > bmpHeight && screenSize.x < screenSize.y)                                { rotation =  90 }
        if (bmpWidth < bmpHeight && screenSize.x > screenSize.y) 															{ rotation = -90 }
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        val rendererSize = renderer.size
        val rendererWidth = rendererSize.width
        val rendererHeight = rendererSize.height
        // Stretching ignores aspect ratio, so the result matches the renderer's width and height
        // exactly.
        if (bmpWidth != rendererWidth || bmpHeight != rendererHeight)
            bitmap = Bitmap.createScaledBitmap(bitmap, rendererWidth, rendererHeight, false)
    }

    /**
     * Make sure that the bitmap is saved
     */
    override fun release() {
        CanvasCache.saveBitmap(bitmap)
    }
}
