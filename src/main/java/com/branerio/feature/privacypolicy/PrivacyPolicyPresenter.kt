/*
 * Drives PrivacyPolicyView through its viewState and takes the interactor from the application
 * component. The first attach puts the view in LOADING, which starts the page load. Accepting
 * stores the acceptance before dismissing. The cancel, exit and state methods only forward to the
 * matching view calls.
 */
package com.branerio.feature.privacypolicy

import com.branerio.base.BasePresenter
import com.dalbefen.SilkApplication

class PrivacyPolicyPresenter : BasePresenter<PrivacyPolicyView>() {

    private val interactor: PrivacyPolicyInteractor = SilkApplication.getAppComponent().privacyPolicyInteractor()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setState(PrivacyPolicyView.State.LOADING)
    }

    fun setProgressVisible(visible: Boolean) {
        viewState.setProgressVisible(visible)
    }

    fun onAccept() {
        interactor.acceptTerms()
        viewState.dismiss()
    }

    fun onCancelRequested() {
        viewState.showCancelDialog()
    }

    fun onExitConfirmed() {
        viewState.close()
    }

    fun onCancelDismissed() {
        viewState.hideCancelDialog()
    }

    fun showError() {
        viewState.setState(PrivacyPolicyView.State.ERROR)
    }

    fun showLoading() {
        viewState.setState(PrivacyPolicyView.State.LOADING)
    }

    fun showLoaded() {
        viewState.setState(PrivacyPolicyView.State.LOADED)
    }
}
