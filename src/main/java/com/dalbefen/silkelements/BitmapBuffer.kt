/*
 * Holds at most one bitmap, replaced on each render; width 100 and height 40 at scale 1.5 give a
 * 150×60 ARGB_8888 bitmap, with fractions truncated.
 */
package com.dalbefen.silkelements

import android.graphics.Bitmap

class BitmapBuffer {
    private var bitmap: Bitmap? = null

    @JvmOverloads
    fun renderBitmap(width: Int, height: Int, scale: Float = 1f): Bitmap {
        clear()
        bitmap = Bitmap.createBitmap((width * scale).toInt(), (height * scale).toInt(), Bitmap.Config.ARGB_8888)
        return bitmap!!
    }

    fun clear() {
        bitmap = null
    }
}
