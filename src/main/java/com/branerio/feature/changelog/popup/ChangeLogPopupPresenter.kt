/*
 * Presenter whose single action asks the view state to dismiss the popup.
 */
package com.branerio.feature.changelog.popup

import com.branerio.base.BasePresenter

class ChangeLogPopupPresenter : BasePresenter<ChangeLogPopupView>() {

    fun close() {
        viewState.dismiss()
    }

}
