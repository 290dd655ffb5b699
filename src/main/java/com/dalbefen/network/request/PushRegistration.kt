/*
 * Gson push-registration body; every field but the token defaults to app or android.os.Build
 * values, and @JvmOverloads exposes shorter constructors to Java.
 */
package com.dalbefen.network.request

import android.os.Build
import com.google.gson.annotations.SerializedName

class PushRegistration @JvmOverloads constructor(
    @SerializedName("push_token") private val pushToken: String?,
    @SerializedName("app_version") private val appVersion: String = "4.6.6",
    @SerializedName("dev_os") private val devOs: String = "android",
    @SerializedName("dev_id") private val devId: String = Build.BOARD + Build.MODEL + Build.ID + Build.SERIAL,
    @SerializedName("dev_version") private val devVersion: String = Build.BRAND + "-" + Build.MODEL
)
