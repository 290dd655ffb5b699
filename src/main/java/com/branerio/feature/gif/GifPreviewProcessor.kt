/*
 * Builds a GIF preview by rendering a tape's silk animation into a bitmap once, then merging it
 * with each background image. The initial background and each later one from setBackground is
 * loaded, scaled and combined with that same silk bitmap, and the result is emitted as a
 * ThumbnailGifState. Two BehaviorSubjects hold the shared state. setBackground pushes an
 * EmptyGifState before the new URI, so observers see a not-ready state while the new thumbnail is
 * built.
 */
package com.branerio.feature.gif

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import com.qualaza.R
import com.branerio.feature.gif.state.EmptyGifState
import com.branerio.feature.gif.state.GifState
import com.branerio.feature.gif.state.ThumbnailGifState
import com.branerio.util.cropToSquare
import com.branerio.util.scaleToSide
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.SilkController
import com.dalbefen.trackgeneration.Tape
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class GifPreviewProcessor(private val ctx: Context, private val tape: Tape, initialBg: Uri) {

    /**
     * Replays the latest URI to each new subscriber, so observePreview starts from initialBg or
     * from the most recent setBackground value.
     */
    private val backgroundUriSubject = BehaviorSubject.createDefault(initialBg)

    /**
     * Has no default value, so it emits nothing until setBackground is first called.
     */
    private val gifStateSubject = BehaviorSubject.create<EmptyGifState>()


    /**
     * Read from resources on every access; it sets both the render size and the side used to scale
     * backgrounds.
     */
    private val thumbnailSize: Int
        get() = ctx.resources.getDimensionPixelSize(R.dimen.gif_process_thumbnail_size)

    fun observePreview(): Observable<GifState> {
        // The silk render runs once per subscription, and every later background URI is merged
        // with that same silk bitmap.
        val thumbnail = renderThumbnail()
                .flatMapObservable { silkBitmap ->
                    backgroundUriSubject
                            .flatMapSingle { Single.just(loadScaledBitmap(it)) }
                            .flatMapSingle {
                                val combinedBitmap = combineBitmaps(silkBitmap, it)
                                Single.just(combinedBitmap)
                            }
                }
                .map { ThumbnailGifState(it) as GifState }
        // Both streams are interleaved, so one setBackground call yields an EmptyGifState and then
        // a ThumbnailGifState.
        return Observable.merge<GifState>(thumbnail, gifStateSubject)
    }

    private fun renderThumbnail(): Single<Bitmap> {
        val isVertical = Utils.isVertical()

        val size = thumbnailSize
        // With size 200 and a screen ratio of 1.5, a vertical screen gives 200 by 300 and
        // otherwise 300 by 200.
        val width = if (isVertical) size else (size * Utils.getScreenRatio()).toInt()
        val height = if (isVertical) (size * Utils.getScreenRatio()).toInt() else size

        val silkController = SilkController(ctx, true, width, height)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val renderer = silkController.renderer

        val tapePlayer = silkController.tapePlayer
        // The tape is loaded and started when renderThumbnail is called, before the returned
        // Single is subscribed.
        tapePlayer.load(tape)
        tapePlayer.setMaxActive(100)
        tapePlayer.start()

        return Single.create<Bitmap> {
            // Draw until the tape has finished and no silk is left on screen
            while (!silkController.tapePlayer.exhausted || !renderer.silks.isEmpty()) {
                renderer.drawSilkOnScreen(canvas)
            }
            val silkBitmap = renderer.currentBitmap
            val scaledBitmap = silkBitmap.cropToSquare()

            it.onSuccess(scaledBitmap)
        }.subscribeOn(Schedulers.io())
    }

    fun setBackground(bgUri: Uri) {
        // Emitted before the URI so the not-ready state reaches observers ahead of the merged
        // thumbnail.
        gifStateSubject.onNext(EmptyGifState())

        backgroundUriSubject.onNext(bgUri)
    }

    private fun loadScaledBitmap(uri: Uri): Bitmap {
        // Decodes the full image through the content resolver before scaling it.
        val bitmap = MediaStore.Images.Media.getBitmap(ctx.contentResolver, uri)
        return bitmap.scaleToSide(thumbnailSize)
    }

    /**
     * The parameter order is swapped, so mergeBitmaps receives the background first and the silk
     * bitmap second.
     */
    private fun combineBitmaps(bitmap: Bitmap, bitmap1: Bitmap): Bitmap = AppUtils.mergeBitmaps(bitmap1, bitmap)
}
