package com.dalbefen.brushes

import com.dalbefen.NoiseGenerator
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke
import com.dalbefen.silkelements.Renderer
import com.dalbefen.silkelements.SilkState
import com.dalbefen.silkelements.decoration.Decoration
import com.dalbefen.silkelements.extramode.ExtraMode

/**
 * Turns the segments of a stroke into points on its silks. A stroke starts with one head silk
 * (addSilk), gets every segment through drawStroke/paintElements, and on finish leaves a tail silk
 * (createSilkTail) with its last point; then all its silks fade out. Silks come from the renderer
 * (brushCore), which steps and draws them.
 */
abstract class Brush {
    abstract val brushType: BrushType
    abstract val effectSet: EffectSet
    abstract val iconRes: Int
    open val hasGlow: Boolean get() = true
    open val isAnimated: Boolean get() = false
    val name: String get() = brushType.getName()
    var isSelected = false

    lateinit var brushCore: Renderer
    lateinit var silkState: SilkState
    var mode: ExtraMode? = null

    @JvmField var glowColor = 0
    @JvmField protected var alpha = 1f
    @JvmField protected var time = 0.0
    @JvmField protected var baseWidth = 1f
    protected var silkIndex = -1
    protected var background: String? = null

    val silks: MutableList<ElasticStroke> = mutableListOf()
    val silkTails: MutableList<ElasticStroke> = mutableListOf()
    private var lastPoint: PointRecordModel? = null
    private var currentScale = 1f
    val scale: Float get() = currentScale

    open fun setScale(scale: Float) {
        currentScale = scale
    }

    /**
     * Takes the state the brush draws with; applyState() may change its colour, resetColor then
     * hands that colour to the silks.
     */
    fun applyState(state: SilkState) {
        silkState = state
        applyState()
        resetColor()
    }

    open fun applyState() {}

    open fun resetColor() {
        BrushSettings.color = silkState.getColor()
    }

    open fun createSilk(): ElasticStroke {
        val silk = brushCore.createSilk()
        silk.setColor(BrushSettings.color)
        silk.alpha = alpha
        silk.setScale(scale)
        silk.setWidth(baseWidth.toInt())
        silk.extraMode = mode
        return silk
    }

    open fun addSilk(): ElasticStroke {
        val silk = createSilk()
        silks.add(silk)
        return silk
    }

    open fun createSilkTail(): ElasticStroke {
        val silk = createSilk()
        silkTails.add(silk)
        return silk
    }

    /**
     * Double brushes add a second head silk in the glow colour.
     */
    protected fun onBeginStroke() {
        silks.add(createSilk().apply { setColor(glowColor) })
    }

    protected fun onEndStroke() {
        silkTails.add(createSilk().apply { setColor(glowColor) })
    }

    /**
     * Every stroke starts from a reset brush.
     */
    open fun start() {
        reset()
        addSilk()
    }

    open fun finish() {
        val tail = createSilkTail()
        lastPoint?.let { paintElement(tail, it.x, it.y, it.dx, it.dy) }
        resetSilks()
        silks.clear()
    }

    /**
     * The silks of the stroke so far fade out; the renderer drops them once they are done.
     */
    open fun resetSilks() {
        (silks + silkTails).forEach { it.startFading() }
        silkTails.clear()
    }

    open fun reset() {
        resetSilks()
        silks.clear()
        lastPoint = null
    }

    open fun clear() {
        reset()
    }

    open fun release() {
        reset()
    }

    open fun prepare() {}

    open fun loadResources() {}

    /**
     * Called by the renderer before every frame.
     */
    open fun render(renderer: Renderer) {}

    /**
     * Paints one segment; points a brush derives from it (e.g. conifer branches) go to listener.
     */
    open fun drawStroke(time: Double, x: Double, y: Double, dx: Double, dy: Double, listener: PointCreatedListener) {
        this.time = time
        lastPoint = PointRecordModel(x, y, dx, dy)
        paintElements(time, x, y, dx, dy)
    }

    open fun paintElements(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        val c = nextCoordinates(x, y, dx, dy)
        for (silk in ArrayList(silks)) {
            paintElement(silk, c.x, c.y, c.dx, c.dy)
        }
    }

    open fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        silk.alpha = alpha
        return silk.addPoint(x, y, dx, dy)
    }

    open fun nextCoordinates(x: Double, y: Double, direction: Double, distance: Double): PointRecordModel =
        PointRecordModel(x, y, direction, distance)

    open fun shouldEmit(x: Double, y: Double, dx: Double, dy: Double): Boolean = false

    open fun createDecoration(x: Double, y: Double, dx: Double, dy: Double): Decoration =
        Decoration(Decoration.Type.DEFAULT, 1f, scale, x, y)

    fun addDecoration(decoration: Decoration) {
        silks.firstOrNull()?.addDecoration(decoration)
    }

    open fun randomizeHue() {}

    open fun currentHue(): Float = scale

    /**
     * A noise offset of up to an eighth of the short canvas side, times the brush scale.
     */
    protected fun noiseDelta(noise: NoiseGenerator, base: Double, time: Double): Double {
        val max = Math.min(BrushSettings.width, BrushSettings.height) / 8.0
        return max * noise.perlin(base, time * 10.0, 0.5, 2) * scale
    }

    protected fun noise(noise: NoiseGenerator, x: Double, y: Double): Double = noise.sampleNoise(x, y)

    protected fun isAtLeast(value: Float, threshold: Float) = value >= threshold
}
