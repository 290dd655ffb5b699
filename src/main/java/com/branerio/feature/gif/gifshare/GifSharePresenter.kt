/*
 * Drives the share screen for one media item. On the first view attach it checks that the item's
 * file exists, and either shows the item or closes the screen. share() turns on the progress
 * overlay, picks the GIF or video call on the sharing service by the meta's runtime type, and
 * returns the outcome on the main thread. Both the success and error paths show a message and hide
 * the overlay. Activity results, generic sharing and store opening are passed straight through to
 * the service or back to the view.
 */
package com.branerio.feature.gif.gifshare

import android.content.Intent
import timber.log.Timber
import com.arellomobile.mvp.InjectViewState
import com.qualaza.R
import com.branerio.base.BasePresenter
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.sharing.SocialShareService
import com.branerio.feature.sharing.shareresult.FailureResult
import com.branerio.feature.sharing.shareresult.ResultType
import com.branerio.feature.sharing.shareresult.ShareResult
import com.branerio.util.track
import com.dalbefen.exception.AppNotInstalledException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@InjectViewState
class GifSharePresenter(
        private val meta: MediaMeta,
        private val sharingInteractor: SocialShareService
) : BasePresenter<MediaShareView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val file = meta.findFile()
        // A null file and a file that is missing on disk both end in finish(), so the screen never
        // shows a meta without a file.
        if (file != null&& file.exists()) {
            viewState.showMeta(meta)
        } else {
            Timber.e("Impossible to show meta. Meta type is ${meta.javaClass.simpleName}. Meta name is ${meta.systemName}. File is ${file?.path}")
            viewState.finish()
        }
    }

    fun share(socialTag: String) {
        viewState.showProgress(true)
        startShare(socialTag).track(this)
    }

    private fun startShare(socialTag: String): Disposable =
            (if (meta is GifMeta) {
                sharingInteractor.shareGif(meta, socialTag)
            } else {
                // Any meta that is not a GifMeta must be a VideoMeta; this cast runs before
                // anything subscribes.
                sharingInteractor.shareVideo(meta as VideoMeta, socialTag)
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onShareResultObtained, ::onShareResultError)

    private fun onShareResultObtained(result: ShareResult) {
        when (result.resultType) {
            ResultType.SUCCESS -> showSuccess()
            // FAILURE must carry a FailureResult. Other result types just hide the progress
            // overlay without a message.
            ResultType.FAILURE -> onShareResultError((result as FailureResult).error)
            else -> Unit
        }
        // This runs for every result type, including those the when ignores. On FAILURE the
        // overlay is hidden twice, which is harmless.
        viewState.showProgress(false)
    }

    private fun onShareResultError(e: Throwable) {
        if (e is AppNotInstalledException) {
            // The package name goes to the view's dialog, whose button comes back through
            // openStore().
            viewState.showAppNotInstalled(e.packageName)
        } else {
            viewState.showMessage(R.string.unknown_error)
        }
        // The error is logged in both branches, including when it arrives from a FAILURE result.
        Timber.e(e)
        viewState.showProgress(false)
    }

    private fun showSuccess() {
        if (meta is GifMeta) {
            viewState.showMessage(R.string.gif_sharing_success)
        } else {
            viewState.showMessage(R.string.video_sharing_success)
        }
    }

    /**
     * Passes the activity's results to the sharing service unchanged.
     */
    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sharingInteractor.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes no input and refreshes nothing; it asks the view to send the held meta through the
     * generic share flow.
     */
    fun refreshMeta() {
        viewState.shareMedia(meta)
    }

    fun openStore(packageName:String) {
        viewState.openStorePage(packageName)
    }
}
