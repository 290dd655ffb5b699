/*
 * Shares tracks, GIFs and videos to VK through the VK SDK, turning its callback-based requests and
 * dialogs into RxJava Singles of ShareResult. A track is loaded as a bitmap and handed to a
 * VKShareDialog, whose listener emits the outcome. A GIF is first uploaded as a wall document,
 * whose parsed VKApiDocument is then posted to the wall with a message. Login reuses a woken
 * session, or else starts VKServiceActivity and maps its result code.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.util.asThrowable
import com.dalbefen.TrackEntity
import com.dalbefen.misc.Utils
import com.vk.sdk.VKServiceActivity
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKApi
import com.vk.sdk.api.VKParameters
import com.vk.sdk.api.VKRequest
import com.vk.sdk.api.VKError
import com.vk.sdk.api.VKResponse
import com.vk.sdk.api.methods.VKApiDocs
import com.vk.sdk.api.model.VKApiDocument
import com.vk.sdk.api.model.VKAttachments
import com.vk.sdk.api.photo.VKImageParameters
import com.vk.sdk.api.photo.VKUploadImage
import com.vk.sdk.dialogs.VKShareDialog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import java.io.File

class VkShareProvider : BaseSharer() {
    override val packageName: String
        get() = "com.vkontakte.android"

    /**
     * Errors from loading the bitmap or from the dialog setup are turned into ShareResult.failure,
     * so this Single only ends with a result value.
     */
    override fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> =
            loadBitmap(activity, track)
                    .flatMap { resource -> uploadImage(activity, track, resource) }
                    .onErrorReturn { err -> ShareResult.failure(err) }

    /**
     * There is no onErrorReturn here: a failed document upload reaches the subscriber as an error
     * signal, while a failed wall post arrives as ShareResult.failure.
     */
    override fun shareGif(activity: Activity, gif: File, gifName: String): Single<ShareResult> =
            uploadGifToServer(gif)
                    .flatMap(::postUploadedGifToWall)

    override fun shareVideo(activity: Activity, video: File, videoName: String): Single<ShareResult> =
            shareFile(activity, video, videoName)

    private fun uploadGifToServer(gif: File): Single<VKApiDocument> {
        val request = VKApiDocs().uploadWallDocRequest(gif)
        return Single.create(DocumentUploadOnSubscribe(request))
    }

    private fun postUploadedGifToWall(document: VKApiDocument): Single<ShareResult> =
            postToWall(VKAttachments(document))

    /**
     * The post text is the Play Store URL from Utils, and the uploaded document goes in as the
     * attachments parameter.
     */
    private fun postToWall(attachments: VKAttachments): Single<ShareResult> {
        val parameters = VKParameters.from(
                    "message", Utils.getPlayStoreUrl(),
                    "attachments", attachments
            )
        val request = VKApi.wall().post(parameters)
        return Single.create(WallPostOnSubscribe(request))
    }

    private fun uploadImage(activity: Activity, track: TrackEntity, bitmap: Bitmap): Single<ShareResult> =
            Single.create(ImageUploadOnSubscribe(bitmap, track, activity))

    /**
     * If wakeUpSession restores an existing session, success is emitted at once and no activity is
     * started.
     */
    override fun login(source: Activity): Single<ShareResult> = if (VKSdk.wakeUpSession(source)) {
        Single.just(ShareResult.success())
    } else {
        // Extras read by VKServiceActivity: "arg1" service type, "arg4" custom init flag, "arg2" scope list
        val intent = Intent(source, VKServiceActivity::class.java)
                .putExtra("arg1", VKServiceActivity.VKServiceType.Authorization.name)
                .putExtra("arg4", VKSdk.isCustomInitialize())
                .putStringArrayListExtra("arg2", this.withOfflineScope(*scopes))
        // firstOrError takes only the first activity result and completes the Single with it.
        RxActivityResult.on(source)
                .startIntent(intent)
                .map(::handleLoginResult)
                .firstOrError()
    }

    private fun handleLoginResult(result: Result<Activity>): ShareResult {
        result.data()
        // RESULT_OK maps to success and RESULT_CANCELED to canceled; any other code becomes
        // failure.
        return when (result.resultCode()) {
            Activity.RESULT_OK -> ShareResult.success()
            Activity.RESULT_CANCELED -> ShareResult.canceled()
            else -> ShareResult.failure()
        }
    }

    /**
     * Appends "offline" only when it is absent. For example, the eight entries in scopes become
     * nine, with "offline" last.
     */
    private fun withOfflineScope(vararg scope: String): ArrayList<String> {
        val list = ArrayList(scope.asList())
        if ("offline" !in scope) {
            list.add("offline")
        }
        return list
    }

    /**
     * The cancellable is set after the request starts, so disposing the Single cancels the pending
     * VK request.
     */
    private class WallPostOnSubscribe(private val request: VKRequest) : SingleOnSubscribe<ShareResult> {
        override fun subscribe(emitter: SingleEmitter<ShareResult>) {
            request.executeWithListener(WallPostListener(emitter))
            emitter.setCancellable(request::cancel)
        }
    }

    /**
     * Both callbacks call onSuccess, so this Single never signals an error; a VKError is wrapped
     * in ShareResult.failure instead.
     */
    private class WallPostListener internal constructor(private val emitter: SingleEmitter<ShareResult>) : VKRequest.VKRequestListener() {
        override fun onComplete(response: VKResponse) {
            super.onComplete(response)
            emitter.onSuccess(ShareResult.success())
        }

        override fun onError(error: VKError) {
            super.onError(error)
            emitter.onSuccess(ShareResult.failure(error.asThrowable()))
        }
    }

    companion object {
        /**
         * These are the permission scopes sent in the authorization intent; withOfflineScope adds
         * "offline" to them.
         */
        private val scopes = arrayOf(
                "friends",
                "wall",
                "photos",
                "video",
                "nohttps",
                "messages",
                "status",
                "docs"
        )
    }

    /**
     * The activity must be a FragmentActivity. Otherwise the cast throws inside subscribe, and
     * Single.create passes that on as an error, which shareTrack turns into failure.
     */
    private class ImageUploadOnSubscribe(private val bitmap: Bitmap, private val track: TrackEntity, private val activity: Activity) : SingleOnSubscribe<ShareResult> {
        override fun subscribe(emitter: SingleEmitter<ShareResult>) {
            // The bitmap is wrapped as a PNG upload image, and apply makes this the single
            // attachment image in the dialog.
            VKUploadImage(bitmap, VKImageParameters.pngImage()).apply {
                val audienceSelectorFragment = VKShareDialog()
                        .setAttachmentLink(track.title, track.urlShare)
                        .setAttachmentImages(arrayOf(this))
                        .setText(track.title)
                        .setShareDialogListener(ImageUploadListener(emitter))
                audienceSelectorFragment.show((activity as FragmentActivity).supportFragmentManager, "VK_TAG")
            }
        }
    }

    /**
     * Each of the three callbacks completes the emitter with onSuccess, so the dialog result
     * always arrives as a ShareResult value.
     */
    private class ImageUploadListener(private val emitter: SingleEmitter<ShareResult>) : VKShareDialog.VKShareDialogListener {

        override fun onVkShareComplete(postId: Int) {
            emitter.onSuccess(ShareResult.success())
        }

        override fun onVkShareCancel() {
            emitter.onSuccess(ShareResult.canceled())
        }

        override fun onVkShareError(error: VKError) {
            emitter.onSuccess(ShareResult.canceled())
        }

    }

    /**
     * This works like WallPostOnSubscribe: it starts the request and then cancels it on dispose,
     * but it emits the parsed document instead of a ShareResult.
     */
    private class DocumentUploadOnSubscribe(private val request: VKRequest) : SingleOnSubscribe<VKApiDocument> {
        override fun subscribe(emitter: SingleEmitter<VKApiDocument>) {
            request.executeWithListener(DocumentUploadListener(emitter))
            emitter.setCancellable { request.cancel() }
        }
    }

    private class DocumentUploadListener internal constructor(private val emitter: SingleEmitter<VKApiDocument>) : VKRequest.VKRequestListener() {
        override fun onComplete(response: VKResponse) {
            super.onComplete(response)
            // The document is built from the first object in the "response" array of the upload
            // reply.
            val document = VKApiDocument(response.json.getJSONArray("response").getJSONObject(0))
            emitter.onSuccess(document)
        }

        override fun onError(error: VKError) {
            super.onError(error)
            // Unlike WallPostListener, the error is sent as an Rx error, which is what lets
            // shareGif propagate upload failures.
            emitter.onError(error.asThrowable())
        }
    }
}
