package com.branerio.feature.billing.product

import com.arellomobile.mvp.MvpView

/**
 * A store product page: the product, its price and buy button, and the states it can be in.
 */
interface ProductView<T> : MvpView {
    fun bindProduct(product: T)
    /** Opens the store's purchase of the product. */
    fun showProductDetails(product: T)
    fun showCost(text: String, enabled: Boolean)
    fun showProductUnavailable()
    fun showInternetUnavailable()
    fun showInternetToast()
    fun showAccountToast()
    fun closeScreen()
}
