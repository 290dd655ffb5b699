/*
 * Shares to Instagram by its package id. Login only checks that the app is installed, and gifs and
 * videos go through the base class's shareFile. A track is loaded as an image Uri, wrapped in an
 * ACTION_SEND intent aimed at the same package, and passed to RxActivityResult.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.TrackEntity
import com.dalbefen.exception.AppNotInstalledException
import com.dalbefen.misc.AppUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.Observable
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import java.io.File

class InstagramSharer : BaseSharer() {

    override fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> {

        // The maps run in order on the loaded Uri: build the intent, get the RxActivityResult
        // Observable for it, then map that Observable to a ShareResult.
        return loadTrackUri(activity, track)
            .map(ShareIntentBuilder(track))
            .map(ActivityResultStarter(activity))
            .map(ShareResultMapper)
    }

    override val packageName get() = APPLICATION_ID

    class ShareIntentBuilder(val track: TrackEntity): Function<Uri, Intent>{
        override fun apply(uri: Uri): Intent {
            return Intent(Intent.ACTION_SEND).apply {
                // The wildcard image type covers the PNG that loadTrackUri always produces from
                // the bitmap.
                type = "image/*"
                putExtra(Intent.EXTRA_TITLE, track.title)
                putExtra(Intent.EXTRA_STREAM, uri)
                `package` = APPLICATION_ID
            }
        }
    }

    class ActivityResultStarter(val activity: Activity) : Function<Intent, Observable<Result<Activity>>>{
        override fun apply(t: Intent): Observable<Result<Activity>> {
            return RxActivityResult.on(activity)
                .startIntent(t)
        }
    }

    private object ShareResultMapper : Function<Observable<Result<Activity>>, ShareResult> {
        /**
         * Returns ShareResult.undefined() for every Observable it is given.
         */
        override fun apply(result: Observable<Result<Activity>>): ShareResult {
            return ShareResult.undefined()
        }
    }

    override fun shareGif(activity: Activity, gif: File, gifName: String): Single<ShareResult> {
        return shareFile(activity, gif, gifName)
    }

    override fun shareVideo(activity: Activity, video: File, videoName: String): Single<ShareResult> {
        return shareFile(activity, video, videoName)
    }

    /**
     * There is no account step: an installed app counts as success, otherwise a failure carrying
     * AppNotInstalledException with the package id stops every AfterLogin method before sharing.
     */
    override fun login(activity: Activity): Single<ShareResult> =
        if (AppUtils.isInstagramInstalled(activity)) {
            Single.just(ShareResult.success())
        } else {
            Single.just(ShareResult.failure(AppNotInstalledException(APPLICATION_ID)))
        }

    companion object {
        const val APPLICATION_ID = "com.instagram.android"
    }
}
