/*
 * Relays each About Us action straight to the view state without logic of its own, and the view
 * state forwards each command to the attached AboutUsView.
 */
package com.branerio.feature.aboutus

import com.arellomobile.mvp.InjectViewState
import com.branerio.base.BasePresenter

@InjectViewState
class AboutUsPresenter : BasePresenter<AboutUsView>() {

    fun openSupport() {
        viewState.openSupport()
    }

    fun showChangelog() {
        viewState.showChangelog()
    }

    fun showPromocodeWindow() {
        viewState.showPromocodeWindow()
    }

    fun openWebsite() {
        viewState.openWebsite()
    }

    fun showPrivacyPolicy() {
        viewState.showPrivacyPolicy()
    }

}
