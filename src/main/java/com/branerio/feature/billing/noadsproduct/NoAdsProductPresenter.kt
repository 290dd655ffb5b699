/*
 * Takes the no-ads product info from the app component. The buy button goes through the base
 * presenter's network and account checks.
 */
package com.branerio.feature.billing.noadsproduct

import com.branerio.feature.billing.product.BaseProductPresenter
import com.dalbefen.SilkApplication

class NoAdsProductPresenter(product: NoAdsProduct) :
    BaseProductPresenter<Any, NoAdsProductView>(product) {

    init {
        productInfo = SilkApplication.getAppComponent().getNoAdsProduct()
        view.bindProduct(product)
    }

    fun onBuyClicked() = activate()
}
