/*
 * Gson body pairing an nid with a response string; @JvmOverloads lets Java callers omit the
 * default.
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class NidResponse @JvmOverloads constructor(@SerializedName("nid") private val nid: Long,
                  @SerializedName("response") private val response: String = "zip")
