/*
 * Shares tracks and GIFs to Twitter through the Twitter SDK's tweet composer, and authorizes a
 * Twitter session when none is active. login checks that the Twitter app is installed and, if no
 * session is active, runs the auth client. That flow only finishes once the hosting activity
 * forwards its results to onActivityResult. shareTrack and shareGif open the composer, reset the
 * shared result relay and return a Single that completes with the next result the relay reports.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.FileProvider
import com.branerio.feature.sharing.ShareResultRelay
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.dalbefen.exception.AppNotInstalledException
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.SessionManager
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.io.File

class TwitterShare : BaseSharer() {

    override val packageName: String
        get() = twitterPackage

    private val twitterPackage = "com.twitter.android"

    /**
     * Lazy, so the TwitterAuthClient is built only on the first authorize or onActivityResult
     * call.
     */
    private val authClientLazy: Lazy<TwitterAuthClient> = lazy { TwitterAuthClient() }
    private val shareTracker: ShareResultRelay

    /**
     * Read from TwitterCore on every access, so it sees a login that finished after construction;
     * null means no session is active.
     */
    private val activeSession: TwitterSession?
        get() {
            val twitterCore = TwitterCore.getInstance()
            val sessionManager: SessionManager<TwitterSession> = twitterCore.sessionManager
            return sessionManager.activeSession
        }

    private val authClient: TwitterAuthClient
        get() = authClientLazy.value

    init {
        val app = SilkApplication.getInstance()
        shareTracker = app.getShareResultSubject()
    }

    override fun login(activity: Activity): Single<ShareResult> {
        // A missing app is reported as a successful Single carrying a failure result, not as an
        // error.
        if (!AppUtils.isTwitterInstalled(activity)) {
            return Single.just(
                ShareResult.failure(
                    AppNotInstalledException(twitterPackage)))
        }

        if (activeSession == null) {
            return Single.create(object : SingleOnSubscribe<ShareResult> {

                override fun subscribe(emitter: SingleEmitter<ShareResult>) {
                    // Authorization starts on each subscription, not when login is called, and
                    // completes only after onActivityResult forwards the result.
                    authClient.authorize(activity, object : Callback<TwitterSession>() {

                        override fun success(result: Result<TwitterSession>) {
                            emitter.onSuccess(ShareResult.success())
                        }

                        override fun failure(exception: TwitterException) {
                            Timber.e(exception)
                            // Authorization errors go to onError, while a missing app comes back
                            // as a failure value.
                            emitter.onError(exception)
                        }
                    })
                }
            })
        }
        return Single.just(ShareResult.success())
    }

    override fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> {
        // This load runs on its own subscription. A failure is logged and passed to the returned
        // Single through loadFailure.
        val loadFailure = BehaviorSubject.create<Throwable>()
        // The load starts as soon as shareTrack is called, even if the returned Single is never
        // subscribed; observeOn moves the composer launch to the main thread.
        loadTrackUri(activity, track)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Uri> { uri ->
                val composer = ComposerActivity.Builder(activity)
                    .session(activeSession)
                    .image(uri)
                    .text(track.shareText)
                    .hashtags("#branerio")
                    .createIntent()
                activity.startActivity(composer)

            }, Consumer<Throwable> { e ->
                Timber.e(e)
                // A BehaviorSubject keeps the latest error, so a load that fails before the
                // returned Single is subscribed still reaches it.
                loadFailure.onNext(e)
            })
        shareTracker.reset()
        return Single.create(object : SingleOnSubscribe<ShareResult> {

            override fun subscribe(source: SingleEmitter<ShareResult>) {
                // Both subscriptions are bound to the emitter, so disposing the returned Single
                // stops both; whichever of a load error or a relay result comes first completes
                // it.
                source.setDisposable(CompositeDisposable(
                    loadFailure.subscribe(Consumer<Throwable> { t -> if (!source.isDisposed) source.onError(t) }),
                    shareTracker.observeResults()
                        .subscribe(Consumer<ShareResult> { result -> source.onSuccess(result) }, Consumer<Throwable> { t -> source.onError(t) })))
            }
        })
    }

    override fun shareGif(activity: Activity, gif: File, gifName: String): Single<ShareResult> {
        // Unlike shareTrack, the composer opens synchronously on the caller's thread with the Play
        // Store URL as text.
        val composer = ComposerActivity.Builder(activity)
            .session(activeSession)
            .image(
                FileProvider.getUriForFile(activity, AppUtils.getFileProviderAuthority(), gif))
            .text(Utils.getPlayStoreUrl())
            .hashtags("#branerio")
            .createIntent()
        activity.startActivity(composer)
        shareTracker.reset()
        return Single.create(object : SingleOnSubscribe<ShareResult> {
            override fun subscribe(source: SingleEmitter<ShareResult>) {
                source.setDisposable(shareTracker.observeResults().subscribe(Consumer<ShareResult> { result -> source.onSuccess(result) }, Consumer<Throwable> { t -> source.onError(t) }))
            }
        })
    }

    override fun shareVideo(activity: Activity, video: File, videoName: String): Single<ShareResult> {
        // Video sharing goes through the inherited shareFile rather than the Twitter composer.
        return shareFile(activity, video, videoName)
    }

    /**
     * The hosting activity must forward its results here, or the Single from login never emits.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authClient.onActivityResult(requestCode, resultCode, data)
    }
}
