/*
 * Lists the screen actions the presenter triggers through its viewState: messages, the preview,
 * the system share sheet, the app-not-installed dialog, the store page, the progress overlay and
 * closing the screen.
 */
package com.branerio.feature.gif.gifshare

import android.support.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.branerio.feature.gif.util.MediaMeta

interface MediaShareView : MvpView {
    fun showMessage(@StringRes messageRes: Int)

    fun shareMedia(meta: MediaMeta)

    fun showAppNotInstalled(packageName:String)

    fun showMeta(meta: MediaMeta)

    fun openStorePage(packageName: String)

    fun showProgress(visible: Boolean)

    fun finish()
}
