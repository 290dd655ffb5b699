/*
 * Product model for a brush set. It takes the SKU from the set and the purchase, promo and trial
 * state from PurchaseManager, on top of BaseProductModel with its cost parser and store
 * interactor.
 */
package com.branerio.feature.billing.brushproduct

import com.telvirio.billing.costparser.CostParser
import com.branerio.feature.billing.product.BaseProductModel
import com.branerio.feature.billing.store.StoreInteractor
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.misc.EffectSet

class EffectSetBrushProduct(
    product: EffectSet,
    costParser: CostParser,
    storeInteractor: StoreInteractor
) : BaseProductModel<EffectSet>(
    product,
    costParser,
    storeInteractor
), TrialBrushProduct {

    override fun getSku(): String = product.sku

    override fun isPurchased(): Boolean = PurchaseManager.isSetUnlocked(product)

    /**
     * Promo and trial apply only to EffectSet.BASE, compared by identity, and both end once
     * isPromoAlready is true.
     */
    override fun isPromoActive(): Boolean =
        product === EffectSet.BASE && PurchaseManager.isPromoEligible() && !PurchaseManager.isPromoAlready()

    override fun canStartTrial(): Boolean =
        product === EffectSet.BASE && !PurchaseManager.isPromoActivated() && !PurchaseManager.isPromoAlready()
}
