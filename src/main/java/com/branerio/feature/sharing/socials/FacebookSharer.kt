/*
 * Runs Facebook login and track link sharing as RxJava Singles, and hands GIF and video sharing to
 * the inherited shareFile. Login and the share dialog register their callbacks on one
 * CallbackManager. Neither callback gets anything until the hosting activity forwards its results
 * through onActivityResult. Outcomes come back as ShareResult values; only a Facebook login error
 * fails the stream.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import timber.log.Timber
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.qualaza.R
import com.branerio.feature.sharing.shareresult.ShareResult
import com.dalbefen.TrackEntity
import com.dalbefen.exception.AppNotInstalledException
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import java.io.File

class FacebookSharer internal constructor() : BaseSharer() {

  /**
   * Built on first use, so the login, the share dialog and onActivityResult all share one
   * CallbackManager.
   */
  private val callbackManagerLazy: Lazy<CallbackManager> = lazy { CallbackManagerImpl() }

  override val packageName: String
    get() = "com.facebook.katana"

  override fun login(activity: Activity): Single<ShareResult> {
    val accessToken = AccessToken.getCurrentAccessToken()
    val facebookIsInstalled = AppUtils.isFacebookInstalled()
    // The install check comes first, so a missing app yields a FailureResult even when a valid
    // token exists, and it is emitted as a value rather than as an error.
    return if (!facebookIsInstalled) {
      Single.just(
          ShareResult.failure(AppNotInstalledException("com.facebook.katana")))
    } else if (accessToken == null || accessToken.isExpired) {
      // Login runs only when there is no token or the token has expired. The callback is
      // registered at subscription and unregistered when the subscriber disposes.
      Single.create { emitter: SingleEmitter<ShareResult> ->
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, LoginCallback(emitter))
        loginManager.logInWithPublishPermissions(activity, listOf("publish_actions"))
        emitter.setCancellable { loginManager.unregisterCallback(callbackManager) }
      }
    } else {
      Single.just(ShareResult.success())
    }
  }

  override fun shareTrack(activity: Activity,
      track: TrackEntity): Single<ShareResult> {
    // The image falls back to the official URL when the track has no share URL, but the content
    // URL is built from urlShare alone.
    val uri = Utils.parseUri(track.urlShare ?: activity.getString(R.string.official_url))
    val content = ShareLinkContent.Builder().setContentTitle(
        track.getTitle()).setImageUrl(uri).setContentUrl(
        Utils.parseUri(track.urlShare)).build()
    val subject = PublishSubject.create<ShareResult>()
    val dialog = ShareDialog(activity)
    dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
      override fun onSuccess(result: Sharer.Result) {
        subject.onNext(ShareResult.success())
      }

      override fun onCancel() {
        subject.onNext(ShareResult.canceled())
      }

      override fun onError(error: FacebookException) {
        subject.onNext(ShareResult.failure(error))
      }
    })
    // The dialog opens when this method is called, not at subscription. The returned Single must
    // therefore be subscribed before the activity result is forwarded, because a PublishSubject
    // replays nothing.
    dialog.show(content)
    // The first result completes the Single; errors on the subject are only logged.
    return Single.create<ShareResult> { subscr ->
      subscr.setDisposable(subject.subscribe(
          { t -> subscr.onSuccess(t) }, { Timber.e(it) }))
    }
  }

  override fun shareGif(activity: Activity, gif: File,
      gifName: String): Single<ShareResult> {
    return shareFile(activity, gif, gifName)
  }

  override fun shareVideo(activity: Activity,
      video: File,
      videoName: String): Single<ShareResult> {
    return shareFile(activity, video, videoName)
  }

  /**
   * Must be called from the hosting activity's onActivityResult, or neither the login callback nor
   * the share callbacks receive results.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  private val callbackManager: CallbackManager
    get() = callbackManagerLazy.value
}
