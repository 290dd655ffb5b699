package com.branerio.feature.modecustomizer

import com.arellomobile.mvp.MvpView

/**
 * [MirrorModeFragment] view.
 */
interface MirrorModeView : MvpView {

    /**
     * Set new mirrors amount.
     * @param amount - new amount.
     */
    fun setMirrorsAmount(amount: Int)

    /**
     * Set new mirrors percent based on mirrors amount.
     * @param amount - new amount.
     */
    fun setMirrorsPercent(amount: Int)
}
