/*
 * Gson login body sending the user name as "username" plus the password.
 */
package com.dalbefen.network.request

import com.google.gson.annotations.SerializedName

class LoginRequest(@SerializedName("username") private val userName: String,
                   @SerializedName("password") private val password: String)
