package com.branerio.source.config

import com.google.gson.Gson
import com.branerio.source.cachesource.AbstractDataSource
import com.dalbefen.SilkApplication
import com.dalbefen.misc.Utils
import io.reactivex.o

class AssetConfigSource : AbstractDataSource<AppConfig>(), AppConfigSource {

    override fun fetchData(): o<AppConfig> {
        val application = SilkApplication.getInstance()
        val asyncSource = o.a(application.assets)
        // A missing app_config.json or malformed JSON throws inside this lambda.
        return asyncSource.b(io.reactivex.f.a_2.b()).c { assets ->
            val string = Utils.readStreamToString(assets.open("app_config.json"))
            Gson().fromJson(string, AppConfig::class.java)
        }
    }
}
