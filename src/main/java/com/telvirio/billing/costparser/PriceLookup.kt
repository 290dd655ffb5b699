package com.telvirio.billing.costparser

/**
 * Represents something that can provide a price
 */
interface PriceLookup {

    /**
     * Given a SKU this will get the price
     *
     *      The private issued name of the product.
     */
    fun getPrice(sku: String): String?

}
