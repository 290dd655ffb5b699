package com.branerio.feature.billing.product

import android.databinding.ViewDataBinding
import android.widget.ImageView
import com.arellomobile.mvp.MvpView
import com.bumptech.glide.Glide
import com.qualaza.R
import com.branerio.base.BaseFragment
import com.branerio.binding.ObservableBool
import com.branerio.binding.ObservableString
import com.dalbefen.misc.Utils

/**
 * A store product page: the price on the buy button and whether it can be pressed.
 */
abstract class ProductFragment : BaseFragment<ViewDataBinding>(), MvpView {
    val priceText = ObservableString()
    val activateEnabled = ObservableBool()

    fun loadImage(imageRes: Int, view: ImageView) {
        Glide.with(this).load(imageRes).into(view)
    }

    fun showCost(text: String, enabled: Boolean) {
        priceText.value = text
        activateEnabled.value = enabled
    }

    /** The store gave no price; a purchase may still be asked of it. */
    fun showProductUnavailable() = showCost(getString(R.string.product_unavailable), true)

    open fun showInternetUnavailable() = showCost(getString(R.string.internet_not_available), false)

    fun showInternetToast() = Utils.showShortToastById(R.string.internet_not_available)

    fun showAccountToast() = Utils.showShortToastById(R.string.account_not_available)

    fun closeScreen() {
        activity?.finish()
    }
}
