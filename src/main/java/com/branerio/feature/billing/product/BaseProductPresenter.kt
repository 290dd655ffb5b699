package com.branerio.feature.billing.product

import com.branerio.base.BasePresenter
import com.branerio.util.track
import com.dalbefen.misc.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Shows the price of [productInfo] and starts its purchase through the store.
 */
open class BaseProductPresenter<T, V : ProductView<T>>(private val product: T) : BasePresenter<V>() {

    var productInfo: ProductInfo? = null

    protected val view: V
        get() = viewState

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (!Utils.isNetworkAvailable()) {
            view.showInternetUnavailable()
            return
        }
        val info = productInfo
        if (info == null) {
            view.showProductUnavailable()
            return
        }
        info.observeCost()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyCost, Timber::e)
            .track(this)
    }

    /** The buy button: the purchase needs the network and a store account. */
    fun activate() {
        when {
            !Utils.isNetworkAvailable() -> view.showInternetToast()
            !Utils.isDeviceEmailSet() -> view.showAccountToast()
            else -> view.showProductDetails(product)
        }
    }

    /** An owned product shows its price with the buy button off; an empty price: the store gave none. */
    open fun applyCost(cost: String) {
        if (cost.isEmpty()) view.showProductUnavailable() else view.showCost(cost, productInfo?.isPurchased() != true)
    }
}
