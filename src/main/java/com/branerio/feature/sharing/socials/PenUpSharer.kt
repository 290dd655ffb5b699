/*
 * Uploads a track's image as artwork through the PenUp client. When subscribed, the Single from
 * shareTrack downloads the track's image URL to a JPEG named after the track id in the images
 * directory. It then stores a newly built client on the sharer and posts the saved file, turning
 * the upload callback into a success or failure ShareResult. Login, gif and video sharing all
 * return canceled, so every AfterLogin method inherited from the base class ends with canceled and
 * uploads nothing.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.download.FileDownloader
import com.download.callback.DownloadCallback
import com.download.callback.DownloadInfo
import com.samsung.android.penup.PenupClient
import com.samsung.android.penup.Scope
import com.samsung.android.penup.ApiError
import com.samsung.android.penup.AuthConfig
import com.samsung.android.penup.Callback
import com.samsung.android.penup.PostApi
import com.samsung.android.penup.model.ArtworkUpload
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.TrackEntity
import com.dalbefen.utility.TrackStorage
import com.qualaza.R
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

class PenUpSharer : BaseSharer() {

    /**
     * Reassigned by createClient on each completed download, so it holds the client for the most
     * recent upload.
     */
    private var penupClient : PenupClient? = null

    override fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> {
        activity.setTheme(R.style.SilkFreeActivityPenUpTheme)

        // The name comes from the track's nid, so sharing the same track again writes to the same
        // path.
        val file = File(TrackStorage.getImagesDirectory(), "${track.nid}.jpg")

        // Download and upload run only when the returned Single is subscribed, once for each
        // subscriber.
        val result = Single.create(UploadOnSubscribe(this, activity, track, file))

        activity.setTheme(R.style.SilkFreeActivityBaseTheme)

        return result

    }

    /**
     * Empty, and this class never calls shareFile, which is the base-class code that reads it.
     */
    override val packageName get() = ""

    private class UploadOnSubscribe(private val sharer: PenUpSharer,
                                    private val activity: Activity,
                                    private val track: TrackEntity,
                                    private val file: File) : SingleOnSubscribe<ShareResult> {


        override fun subscribe(source: SingleEmitter<ShareResult>) {

            FileDownloader(activity)
                .download(track.imageUrl, file, object : DownloadCallback<File>() {

                    override fun onDownloaded(s: String?, savedFile: File, info: DownloadInfo?) {

                        val path = savedFile.absolutePath

                        // Parsing an absolute path gives a Uri with no scheme, only the path,
                        // which PostApi receives as the artwork location.
                        val uri = Uri.parse(path)

                        // A fresh client is built for every upload and replaces any earlier one on
                        // the sharer.
                        sharer.penupClient = sharer.createClient(activity)

                        PostApi.postArtwork(sharer.penupClient, uri,
                            object : Callback<ArtworkUpload> {
                                override fun onResult(responseResult: ApiError, upload: ArtworkUpload?) {

                                    // Both outcomes go through onSuccess. A failed upload becomes
                                    // an error ShareResult carrying the error message, not an
                                    // error on the Single.
                                    if (responseResult.isSuccess)
                                        source.onSuccess(ShareResult.success())

                                    else
                                        source.onSuccess(ShareResult.failure(RuntimeException(responseResult.message)))

                                }
                            })
                    }
                })

        }

    }

    override fun shareGif(activity: Activity, gif: File, gifName: String): Single<ShareResult> {
        return Single.just(ShareResult.canceled())
    }

    override fun shareVideo(activity: Activity, video: File, videoName: String): Single<ShareResult> {
        return Single.just(ShareResult.canceled())
    }

    override fun login(activity: Activity): Single<ShareResult> {
        return Single.just(ShareResult.canceled())
    }

    /**
     * Public so UploadOnSubscribe can build the client from the activity once the download has
     * finished.
     */
    fun createClient(ctx: Context): PenupClient {

        return buildClient(ctx, createLoginListener())
    }

    private fun buildClient(context: Context, listener: AuthConfig.AuthListener): PenupClient {
        // The client uses APP_ID as its client id and requests read access to the user's own
        // resources, read access to other resources, and permission to post.
        return PenupClient.Builder(context)
            .setAuthListener(listener)
            .setClientId(APP_ID)
            .addScope(Scope.READ_MY_RESOURCES)
            .addScope(Scope.READ_RESOURCES)
            .addScope(Scope.POST_RESOURCES)
            .build()
    }

    private fun createLoginListener(): AuthConfig.AuthListener {
        return EmptyLoginListener()
    }


    companion object {
        private const val APP_ID = "YOUR_PENUP_APP_ID"
    }

    /**
     * Both callbacks do nothing, so authentication outcomes never reach the ShareResult; only the
     * PostApi callback decides the result.
     */
    class EmptyLoginListener : AuthConfig.AuthListener {
        override fun onSuccess() {
        }

        override fun onError(responseResult: ApiError) {
        }
    }
}
