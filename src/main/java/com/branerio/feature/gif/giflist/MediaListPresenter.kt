/*
 * Passes the interactor's merged list and user actions to the view through viewState.
 */
package com.branerio.feature.gif.giflist

import com.branerio.base.BasePresenter
import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.util.track
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class MediaListPresenter(
    private val interactor: MediaListInteractor
) : BasePresenter<MediaListView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription is made once, on first attach, and handed to track along with this
        // presenter.
        subscribeMedias().track(this)
    }

    fun openNewSilk() {
        viewState.openNewSilk()
    }

    private fun onMediasObtained(medias: List<GifListEntry>) {
        viewState.showMedias(medias)
    }

    fun shareMedia(mediaMeta: MediaMeta) {
        viewState.shareMedia(mediaMeta)
    }

    /**
     * observeOn moves delivery to the Android main thread before viewState is touched. An error is
     * logged with Timber, and under Rx rules it ends the stream, so no later updates arrive.
     */
    private fun subscribeMedias(): Disposable {
        return interactor.onMediaListUpdate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMediasObtained, Timber::e)
    }
}
