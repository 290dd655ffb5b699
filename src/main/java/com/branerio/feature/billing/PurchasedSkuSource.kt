/*
 * Contract for fetching the SKUs of purchased products as strings, asynchronously.
 */
package com.branerio.feature.billing

import io.reactivex.Single

interface PurchasedSkuSource {

    fun queryPurchasedSkus(): Single<List<String>>

}
