/*
 * Serves prices from a Samsung product list and formats a match as its price followed by its
 * currency unit.
 */
package com.telvirio.billing.costparser.samsung

import com.samsung.android.sdk.iap.lib.vo.ProductVo
import com.telvirio.billing.costparser.PriceLookup

class SamsungPriceList(private val products: List<ProductVo>): PriceLookup {

    override fun getPrice(sku: String): String {
        // An unknown SKU yields "N/A".
        val item = products.find { it.itemId == sku } ?: return "N/A"
        return "${item.itemPrice} ${item.currencyUnit}"
    }

}
