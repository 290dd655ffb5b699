/*
 * Gson body nesting a value and an nid under "json"; the nid-only constructor fixes value at 1.
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class JsonPayload(@SerializedName("json") val json: ValueNid) {
    constructor(nid: Long) : this(ValueNid(nid = nid))

    class ValueNid(
        @SerializedName("value") val value: Int = 1,
        @SerializedName("nid") val nid: Long)
}
