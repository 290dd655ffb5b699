/*
 * Gson body naming a product and its type under "product" and "type".
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class ProductInfo(@SerializedName("type") private val type: String,
                            @SerializedName("product") private val product: String)
