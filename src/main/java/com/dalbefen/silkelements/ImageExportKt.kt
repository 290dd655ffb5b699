/*
 * Copies the controller renderer's bitmap onto a target bitmap at the origin with filtering, then
 * crops the result to a square and saves it to the file.
 */
package com.dalbefen.silkelements

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.branerio.util.cropToSquare
import com.branerio.util.saveBitmap
import java.io.File

fun SilkController.exportImage(imageFile: File, bitmap: Bitmap?) {
    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    // A new target takes the state's size and uses RGB_565, which has no alpha channel.
    val bitmap = bitmap ?: Bitmap.createBitmap(state.width, state.height, Bitmap.Config.RGB_565) // Reuse the same bitmap
    Canvas(bitmap).drawBitmap(renderer.bitmap, 0f, 0f, paint)
    bitmap.cropToSquare().saveBitmap(imageFile)
}
