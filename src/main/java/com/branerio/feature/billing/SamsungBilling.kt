/*
 * Wraps Samsung IAP helper callbacks in RxJava Singles for owned products, product details and
 * payments. Each Single is built with Single.create and passed through createBillingRequest2. That
 * step pushes it into a PublishSubject, whose one subscription runs every request with flatMap and
 * only logs errors. The same Single is then returned to the caller with subscribeOn(io).
 */
package com.branerio.feature.billing

import android.text.TextUtils
import timber.log.Timber
import com.samsung.android.sdk.iap.lib.helper.IapHelper
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo
import com.samsung.android.sdk.iap.lib.vo.ProductVo
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

class SamsungBilling(private val billingHelper: IapHelper) : SkuListProvider() {
    /**
     * Declared before subscription, so the subscriber is attached before any method can push a
     * request.
     */
    private val requests: PublishSubject<RequestWrapper<*>> = PublishSubject.create()

    // Every request handed to createBillingRequest2 is also subscribed here; errors are only logged
    private val subscription = requests
        .subscribeOn(AndroidSchedulers.mainThread())
        .flatMap { it.request.toObservable() }
        .subscribe({}, { Timber.e(it) })

    /**
     * Asks for every product type with "all" and keeps only each owned product's purchaseId.
     */
    override fun queryPurchasedSkus() = getOwnedProducts("all").map { it.map { it.purchaseId } }

    fun getOwnedProducts(productType: String) = Single.create<List<OwnedProductVo>> { emitter ->
        billingHelper.getOwnedList(productType, OnGetOwnedListListener { vo, list ->
            if (vo.hasNoError())
                // Success needs a zero error code and empty error and extra strings (see
                // hasNoError); anything else fails with the error string in a
                // SamsungBillingException.
                emitter.onSuccess(list)
            else
                emitter.onError(SamsungBillingException(vo.errorString))
        })
    }.createBillingRequest2().subscribeOn(Schedulers.io())!!

    /**
     * Passes null for product ids and ignores the ErrorVo, so the list is emitted whatever the
     * error result.
     */
    fun getProducts() = Single.create<List<ProductVo>> { emitter ->
        billingHelper.getProductsDetails(null, OnGetProductsDetailsListener { _, list ->
            emitter.onSuccess(list)
        })
    }.createBillingRequest2().subscribeOn(Schedulers.io())!!

    /**
     * The ErrorVo is emitted with the purchase rather than turned into an error, so callers must
     * check it themselves.
     */
    fun purchaseItem(itemGroupId: String, itemId: String) = Single.create<Pair<ErrorVo, PurchaseVo>> { emitter ->
        billingHelper.startPayment(itemGroupId, itemId, true, OnPaymentListener { vo, purchase ->
            emitter.onSuccess(vo to purchase)
        })
    }.createBillingRequest2().subscribeOn(Schedulers.io())!!

    // Pushes the request into [requests] and hands back the same Single
    private fun <T> Single<T>.createBillingRequest2(): Single<T> {
        return RequestWrapper(this).also { requests.onNext(it) }.request
    }

    private class RequestWrapper<T>(val request: Single<T>) {
        private val requestId = requestCounter.incrementAndGet()
    }

    private fun ErrorVo.hasNoError() = errorCode == 0 && TextUtils.isEmpty(errorString) && TextUtils.isEmpty(
            extraString
    )

    companion object {
        private val requestCounter = AtomicInteger(0)
    }
}
