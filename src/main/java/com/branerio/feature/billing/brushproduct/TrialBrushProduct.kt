/*
 * Product info that also reports trial and promo availability.
 */
package com.branerio.feature.billing.brushproduct

import com.branerio.feature.billing.product.ProductInfo

interface TrialBrushProduct : ProductInfo {
    fun canStartTrial(): Boolean
    fun isPromoActive(): Boolean
}
