package com.telvirio.billing.costparser.samsung

import com.telvirio.billing.costparser.CostParser
import com.telvirio.billing.costparser.PriceLookup
import com.branerio.feature.billing.SamsungBilling
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class SamsungCostParser(private val billing: SamsungBilling) : CostParser {

    // Cache the sku so that we don't have to request them every time
    private var showCase: SamsungPriceList? = null

    // The subject stream that we will supply to the rest of the app.
    private val costSubject = BehaviorSubject.create<PriceLookup>()

    override fun observeCostUpdates(): Observable<PriceLookup> = costSubject.hide()

    override fun getPrice(sku: String): Single<String> {
        // Unknown SKUs come back as "N/A" from the cached list; the empty string applies only when
        // no list is cached.
        return getShowCaseOrDefault().map(Function { lookupPrice(sku) ?: "" })
    }

    override fun loadCosts() {
        // The fetched list is both cached and pushed to subscribers; errors go to Timber::e.
        fetchShowCase().subscribe(FunctionConsumer(costSubject::onNext), FunctionConsumer(Timber::e))
    }

    private fun fetchShowCase(): Single<SamsungPriceList> {
        // The cache is set before downstream sees the list, so an immediate lookup finds it.
        return billing.getProducts().map(Function(::SamsungPriceList)).doOnSuccess(Consumer { showCase = it })
    }

    private fun getShowCaseOrDefault(): Single<SamsungPriceList> {
        return if (showCase == null) fetchShowCase() else Single.just(showCase)
    }

    private fun lookupPrice(sku: String): String? = showCase?.getPrice(sku)


}
