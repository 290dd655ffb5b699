package com.branerio.feature.billing.noadsproduct

import com.branerio.feature.billing.product.ProductView

interface NoAdsProductView : ProductView<NoAdsProduct>
