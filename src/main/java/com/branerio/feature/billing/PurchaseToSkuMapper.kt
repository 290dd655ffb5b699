/*
 * Reduces billing purchases to their SKU strings, keeping both their order and any duplicates.
 */
package com.branerio.feature.billing

import org.solovyev.android.checkout.Purchase

object PurchaseToSkuMapper {

    fun mapToSkus(purchases: List<Purchase>): List<String> {
        return purchases.map({ it.sku })
    }

}
