/*
 * Presents one brush set. At construction it builds a BrushProductFactoryImpl from the set, adds
 * it to the app component to inject brushSetSource, then asks the view to show the set and logs
 * the banner as shown. close only forwards to the view's closeScreen.
 */
package com.branerio.feature.billing.singlebrushproduct

import com.branerio.base.BasePresenter
import com.branerio.feature.billing.di.BrushProductFactoryImpl
import com.branerio.manager.Analytics
import com.dalbefen.SilkApplication
import com.dalbefen.misc.EffectSet
import javax.inject.Inject

class SingleBrushProductPresenter(set: EffectSet) : BasePresenter<SingleBrushProductView>() {
    @Inject
    lateinit var brushSetSource: BrushSetSource

    init {
        val factory = BrushProductFactoryImpl(set)
        SilkApplication.appComponent().plus(factory).inject(this)

        viewState.showBrushSet(set)
        Analytics.logBannerShown(set)
    }

    fun close() {
        viewState.closeScreen()
    }
}
