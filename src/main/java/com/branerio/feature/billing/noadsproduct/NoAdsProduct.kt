package com.branerio.feature.billing.noadsproduct

import com.qualaza.R
import java.io.Serializable

/**
 * The store's page item for removing the ads.
 */
object NoAdsProduct : Serializable {
    const val sku = "removeads"
    val titleRes = R.string.no_ads_product_title
    val descriptionRes = R.string.no_ads_product_description
}
