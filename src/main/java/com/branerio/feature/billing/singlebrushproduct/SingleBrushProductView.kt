/*
 * Contract the single-brush screen implements: show a given EffectSet, and close.
 */
package com.branerio.feature.billing.singlebrushproduct

import com.arellomobile.mvp.MvpView
import com.dalbefen.misc.EffectSet

interface SingleBrushProductView : MvpView {
    fun showBrushSet(set: EffectSet)
    fun closeScreen()
}
