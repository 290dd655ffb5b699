/*
 * Gson request body carrying one nid, serialized under the key "nid".
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class NidRequest(@SerializedName("nid") private val nid: Long)
