package com.branerio.feature.billing.product

import io.reactivex.Observable

/**
 * A product of the store: its SKU, whether it is owned, and its price text.
 */
interface ProductInfo {
    fun getSku(): String
    fun isPurchased(): Boolean
    /** The store's price of the product, again each time the price list or the purchases change. */
    fun observeCost(): Observable<String>
}
