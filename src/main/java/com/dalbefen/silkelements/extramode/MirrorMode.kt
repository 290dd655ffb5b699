/*
 * Draws rotational symmetry: render repeats the caller's draw action under rotations about the
 * canvas centre, then the base render resets the matrix. The mirror count goes into the JSON and
 * is part of equality.
 */
package com.dalbefen.silkelements.extramode

import android.graphics.Matrix
import com.dalbefen.silkelements.SilkDrawer
import org.json.JSONObject

class MirrorMode(private var mirrors: Int = 1) : ExtraMode(ExtraModeType.MIRROR) {

    // Runs the action once for each rotated copy around the canvas centre, then restores the identity matrix
    override fun render(silkCanvas: SilkDrawer, action: () -> Unit) {
        val canvas = silkCanvas.canvas
        // A null canvas gives a size of 0 and skips setMatrix, but the action still runs for each
        // copy.
        val width = canvas?.width ?: 0
        val height = canvas?.height ?: 0
        val centerX = width / 2f
        val centerY = height / 2f
        // With 4 mirrors the step is 90°, so the copies are drawn at 90°, 180° and 270°.
        val angle = 360f / mirrors
        // Starts at 1, so this loop never draws a 0° copy; with mirrors = 1 or fewer it does
        // nothing.
        for (i in 1 until mirrors) {
            canvas?.setMatrix(Matrix().apply { setRotate(i * angle, centerX, centerY) })
            action()
        }
        super.render(silkCanvas, action)
    }

    override fun toJson(): JSONObject =
        super.toJson()
            .put("mirrors", mirrors)

    override fun equals(other: Any?): Boolean {
        return other is MirrorMode && super.equals(other) && other.mirrors == this.mirrors
    }

    companion object {

    }
}
