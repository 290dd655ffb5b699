/*
 * Paints a fixed decorative pattern: a black fill, then one filled circle for each point in a list
 * of fractional positions. draw scales each point by the given width and height, so the pattern
 * stretches with the canvas. The circle's radius and color both come from the point's own
 * coordinates, so the output depends only on the canvas size.
 */
package com.dalbefen.viewelements.silkdrawview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import kotlin.math.min

class CircleBackground {
    private val points = listOf(
            PointF(0.2f, 0.3f),
            PointF(0.9f, 0.1f),
            PointF(0.7f, 0.2f),
            PointF(0.5f, 0.6f),
            PointF(0.9f, 0.7f),
            PointF(0.2f, 0.65f),
            PointF(0.8f, 0.47f),
            PointF(0.42f, 0.17f),
            PointF(0.74f, 0.84f),
            PointF(0.63f, 0.53f),
            PointF(0.3f, 0.42f),
            PointF(0.2f, 0.98f),
            PointF(0.3f, 0.35f),
            PointF(0.35f, 0.2f),
            PointF(0.3f, 0.1f),
            PointF(0.3f, 0.6f),
            PointF(0.12f, 0.5f),
            PointF(0.73f, 0.68f),
            PointF(0.3f, 0.42f),
            PointF(0.3f, 0.23f),
            PointF(0.3f, 0.63f),
            PointF(0.86f, 0.69f),
            PointF(0.3f, 0.72f),
            PointF(0.33f, 0.4f),
            PointF(0.92f, 0.6f),
            PointF(0.42f, 0.7f),
            PointF(0.45f, 0.2f),
            PointF(0.05f, 0.8f),
            PointF(0.4f, 0.9f)
    )

    fun draw(canvas: Canvas, width: Int, height: Int) {
        canvas.drawColor(Color.BLACK)
        for (point in points) {
            val x1 = point.x
            val y1 = point.y
            val x: Float = x1 * width
            val y: Float = y1 * height
            // Radius grows with the smaller coordinate; for (0.9, 0.7) on a 1000x500 canvas it is
            // 500 * 0.7 / 5 = 70.
            val radius: Float = min(width, height) * min(x1, y1) / 5
            canvas.drawCircle(x, y, radius, Paint().apply {
                // Red follows x, green follows y and blue their product; (0.9, 0.7) gives rgb(229,
                // 178, 160).
                color = Color.rgb((x1 * 255).toInt(), (y1 * 255).toInt(),
                        (255 * x1 * y1).toInt())
            })
        }
    }
}
