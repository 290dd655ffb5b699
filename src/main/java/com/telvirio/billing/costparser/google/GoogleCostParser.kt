package com.telvirio.billing.costparser.google

import com.telvirio.billing.costparser.CostParser
import com.telvirio.billing.costparser.PriceLookup
import com.branerio.feature.billing.CheckoutBillingSource
import com.dalbefen.misc.Utils
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import org.solovyev.android.checkout.Skus

class GoogleCostParser(private val billing: CheckoutBillingSource) : CostParser {

    // Cache the SKU list so that we don't have to query for it every time.
    private var skus: Skus? = null

    // The subject stream that we will use to supply data to the rest of the app
    private val costSubject = BehaviorSubject.create<PriceLookup>()

    override fun observeCostUpdates() = costSubject.hide()

    /**
     * With no cached SKUs this fetches them first; doOnSuccess fills the cache before map runs, so
     * the lookup reads the new list.
     */
    override fun getPrice(sku: String) = getCachedSkus().map(Function { extractPriceFromSkus(sku) })

    override fun loadCosts() {
        // Every successful fetch also refreshes the cache; errors go to Timber::e.
        fetchSkus().map(Function(::GoogleSkuPrice)).subscribe(Consumer(costSubject::onNext), FunctionConsumer(Timber::e))
    }

    private fun getCachedSkus() = if (skus == null) fetchSkus() else Single.just(skus)

    private fun fetchSkus(): Single<Skus> {
        // Only "inapp" products are requested.
        return billing.querySkus("inapp").doOnSuccess(Consumer { skus = it })
    }

    private fun extractPriceFromSkus(sku: String) = Utils.getPrice(skus, sku)

}
