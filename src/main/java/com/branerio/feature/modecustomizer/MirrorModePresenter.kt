package com.branerio.feature.modecustomizer

import com.branerio.base.BasePresenter
import com.branerio.util.track
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * [MirrorModeFragment] presenter.
 */
class MirrorModePresenter(private val interactor: MirrorModeInteractor) :
        BasePresenter<MirrorModeView>() {

    override fun onFirstViewAttach() {
        // Places the arc once from the stored amount; the label is filled by the subscription,
        // which replays the current value.
        viewState.setMirrorsPercent(interactor.getMirrorAmount())
        interactor.subscribeToAmount().track(this)
    }

    /**
     * React to seek bar progress changed listener event.
     * @param progress - new seek bar progress.
     */
    fun onSeekProgressChanged(progress: Int) {
        // Inverse of the fragment's (amount - 1) * 100, e.g. progress 0 gives 1, 149 gives 2, 150
        // gives 3.
        val amount = 1 + Math.round(progress / 100f)
        interactor.setMirrorAmount(amount)
    }

    /**
     * Subscribe to mirrors amount changes.
     * @return - newly subscribed disposable.
     */
    private fun MirrorModeInteractor.subscribeToAmount(): Disposable {
        return observeMirrorsAmount()
                .subscribe(viewState::setMirrorsAmount, Timber::e)
    }
}
