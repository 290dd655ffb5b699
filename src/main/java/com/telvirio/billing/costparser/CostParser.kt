package com.telvirio.billing.costparser

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Represents something that determines costs.
 */
interface CostParser {

    /**
    * Will get the cost list
    */
    fun loadCosts()

    /**
     * This will be fired when a new cost list is available.
     */
    fun observeCostUpdates(): Observable<PriceLookup>

    /**
     * Will retrieve a price from the parser
     *
     *      sku - the name of the product to retrieve the price for
     */
    fun getPrice(sku: String): Single<String>

}
