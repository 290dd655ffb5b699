/*
 * Draws silk paths, soft eraser dots and decorations onto the assigned canvas, and does nothing
 * while canvas is null. Paths are built on one shared Path: call resetPath, then addCircle, moveTo
 * or quadTo, then stroke or fill. When an extra mode is set, each path and decoration is drawn
 * once normally and then passed to it for another render.
 */
package com.dalbefen.silkelements

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.decoration.Decoration
import com.dalbefen.silkelements.decoration.DecorationBitmapCache
import com.dalbefen.silkelements.extramode.ExtraMode
import kotlin.math.sqrt

class SilkDrawer(ctx: Context) {
    companion object {
    }

    private val decorationDrawer = DecorationBitmapCache(ctx.resources)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint()
    /**
     * DST_OUT removes destination pixels in proportion to the dot's alpha, so drawDot erases
     * rather than paints.
     */
    private val erasePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    private val matrix = Matrix()
    private val path = Path()
    private var shader: Shader? = null
    /**
     * Starts at the scale-1 size until setScale changes it.
     */
    private var brushSize =  computeBaseSize()
    private var scale = 1f

    var canvas: Canvas? = null
    var extraMode: ExtraMode? = null

    fun resetPath() { path.reset() }
    fun stroke(color: Int, alpha: Int, additive: Boolean) = drawPath(path, false, color, alpha, additive)
    fun fill(color: Int, alpha: Int, additive: Boolean) = drawPath(path, true, color, alpha, additive)

    private fun drawPath(path: Path, fill: Boolean, color: Int, alpha: Int, additive: Boolean){
        // A new xfermode is built on each call: ADD sums the channels for additive silk, and
        // SRC_OVER blends normally.
        circlePaint.xfermode = PorterDuffXfermode(
            if(additive) PorterDuff.Mode.ADD
            else PorterDuff.Mode.SRC_OVER
        )
        circlePaint.color = color
        // Alpha is set after colour because setting the colour also replaces the alpha.
        circlePaint.alpha = alpha

        if(fill) {
            circlePaint.style = Paint.Style.FILL_AND_STROKE
            this.path.fillType = Path.FillType.WINDING
        }else
            circlePaint.style = Paint.Style.STROKE

        canvas?.matrix?.reset()
        canvas?.drawPath(path, circlePaint)
        extraMode?.render(this) { canvas?.drawPath(path, circlePaint) }
    }

    fun addCircle(cx: Float, cy: Float, radius: Float){
        path.addCircle(cx, cy, radius, Path.Direction.CCW)
    }

    fun moveTo(x: Double, y: Double){
        path.moveTo(x.toFloat(), y.toFloat())
    }

    fun quadTo(x1: Double, y1: Double, x2: Double, y2: Double){
        path.quadTo(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat())
    }

    fun drawInterpolatedLine(x1: Float, y1: Float, x2: Float, y2: Float) {
        canvas?.setMatrix(Matrix())
        // Determine the minimum distance between stroke sample points
        val dist2 = brushSize / 4 // Minimum distance between sample points
        val dx = x2 - x1  // Distance on the X axis
        val dy = y2 - y1  // Distance on the Y axis
        // Calculate the will-be length
        val len = sqrt((dx * dx + dy * dy).toDouble())
        // "Jump" from one sample to another while len > minimum
        if (len > dist2) {
            // E.g. brushSize 40 and a 30×40 move give len 50, spacing 10 and to 5, so dots fall at
            // 1/5 to 4/5 of the way and neither endpoint is stamped.
            val to = (len / dist2).toInt()
            for (i in 1 until to) { // Skip the first point
                val step = i.toFloat()
                val posX = dx * step / to + x1
                val posY = step * dy / to + y1
                drawDot(posX, posY, brushSize)
            }
        } else {
            // Short moves stamp a single dot at the start point.
            drawDot(x1, y1, brushSize)
        }
    }

    private fun drawDot(x: Float, y: Float, radius: Float) {
        matrix.setTranslate(x, y)
        // The gradient is centred at 0,0, so translating it keeps each dot's soft centre on x, y;
        // until setScale runs, shader is null.
        shader?.setLocalMatrix(matrix)
        erasePaint.shader = shader
        canvas?.drawCircle(x, y, radius, erasePaint)
    }

    private fun scaleToBrush(f: Float) = computeBaseSize() * f

    private fun computeBaseSize(): Float{
        val size = Utils.getScreenSize()
        val mult = if(Utils.isPortrait()) size.x else size.y
        // E.g. 1080 pixels gives a base size of 75.6.
        return mult * 0.07f
    }

    fun setScale(scale: Float) {
        this.scale = scale
        brushSize = scaleToBrush(scale)
        // The gradient is rebuilt so that its radius matches the new brush size.
        shader = createGradientShader(brushSize)
    }

    private fun createGradientShader(f: Float): RadialGradient {
        // The centre colour fades to transparent at radius f, the same radius drawDot uses, so the
        // mirrored tiling beyond it is not reached.
        return RadialGradient(0f, 0f, f, Color.parseColor("#44000000"), Color.TRANSPARENT, Shader.TileMode.MIRROR)
    }

    fun drawDecoration(decoration: Decoration) {
        val b = decorationDrawer.getBitmap(decoration, decoration.scale)
        bitmapPaint.setAlpha(0xff)
        // Subtracting half the bitmap's size centres the decoration on its position.
        val pX = decoration.posX.toFloat() - b.width / 2
        val pY = decoration.posY.toFloat() - b.height / 2
        val drawAction = { canvas?.drawBitmap(b, pX, pY, bitmapPaint) }
        drawAction()
        extraMode?.render(this) { drawAction() }
    }
}
