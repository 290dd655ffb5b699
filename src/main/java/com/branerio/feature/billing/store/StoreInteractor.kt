/*
 * Defines the store operations: a stream of purchase events, publishing and restoring purchases,
 * and the list of items offered.
 */
package com.branerio.feature.billing.store

import com.dalbefen.events.billing.PurchaseEvent
import io.reactivex.Observable

interface StoreInteractor
{
    fun observePurchases(): Observable<PurchaseEvent>
    fun publishPurchase(event: PurchaseEvent)
    fun restorePurchases()
    fun getItems(): List<Any>

    companion object
}
