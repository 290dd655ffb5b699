/*
 * The no-ads store page. The fragment binds itself as the layout's view model and exposes the base
 * class's price text and enabled flag under purchase names. It fills the title and description
 * from NoAdsProduct's string resources. Pressing buy starts the remove-ads billing flow, but only
 * after the presenter's checks pass.
 */
package com.branerio.feature.billing.noadsproduct

import android.os.Bundle
import com.qualaza.R
import com.qualaza.databinding.NoAdsProductBinding
import com.branerio.feature.billing.product.ProductFragment
import com.dalbefen.utility.BillingHelper

class NoAdsProductFragment : ProductFragment(), NoAdsProductView {
    lateinit var presenter: NoAdsProductPresenter
    override val layoutId = R.layout.view_no_ads_product
    val purchaseText get() = priceText
    val purchaseEnabled get() = activateEnabled

    companion object {
        fun create(product: NoAdsProduct) = NoAdsProductFragment().apply {
            arguments = Bundle().apply { putSerializable("EXTRA_PRODUCT", product) }
        }
    }

    /**
     * Reads back the product that create stored under EXTRA_PRODUCT. The cast throws if the
     * fragment was built without create.
     */
    fun createPresenter() = NoAdsProductPresenter(arguments?.getSerializable("EXTRA_PRODUCT") as NoAdsProduct)

    override fun initBinding(savedInstanceState: Bundle?) {
        (binding as NoAdsProductBinding).setViewModel(this)
    }

    override fun bindProduct(product: Any) {
        (binding as NoAdsProductBinding).apply {
            title.setText(NoAdsProduct.titleRes)
            description.setText(NoAdsProduct.descriptionRes)
        }
    }

    override fun showProductDetails(product: Any) {
        // activity!! throws if the fragment is detached.
        BillingHelper.startRemoveAdsBilling(activity!!)
    }
}
