/*
 * Shares tracks to Google Plus through the PlusShare intent and reports the outcome as a Single,
 * and hands GIF and video sharing to the inherited shareFile. shareTrack starts the share activity
 * and returns a Single fed by shareResultSubject. The hosting activity must route its results into
 * onActivityResult, which pushes them onto the matching subject by request code. ResultMapper then
 * turns the result code into a ShareResult.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import android.content.Intent
import com.google.android.gms.plus.PlusShare
import com.google.android.gms.common.GooglePlayServicesUtil
import com.dalbefen.TrackEntity
import com.dalbefen.exception.AppNotInstalledException
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import rx_activity_result2.Result
import java.io.File

internal class GooglePlusSharer(private val activity: Activity) : BaseSharer() {

  private var loginResultSubject: BehaviorSubject<Result<Activity>> = BehaviorSubject.create()
  private var shareResultSubject: BehaviorSubject<Result<Activity>> = BehaviorSubject.create()

  override val packageName: String
    get() = "com.google.android.apps.plus"

  override fun login(activity: Activity): Single<ShareResult> {
    val isGooglePlusInstalled = AppUtils.isGooglePlusInstalled(activity)
    return if (isGooglePlusInstalled) {
      Single.create<ShareResult> { emitter ->
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(
                activity) == 0) {
          emitter.onSuccess(ShareResult.success())
        } else {
          emitter.onError(RuntimeException("Failed to login in to G+"))
        }
      }
    } else {
      Single.just(
          ShareResult.failure(AppNotInstalledException("com.google.android.apps.plus")))
    }
  }

  override fun shareTrack(activity: Activity, track: TrackEntity): Single<ShareResult> {
    //Build intent with text post and deeplink
    val urlShare = track.urlShare
    val builder = PlusShare.Builder(activity).setType("text/plain").setText(track.getTitle() as CharSequence)
        .setContentUrl(Utils.parseUri(urlShare))
    // Without a share URL the post goes out with no deep link, and only a warning is logged.
    if (urlShare.isNullOrBlank()) {
      timber.log.Timber.w(RuntimeException(
          "Track id=${track.id} owner=" + "${track.getOwner()} " + "trackUrl="
              + "${track.urlShare} urlShare=" + "${track.urlShare}" + "can't have " + "deeplink for GP"))
    } else {
      builder.setContentDeepLinkId(urlShare)
    }
    val intent = builder.getIntent()
    activity.startActivityForResult(intent, SHARE_REQUEST_CODE)
    // A fresh subject for each share stops a result from an earlier share from completing this
    // one. Because it is a BehaviorSubject, it also replays a result that arrives before the
    // Single is subscribed.
    shareResultSubject = BehaviorSubject.create()
    return shareResultSubject.take(1L).map(ResultMapper).firstOrError()
  }

  override fun shareGif(activity: Activity, gif: File, gifName: String): Single<ShareResult> {
    return shareFile(activity, gif, gifName)
  }

  override fun shareVideo(activity: Activity, video: File, videoName: String): Single<ShareResult> {
    return shareFile(activity, video, videoName)
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request codes other than the two below are ignored, so both must stay distinct from any
    // other request codes the host activity uses.
    when (requestCode) {
      LOGIN_REQUEST_CODE -> loginResultSubject.onNext(
          Result(activity, requestCode, resultCode, data))
      SHARE_REQUEST_CODE -> shareResultSubject.onNext(
          Result(activity, requestCode, resultCode, data))
    }
  }

  companion object {
    private const val LOGIN_REQUEST_CODE = 123
    private const val SHARE_REQUEST_CODE = 124
  }
}
