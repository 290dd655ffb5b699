/*
 * Renders an animated tape into a series of watermarked bitmap frames on disk, then leaves
 * subclasses to encode them and finally deletes the temporary files. run() chains the steps in a
 * fixed order: renderFrame draws every frame, startEncoding turns the frames into output, and
 * cleanUp removes the frames. Progress is pushed to observeProgress subscribers as one scale, with
 * frame drawing filling 0 to 0.82 and the subclass's encoding step filling 0.82 to 1. The single
 * frame bitmap is shared: the renderer draws into it, and saveFrame copies it before stamping the
 * watermark.
 */
package com.branerio.feature.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.util.ffmpeg.FfmpegTask
import com.branerio.util.setImageFromUri
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.SilkController
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.utility.TrackStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.File

abstract class GifCreationProcess2(ctx: Context,
                                   private val mediaMeta: MediaMeta,
                                   inputImage: Uri?,
                                   tape: Tape,
                                   width: Int,
                                   height: Int,
                                   animationDuration: Int,
                                   frameRate: Int,
                                   outputStorage: File) : GifListEntry {

    protected val tempDir = TrackStorage.getTempGifDirectory()
    protected val outputDir = outputStorage
    final val meta: MediaMeta get() = mediaMeta
    private val gifFile = TrackStorage.getGifThumbnailFile(mediaMeta.systemName)
    /**
     * Emits this process itself rather than a number, so observers read the current progress field
     * after each update.
     */
    private val progressSubject = PublishSubject.create<GifCreationProcess2>()
    final var progress: Float = 0f
        private set

    private val silks = SilkController(ctx, true, width, height)

    /**
     * Every frame is drawn into this one reused bitmap, which is why saveFrame copies it before
     * stamping.
     */
    private val frame = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.RGB_565)
    private val watermark = loadWatermark(ctx, width)
    /**
     * Milliseconds between frames, so a frameRate of zero throws here; for 10 fps it is 100.
     */
    private val frameDelay = 1000 / frameRate
    private val tempId = GifProcessManager.increment()
    /**
     * Every frame file of this process shares this prefix, which deleteTempFiles uses to find them
     * again.
     */
    protected val tempFramePrefix = "tempGifFrame" + mediaMeta.systemName

    init {
        // With no input image the renderer keeps whatever content it starts with.
        inputImage?.let { it.setImageFromUri(silks.renderer) }
        silks.tapePlayer.maxActive = animationDuration
        silks.tapePlayer.load(tape)
    }

    fun observeProgress(): Observable<GifCreationProcess2> = progressSubject.hide()

    /**
     * Falls back to a 1x1 bitmap when the asset is missing, and shrinks the image to at most a
     * third of the frame width while keeping its aspect ratio; for width 300 and a 200x50 asset
     * the factor is 0.5, giving 100x25.
     */
    private fun loadWatermark(ctx: Context, width: Int): Bitmap {
        val watermark = Utils.loadBitmapFromAssets(ctx, "water_mark.png")
                ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val maxWitdh = width.toFloat() / 3
        val watermarkWidth = watermark.width.toFloat()
        if (watermarkWidth > maxWitdh) {
            val factor = maxWitdh / watermarkWidth
            return Bitmap.createScaledBitmap(watermark, (watermarkWidth * factor).toInt(), (watermark.height * factor).toInt(), false)
        } else {
            return watermark
        }
    }

    private fun renderFrame() {
        val canvas = Canvas(frame)
        val tapePlayer = silks.tapePlayer
        val renderer = silks.obtainRenderer()
        // The renderer and the played points are reset before the tape starts, so frame counting
        // in drawFrames begins from zero.
        renderer.reset()
        renderer.update()
        renderer.refresh()
        tapePlayer.resetPlayedPoints()
        tapePlayer.start()
        drawFrames(canvas, silks)
    }

    fun drawFrames(canvas: Canvas, silks: SilkController) {
        val tapePlayer = silks.tapePlayer
        val renderer = silks.renderer
        var frameNumber = 1
        // Keeps drawing until the tape has run out and every silk has left the renderer, so
        // trailing animation is captured too.
        while (!tapePlayer.exhausted || renderer.silks.isNotEmpty()) {
            val playedPoints = tapePlayer.playedPoints
            // a new frame is saved once enough points have been played for the frame delay
            val processedFrames = (playedPoints * 30 / frameDelay + 1)
            // At most one frame is saved per iteration, even when processedFrames has moved ahead
            // by more than one; the save comes before draw, so it stores what the previous pass
            // drew.
            if (processedFrames > frameNumber) {
                saveFrame(frameNumber++)
            }
            renderer.draw(canvas)
            finishProgress(tapePlayer.progress)
        }
        // The last drawn state is written as frame 0 after the loop.
        saveFrame(0)
    }

    protected fun saveFrame(frameNumber: Int) {
        val file = TrackStorage.createFrameFile(tempFramePrefix, frameNumber)
        // The copy is mutable ARGB_8888, so the watermark can be drawn on it without touching the
        // shared RGB_565 frame.
        val stampedFrame = frame.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(stampedFrame)
        // Places the watermark flush with the bottom-left corner.
        canvas.drawBitmap(watermark, 0f, frame.height - watermark.height - 0f, null)
        Utils.saveBitmapToFile(stampedFrame, file)
    }

    /**
     * Each step runs only after the previous one succeeds, so an error while rendering or encoding
     * skips cleanUp and leaves the temporary frames on disk.
     */
    fun run(): Single<GifCreationProcess2> {
        return Single.just(1)
                .map {
                    renderFrame()
                }
                .flatMap {
                    startEncoding()
                }
                .flatMap {
                    cleanUp()
                }
    }

    abstract fun startEncoding(): Single<GifCreationProcess2>

    fun cleanUp(): Single<GifCreationProcess2> {
        return Single.just(1).map { deleteTempFiles() }.map { this }
    }

    private fun deleteTempFiles() {
        // Removes the thumbnail file along with every temp frame; a missing temp directory yields
        // null and is treated as empty.
        gifFile.delete()
        (tempDir.listFiles() ?: emptyArray())
                .filter { it.name.contains(tempFramePrefix) }
                .forEach { it.delete() }
    }

    protected fun updateProgress(progress: Float) {
        this.progress = scaleUpperProgress(progress)
        progressSubject.onNext(this)
    }

    protected fun finishProgress(progress: Float) {
        this.progress = scaleLowerProgress(progress)
        progressSubject.onNext(this)
        if (this.progress == 1f) {
            progressSubject.onComplete()
        }
    }

    protected fun <T : Any> bindProgress(command: FfmpegTask<T>): FfmpegTask<T> {
        // Forwards encoder progress into the upper part of the scale; errors are only logged, and
        // the subscription is not kept.
        command.getProgress().subscribe({ this.updateProgress(it) }, { Timber.e(it) })
        return command
    }

    // drawing frames covers the first 82% of the progress, the media step the rest
    private fun scaleUpperProgress(value: Float) = value * 0.18f + 0.82f
    private fun scaleLowerProgress(value: Float) = value * 0.82f

    companion object

}
