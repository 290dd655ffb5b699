package com.branerio.feature.billing.di

import com.branerio.feature.billing.brushproduct.TrialBrushProduct
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductView

/**
 * Builds a trial brush product and binds single-brush views.
 */
interface BrushProductFactory {
    fun createBrushProduct(): TrialBrushProduct
    fun bindSingleBrushProduct(view: SingleBrushProductView)
}
