/*
 * Supplies Glide defaults: requests decode as ARGB_8888 and cache both source data and transformed
 * results on disk, and Glide modules declared in the manifest are not parsed.
 */
package com.dalbefen.misc

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class GlideOptions : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {

        val requestOptions = RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
