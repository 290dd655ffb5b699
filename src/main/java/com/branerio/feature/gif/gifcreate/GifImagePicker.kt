/*
 * Lets the user pick an image from the gallery and crop it to the screen's aspect ratio, then
 * returns the cropped file's URI. PickResultMapper turns the gallery response into a UCrop launch,
 * and CropResultMapper turns the crop result into a URI or an error. A cancel at either step fails
 * with ActionCanceledException, and unexpected result codes fail with UnableToGetImageException.
 */
package com.branerio.feature.gif.gifcreate

import android.app.Activity
import android.net.Uri
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import com.dalbefen.exception.ActionCanceledException
import com.dalbefen.exception.UnableToGetImageException
import com.dalbefen.exception.UnknownException
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import com.yalantis.ucrop.UCrop
import io.reactivex.Single
import io.reactivex.functions.Function
import rx_activity_result2.RxActivityResult
import rx_activity_result2.Result

object GifImagePicker {

    /**
     * firstOrError keeps only the first gallery response and fails if the stream completes empty.
     */
    fun pickGif(activity: Activity): Single<Uri> =
            RxPaparazzo.single(activity)
                    .usingGallery()
                    .firstOrError()
                    .flatMap(PickResultMapper(activity))
                    .flatMap(CropResultMapper)

    private fun cropImage(activity: Activity, uri: Uri): Single<Result<Activity>> {
        val screenSize = Utils.getScreenSize()
        val width = screenSize.x
        val height = screenSize.y
        // The output goes to a new crop file, and the screen size is used for both the ratio and
        // the cap: a 1080 by 1920 screen gives a 9:16 crop of at most 1080 by 1920.
        val intent = UCrop.of(uri, Uri.fromFile(TrackStorage.createCropFile()))
                .withAspectRatio(width.toFloat(), height.toFloat())
                .withMaxResultSize(width, height)
                .getIntent(activity)
        return RxActivityResult.on(activity).startIntent(intent).firstOrError()
    }

    private class PickResultMapper(private val activity: Activity) : Function<Response<Activity, FileData>, Single<Result<Activity>>> {

        override fun apply(result: Response<Activity, FileData>): Single<Result<Activity>> = when (result.resultCode()) {
            Activity.RESULT_OK -> {
                // Only the OK branch reaches the crop step.
                val resultUri = Uri.fromFile(result.data().file)
                cropImage(activity, resultUri)
            }
            Activity.RESULT_CANCELED -> Single.error<Result<Activity>>(ActionCanceledException())
            else -> Single.error<Result<Activity>>(UnableToGetImageException())
        }
    }

    private object CropResultMapper : Function<Result<Activity>, Single<Uri>> {

        override fun apply(result: Result<Activity>): Single<Uri> {
            val intent = result.data()
            return when (result.resultCode()) {
                Activity.RESULT_OK -> {
                    val resultUri = UCrop.getOutput(intent)
                    // An OK result with no output URI still fails, with UnknownException.
                    if(resultUri != null)
                    Single.just(resultUri)
                    else Single.error(UnknownException())
                }
                UCrop.RESULT_ERROR -> {
                    // The throwable reported by UCrop is used if present, otherwise
                    // UnknownException.
                    val cropError = UCrop.getError(intent) ?: UnknownException()
                    Single.error(cropError)
                }
                Activity.RESULT_CANCELED -> Single.error(ActionCanceledException())
                else -> Single.error(UnableToGetImageException())
            }
        }
    }
}
