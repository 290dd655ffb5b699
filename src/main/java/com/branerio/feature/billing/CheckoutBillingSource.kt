/*
 * Wraps the Checkout library's callback-based billing requests in RxJava Singles. Each query
 * starts a request inside Single.create and receives the answer through EmitterListener, which
 * transforms the result and emits it. The request is cancelled by its id if the subscriber
 * disposes first. Work is subscribed on the io scheduler, and the SKU list for bulk detail queries
 * comes from SkuListProvider.
 */
package com.branerio.feature.billing

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.Purchases
import org.solovyev.android.checkout.RequestListener
import org.solovyev.android.checkout.Skus

class CheckoutBillingSource(billing: Billing) : SkuListProvider() {

    private val checkout: BillingRequests = billing.getRequests()

    /**
     * Queries in-app purchases only and keeps just their SKU strings, so two purchases become a
     * two-item list.
     */
    override fun queryPurchasedSkus(): Single<List<String>> {
        return queryPurchases(ProductTypes.IN_APP)
            .map(PurchaseToSkuMapper::mapToSkus)
    }

    fun queryPurchases(productType: String): Single<List<Purchase>> {
        return Single.create<List<Purchase>> { emitter ->

            val requestId = checkout.getAllPurchases(productType, EmitterListener(emitter, Purchases::list))

            // Ties disposal of the Single to cancelling the pending request by the id that
            // getAllPurchases returned.
            emitter.setCancellable { checkout.cancel(requestId) }

        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Bridges a Checkout RequestListener to an emitter. onError forwards only the exception and
     * drops the response code.
     */
    private inner class EmitterListener<T : Any, R : Any>(
        private val emitter: SingleEmitter<R>,
        private val resultTransformer: (T) -> R
    ) : RequestListener<T> {

        override fun onSuccess(result: T) {
            emitter.onSuccess(resultTransformer(result))
        }

        override fun onError(response: Int, e: Exception) {
            emitter.onError(e)
        }

    }

    /**
     * Requests details for every SKU from getAllSkus in a single call.
     */
    fun querySkus(productType: String): Single<Skus> {
        return Single.create<Skus> { emitter ->

            val requestId: Int = checkout.getSkus(productType, getAllSkus(), EmitterListener(emitter, SkuDetailsIdentity::identity))

            emitter.setCancellable { checkout.cancel(requestId) }

        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Requests details for just the one given SKU.
     */
    fun querySkuDetails(productType: String, sku: String): Single<Skus> {
        return Single.create<Skus> { emitter ->

            val requestId: Int = checkout.getSkus(productType, listOf(sku), EmitterListener(emitter, SkuInfoIdentity::identity))

            emitter.setCancellable { checkout.cancel(requestId) }

        }
            .subscribeOn(Schedulers.io())
    }

}
