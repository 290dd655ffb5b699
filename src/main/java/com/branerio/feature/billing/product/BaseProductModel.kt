package com.branerio.feature.billing.product

import com.branerio.feature.billing.store.StoreInteractor
import com.telvirio.billing.costparser.CostParser
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * A product whose price comes from the cost parser and whose purchases are published by the store.
 */
abstract class BaseProductModel<T>(
    protected val product: T,
    private val costParser: CostParser,
    private val storeInteractor: StoreInteractor
) : ProductInfo {

    override fun observeCost(): Observable<String> = Observable.combineLatest(
        costParser.observeCostUpdates(),
        storeInteractor.observePurchases().map { Unit }.startWith(Unit),
        BiFunction { prices, _ -> prices.getPrice(getSku()) ?: "" })
}
