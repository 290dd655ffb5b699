/*
 * Loads AppConfig from a bundled JSON asset, reading and parsing it away from the calling thread.
 */
package com.branerio.source.config

import com.google.gson.Gson
import com.branerio.source.cachesource.AbstractDataSource
import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AssetConfigSource : AbstractDataSource<AppConfig>(), AppConfigSource {

    override fun fetchData(): Single<AppConfig> {
        val application = SilkApplication.getInstance()
        val asyncSource = Single.just(application.assets)
        // subscribeOn moves the asset open, the read and the Gson parse onto the io scheduler. A
        // missing asset or bad JSON reaches subscribers as an error.
        return asyncSource.subscribeOn(Schedulers.io()).map { assets ->
            val string = Utils.readStreamToString(assets.open("app_config.json"))
            Gson().fromJson(string, AppConfig::class.java)
        }
    }
}
