/*
 * Gson request body holding one code string under the key "code".
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class CodeRequest(@SerializedName("code") private val code: String)
