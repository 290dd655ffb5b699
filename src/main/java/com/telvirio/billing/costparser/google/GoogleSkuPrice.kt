/*
 * Answers price lookups from one fixed Skus snapshot, passing each query to Utils.getPrice along
 * with that snapshot.
 */
package com.telvirio.billing.costparser.google

import com.telvirio.billing.costparser.PriceLookup
import com.dalbefen.misc.Utils
import org.solovyev.android.checkout.Skus

class GoogleSkuPrice(private val source: Skus) : PriceLookup {

    override fun getPrice(sku: String): String {
        return Utils.getPrice(source, sku)
    }

}
