package com.branerio.feature.billing.product

import com.branerio.feature.billing.store.StoreInteractor
import com.telvirio.billing.costparser.CostParser
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * A product whose price comes from the cost parser and whose purchases are published by the store.
 */
abstract class BaseProductModel<T>(
    protected val product: T,
    private val costParser: CostParser,
    private val storeInteractor: StoreInteractor
) : ProductInfo {

    /** The store is asked for the price first; an empty price: the store cannot give one. */
    override fun observeCost(): Observable<String> = Observable.combineLatest(
        costParser.getPrice(getSku()).toObservable().onErrorReturn { Timber.e(it); "" }
            .concatWith(costParser.observeCostUpdates().map { it.getPrice(getSku()) ?: "" }),
        storeInteractor.observePurchases().map { Unit }.startWith(Unit),
        BiFunction { price, _ -> price })
}
