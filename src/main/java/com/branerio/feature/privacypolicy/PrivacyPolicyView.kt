package com.branerio.feature.privacypolicy

import com.arellomobile.mvp.MvpView

/**
 * [PrivacyPolicyFragment] view.
 */
interface PrivacyPolicyView : MvpView {

    /**
     * Set new state.
     * @param state - new state.
     */
    fun setState(state: PrivacyPolicyView.State)

    /**
     * Update the value bound to the agreement check box state.
     * @param visible - true if the agreement check box is checked and false otherwise.
     */
    fun setProgressVisible(visible: Boolean)

    /**
     * Close screen.
     */
    fun close()

    /**
     * Close Dialog.
     */
    fun dismiss()

    /**
     * Instruct to show cancellation prompt dialog.
     */
    fun showCancelDialog()

    /**
     * Hide cancel dialog.
     */
    fun hideCancelDialog()

    /**
     * Privacy policy screen states.
     */
    enum class State {

        // In the fragment's setState, exactly one of the loading, error and content flags is true
        // for each state.
        ERROR,
        LOADING,
        LOADED
    }
}
