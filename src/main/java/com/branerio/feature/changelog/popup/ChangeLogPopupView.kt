/*
 * Moxy view contract through which ChangeLogPopupPresenter closes the change log popup.
 */
package com.branerio.feature.changelog.popup

import com.arellomobile.mvp.MvpView

interface ChangeLogPopupView : MvpView {

    fun dismiss()

}
