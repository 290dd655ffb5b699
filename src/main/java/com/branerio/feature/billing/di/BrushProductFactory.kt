package com.branerio.feature.billing.di

import com.branerio.feature.billing.brushproduct.TrialBrushProduct
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductPresenter

/**
 * Builds a trial brush product and injects single-brush presenters.
 */
interface BrushProductFactory {
    fun brushProduct(): TrialBrushProduct
    fun inject(presenter: SingleBrushProductPresenter)
}
