/*
 * Gson body sending a message as "msg" and an event name as "event".
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class EventMessage(
    @SerializedName("msg") private val message: String,
    @SerializedName("event") private val event: String
)
