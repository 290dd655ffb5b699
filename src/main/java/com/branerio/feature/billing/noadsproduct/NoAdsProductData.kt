package com.branerio.feature.billing.noadsproduct

import com.branerio.feature.billing.product.BaseProductModel
import com.branerio.feature.billing.store.StoreInteractor
import com.dalbefen.actions.PurchaseManager
import com.telvirio.billing.costparser.CostParser

/**
 * The no-ads product: its price comes from the cost parser, its purchase goes through the store.
 */
class NoAdsProductData(costParser: CostParser, store: StoreInteractor) :
    BaseProductModel<NoAdsProduct>(NoAdsProduct, costParser, store) {

    override fun getSku(): String = product.sku

    override fun isPurchased(): Boolean = PurchaseManager.hasRemovedAds()
}
