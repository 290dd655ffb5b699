package com.branerio.feature.billing.noadsproduct

import com.branerio.feature.billing.product.ProductView

/**
 * Its product methods take any object (NoAdsProductViewState casts it to NoAdsProduct).
 */
interface NoAdsProductView : ProductView<Any>
