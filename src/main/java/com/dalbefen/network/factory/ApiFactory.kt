/*
 * createApi returns a new SilkApiClient on each call, typed as SilkApi.
 */
package com.dalbefen.network.factory

import android.content.Context
import com.dalbefen.network.SilkApi
import com.dalbefen.network.SilkApiClient

class ApiFactory {
    fun createApi(ctx: Context): SilkApi = SilkApiClient(ctx)
}
