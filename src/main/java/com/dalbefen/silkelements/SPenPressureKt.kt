/*
 * Recolours or reshapes the current brush's strokes from a pressure reading, by hue, saturation or
 * lifetime and fade, depending on the mode. DEFAULT mode and eraser brushes change nothing, and a
 * reading without pressure restores the state colour or a lifetime of 250.
 */
package com.dalbefen.silkelements

import android.graphics.Color
import com.dalbefen.brushes.EraserBrush
import kotlin.math.cos

fun Renderer.applyPressure(currentSPenPressureMode: Renderer.SPenPressureMode, pressure: Boolean, pressureFactor: Float) {
    // Default: no modifications
    if (currentSPenPressureMode == Renderer.SPenPressureMode.DEFAULT) return
    // Handle each mode
    if (brush is EraserBrush) return
    val strokes = brush.silks
    when (currentSPenPressureMode) {
        Renderer.SPenPressureMode.CHANGE_HUE -> {
            strokes.forEach { stroke ->
                val color =
                    if (pressure) {
                        // The hue shifts by (pressureFactor − 0.5)·360 on a copy of the stroke's
                        // HSV; the second modulo keeps negative hues in range, e.g. hue 100 at
                        // factor 0 gives −80 % 360 = −80, then +360 and % 360 give 280.
                        Color.HSVToColor(stroke.hsv.copyOf().also { it[0] = ((it[0] + (pressureFactor - 0.5f) * 360f) % 360f + 360f) % 360f })
                    } else state.color
                stroke.applyColor(color)
            }
        }
        Renderer.SPenPressureMode.CHANGE_SATURATION -> {
            strokes.forEach { stroke ->
                val color =
                    if (pressure) {
                        // Saturation is set directly to pressureFactor.
                        Color.HSVToColor(stroke.hsv.copyOf().also { it[1] = pressureFactor })
                    } else state.color
                stroke.applyColor(color)
            }
        }
        Renderer.SPenPressureMode.THIN -> {
            strokes.forEach { stroke ->
                if (pressure) {
                    val radians = pressureFactor * kotlin.math.PI
                    // At factor 0, cos is 1, so lifetime is 27 and fade 0; at factor 1, cos is −1,
                    // giving 250 and fade 0.1.
                    stroke.lifetime = (250 / 2.25 * (1 + 0.25 - cos(radians))).toInt() // Shorter lifetime
                    stroke.setFadeAmount(0.05 * (1 - cos(radians))) // More fade
                } else stroke.lifetime = 250 // Reset the lifetime
            }
        }
        else -> {}
    }
}
