/*
 * Passes Skus through unchanged, used as the transform for single-SKU detail queries.
 */
package com.branerio.feature.billing

import org.solovyev.android.checkout.Skus

object SkuInfoIdentity {

    fun identity(it: Skus): Skus {
        return it
    }

}
