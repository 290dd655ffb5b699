/*
 * Gson profile body with an optional mail, a language, and a timezone that defaults to the
 * device's default zone ID, read at construction.
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

class ProfileRequest @JvmOverloads constructor(@SerializedName("mail") private val mail: String?,
                     @SerializedName("language") private val language: String,
                     @SerializedName("timezone") private val timezone: String = TimeZone.getDefault().id)
