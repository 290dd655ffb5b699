/*
 * Turns touches on the view into stroke calls on a StrokeTarget and drives redraws of a Renderer.
 * A self-reposting Runnable invalidates the view while running; onDraw lets the renderer paint,
 * then emits one completion once a playback is exhausted and no silks remain. Pinch gestures move
 * the scale between 1 and MAX_SCALE, apply the ratio to the renderer's matrix around the focal
 * point and notify the scale listener. run and pause start and stop the frame loop; stop and
 * release also pass on to the renderer.
 */
package com.dalbefen.viewelements.silkdrawview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.dalbefen.SilkMode
import com.dalbefen.silkelements.Renderer
import com.dalbefen.stroke.StrokeTarget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The canvas: touches go to the StrokeTarget as strokes, two fingers zoom, and while running a
 * frame is rendered about 60 times a second. Completions fire when a playback has drawn out.
 */
class SilkDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var renderer: Renderer? = null
    private var target: StrokeTarget? = null
    private var tapStartListener: OnTapStartListener? = null
    private var tapEndListener: OnTapEndListener? = null
    private var scaleListener: OnScaleListener? = null
    private val tapEvents = PublishSubject.create<MotionEvent>()
    private val completions = PublishSubject.create<Unit>()
    private var running = false
    private var completed = false
    private var scale = 1f
    private var scaling = false

    /**
     * Invalidates when the renderer is missing or reports dirty (a null isDirty compares unequal
     * to false), then reposts itself whatever the result, so the loop runs until pause.
     */
    private val frame = object : Runnable {
        override fun run() {
            // A frame already queued when pause ran still arrives; this check ends the loop there.
            if (!running) return
            if (renderer?.isDirty != false) invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val old = scale
            // The new scale is clamped to [1, MAX_SCALE]; for example scale 2 times factor 3 gives
            // 6, stored as 4.
            setScale(Math.max(1f, Math.min(MAX_SCALE, scale * detector.scaleFactor)))
            // Only the ratio is applied, because the matrix already holds the old zoom: from 2 to
            // 4 it post-scales by 2 around the focus. At 1, setScale has just reset the matrix, so
            // nothing is added.
            if (scale != 1f) renderer?.matrix?.postScale(scale / old, scale / old, detector.focusX, detector.focusY)
            return true
        }
    })

    fun setControls(target: StrokeTarget) {
        this.target = target
    }

    fun setOnTapStartListener(listener: OnTapStartListener) {
        tapStartListener = listener
    }

    fun setOnTapEndListener(listener: OnTapEndListener) {
        tapEndListener = listener
    }

    fun setOnScaleChangeListener(listener: OnScaleListener) {
        scaleListener = listener
    }

    /**
     * hide() wraps the subject so callers can only subscribe, never emit.
     */
    fun getTapEvents(): Observable<MotionEvent> = tapEvents.hide()

    fun completions(): Observable<Unit> = completions.hide()

    /**
     * Same stream as completions().
     */
    fun onDrawComplete(): Observable<Unit> = completions()

    fun getScale() = scale

    /**
     * Back to scale 1 resets the zoom matrix.
     */
    fun setScale(scale: Float) {
        val old = this.scale
        this.scale = scale
        // Dropping the matrix at 1 removes any pan left by focal scaling, so scale 1 always means
        // the untransformed drawing.
        if (scale == 1f) renderer?.matrix?.reset()
        // The listener hears only real changes, with old and new values.
        if (old != scale) scaleListener?.onScale(old, scale)
    }

    fun getBitmap(): Bitmap? = renderer?.bitmap

    fun run() {
        // Clearing completed even when already running lets a new playback emit its completion
        // again.
        completed = false
        // Guards against posting a second frame loop, which would double the redraw rate.
        if (running) return
        running = true
        post(frame)
    }

    fun pause() {
        running = false
        // Drops any pending frame so no redraw arrives after pausing.
        removeCallbacks(frame)
    }

    fun stopRendering() = pause()

    fun stop() {
        pause()
        renderer?.stop()
    }

    fun release() {
        pause()
        renderer?.release()
    }

    fun reset() {
        completed = false
        // Goes through setScale so the matrix reset and the listener call happen as for a pinch
        // back to 1.
        setScale(1f)
        renderer?.reset()
    }

    /**
     * Clears the zoom, so a capture of the view shows the whole drawing.
     */
    fun clear() = setScale(1f)

    override fun onDraw(canvas: Canvas) {
        val renderer = renderer ?: return
        renderer.draw(canvas)
        val player = renderer.tapePlayer
        // The completed flag keeps this to one emission per playback; only run() or reset() clears
        // it.
        if (renderer.mode == SilkMode.PLAY && player != null && player.exhausted && renderer.silks.isEmpty() && !completed) {
            completed = true
            completions.onNext(Unit)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view declines the event so it can reach other views.
        if (!isEnabled) return false
        // The detector sees every event first, including ones that arrive before a target is set.
        scaleDetector.onTouchEvent(event)
        // Without a target, touches are still consumed and can zoom, but no stroke, tap event or
        // tap listener call happens.
        val target = target ?: return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new first finger ends any earlier pinch state.
                scaling = false
                tapEvents.onNext(event)
                tapStartListener?.onTapStart()
                target.beginStroke()
                target.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                scaling = true
                // A second finger ends the current stroke, and scaling stays true so moves and the
                // final up add no line until the next first-finger down.
                target.endStroke()
            }
            MotionEvent.ACTION_MOVE -> if (!scaling) {
                // Batched intermediate samples are replayed in order before the current point, so
                // fast strokes keep their shape.
                for (i in 0 until event.historySize) {
                    target.lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                target.lineTo(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // After a pinch the stroke was already ended on the second finger, so it is not
                // ended twice; the tap-end listener is called either way.
                if (!scaling) target.endStroke()
                tapEndListener?.onTapEnd()
            }
        }
        return true
    }

    companion object {
        private const val FRAME_MS = 16L
        private const val MAX_SCALE = 4f
    }
}
