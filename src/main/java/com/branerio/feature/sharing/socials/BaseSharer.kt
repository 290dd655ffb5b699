/*
 * Shares a track image, a gif or a video to another app, with each public *AfterLogin method
 * running the subclass's login Single first. The matching share method runs only when login emits
 * SUCCESS, and any other login result is passed through unchanged. Track images are loaded as
 * bitmaps through Glide, written to a PNG file in the images directory and turned into a Uri for
 * subclasses to send. Files can go through shareFile, which starts an ACTION_SEND intent aimed at
 * the subclass's packageName and maps the returned result code to a ShareResult.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.content.FileProvider
import logging.errors.ErrorLogger
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.sharing.shareresult.ResultType
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.util.getMimeType
import com.dalbefen.TrackEntity
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.RequestManagers
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

abstract class BaseSharer {

    /**
     * Cancelled, failed and undefined login results are emitted as they are, so shareTrack runs
     * only after a SUCCESS.
     */
    fun shareTrackAfterLogin(activity: Activity, track: TrackEntity): Single<ShareResult> {
        return login(activity)
            .flatMap { when(it.resultType) {
                ResultType.SUCCESS ->
                    shareTrack(activity, track)
                else ->
                    Single.just(it)}
            }
    }

    fun shareGifAfterLogin(activity: Activity, gif: GifMeta): Single<ShareResult> {
        return login(activity)
            .flatMap {
                when(it.resultType) {
                    ResultType.SUCCESS -> {
                        // A null from findFile becomes a failure ShareResult instead of an error
                        // on the Single, so subscribers receive it through onSuccess.
                        gif.findFile().let { gifFile ->
                            when {
                                gifFile == null ->
                                    Single.just(ShareResult.failure("Unable to get gif file"))
                                else ->
                                    shareGif(activity, gifFile, gif.name)
                            }
                        }
                    }
                    else ->
                        Single.just(it)
                }
            }
    }

    fun shareVideoAfterLogin(activity: Activity, video: VideoMeta): Single<ShareResult> {
        return login(activity)
            .flatMap {
                when(it.resultType) {
                    ResultType.SUCCESS -> {
                        video.findFile().let { videoFile ->
                            when {
                                videoFile == null ->
                                    Single.just(ShareResult.failure("Unable to get video file"))
                                else ->
                                    shareVideo(activity, videoFile, videoFile.name)
                            }
                        }
                    }
                    else ->
                        Single.just(it)
                }
            }
    }

    /**
     * Only a ResultType.SUCCESS emitted here lets the AfterLogin methods continue to sharing.
     */
    protected abstract fun login(activity: Activity): Single<ShareResult>

    /**
     * The steps run as bitmap, then temporary PNG file, then Uri; an image load failure or a
     * failed compress ends the Single with that error.
     */
    protected fun loadTrackUri(activity: Activity, track: TrackEntity): Single<Uri> =
        loadBitmap(activity, track)
            .map(BitmapToFileMapper)
            .map(FileToUriMapper(activity))

    /**
     * Nothing loads until subscription, because Single.create runs GlideBitmapSource.subscribe
     * once for each subscriber.
     */
    protected fun loadBitmap(activity: Activity, track: TrackEntity) =
            Single.create(GlideBitmapSource(track, activity))

    private object ActivityResultMapper : Function<Result<Activity>, ShareResult> {

        override fun apply(result: Result<Activity>): ShareResult {
            // Codes are compared with the companion constants, so -1 gives success, 0 gives
            // canceled and any other code, such as 1, gives undefined.
            return when(result.resultCode()) {
                RESULT_OK -> ShareResult.success()
                RESULT_CANCELED -> ShareResult.canceled()
                else -> ShareResult.undefined()
            }
        }
    }

    private class GlideBitmapSource(val track: TrackEntity,
                                    val activity: Activity) : SingleOnSubscribe<Bitmap> {
        /**
         * The Glide target emits once: onResourceReady delivers the bitmap as success, and
         * onLoadFailed emits an error naming the track id, preview and local path.
         */
        override fun subscribe(emitter: SingleEmitter<Bitmap>) {
            track.loadImage(RequestManagers.requestManagerFor(activity)
                .asBitmap())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        emitter.onSuccess(resource)
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        emitter.onError(RuntimeException("Unable to load image ${track.nid}, ${track.imagePreview}, ${track.trackLocal}"))
                    }
                })
        }
    }

    private object BitmapToFileMapper : Function<Bitmap, File> {
        override fun apply(bitmap: Bitmap): File {
            // The file name is fixed, so each call overwrites the previous temporary image at the
            // same path and returns that path.
            with(File(TrackStorage.getImagesDirectory(), "tempToShare.png")) {
                val fileOutputStream = FileOutputStream(this)
                try {
                    // A false return from compress is turned into an IOException so the Single
                    // fails instead of passing on an incomplete file; the exception is logged and
                    // rethrown.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw IOException("Unable to write image ${absolutePath}")
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    throw e
                } finally {
                    // Errors from close are only logged, so a file that was written is still
                    // returned.
                    try {
                        fileOutputStream.close()
                    } catch (e: IOException) {
                        ErrorLogger.log(e)
                    }
                }
                return this
            }
        }
    }

    class FileToUriMapper(private val activity: Activity) : Function<File, Uri> {
        override fun apply(file: File): Uri {
            // The Uri comes from Utils.pathToUri here, while shareFile builds its stream Uri
            // through FileProvider.
            return Utils.pathToUri(activity, file.absolutePath)
        }
    }

    protected  fun shareFile(activity: Activity, file: File, title: String): Single<ShareResult> {

        // The stream Uri is built by FileProvider with the app's authority, so the file has to sit
        // under a path that provider exposes; the MIME type comes from the file itself.
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType(file.getMimeType())
            .putExtra(Intent.EXTRA_TITLE, title)
            .putExtra(Intent.EXTRA_TEXT, Utils.getShareText())
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppUtils.getFileProviderAuthority(), file))
            .setPackage(packageName)

        // firstOrError takes only the first activity result; if the Observable completes without
        // one, the Single fails with NoSuchElementException.
        return RxActivityResult.on(activity)
            .startIntent(shareIntent)
            .firstOrError()
            .map(BaseSharer.ActivityResultMapper)
    }

    abstract fun shareTrack(
        activity: Activity,
        track: TrackEntity
    ): Single<ShareResult>

    abstract fun shareGif(
        activity: Activity,
        gif: File,
        gifName: String
    ): Single<ShareResult>

    /**
     * shareFile passes this to setPackage to choose which app receives the intent.
     */
    abstract val packageName: String

    abstract fun shareVideo(
        activity: Activity,
        video: File,
        videoName: String
    ): Single<ShareResult>

    companion object {
        // These match the values of Activity.RESULT_OK and RESULT_CANCELED, which
        // ActivityResultMapper compares against.
        const val RESULT_OK = -1
        const val RESULT_CANCELED = 0
    }
}
