/*
 * Builds billing product objects around one fixed effect set: a trial brush product and a
 * single-brush source. Each call makes a new object over the same set.
 */
package com.branerio.feature.billing.di

import com.telvirio.billing.costparser.CostParser
import com.branerio.feature.billing.brushproduct.EffectSetBrushProduct
import com.branerio.feature.billing.brushproduct.TrialBrushProduct
import com.branerio.feature.billing.singlebrushproduct.BrushSetHolder
import com.branerio.feature.billing.singlebrushproduct.BrushSetSource
import com.branerio.feature.billing.store.StoreInteractor
import com.dalbefen.misc.EffectSet

class BrushProductFactoryImpl(private val effectSet: EffectSet) {

    /**
     * The parser and interactor are passed per call, not stored, so each product can get its own.
     */
    fun createBrushProductWith(
            costParser: CostParser,
            storeInteractor: StoreInteractor
    ): TrialBrushProduct =
            EffectSetBrushProduct(effectSet, costParser, storeInteractor)

    /**
     * Needs only the effect set, with no store or pricing dependencies.
     */
    fun createSingleBrushProduct(): BrushSetSource = BrushSetHolder(effectSet)
}
