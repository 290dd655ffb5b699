/*
 * Commands the About Us presenter sends, and the activity implementing this interface carries out
 * each one.
 */
package com.branerio.feature.aboutus

import com.arellomobile.mvp.MvpView

interface AboutUsView : MvpView {
    fun openSupport()
    fun showChangelog()
    fun showPromocodeWindow()
    fun openWebsite()
    fun showPrivacyPolicy()
}
