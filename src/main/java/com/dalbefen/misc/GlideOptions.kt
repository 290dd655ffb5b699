package com.dalbefen.misc

import android.content.Context
import com.bumptech.glide.f_2
import com.bumptech.glide.load.DecodeFormat

class GlideOptions : com.bumptech.glide.d.a_2() {

    /**
     * Every load decodes to ARGB_8888 through these default request options.
     */
    override fun a(context: Context, builder: f_2) {

        val requestOptions = com.bumptech.glide.request.e()
                .a(DecodeFormat.PREFER_ARGB_8888)
                .b(com.bumptech.glide.load.engine.h.a)

        builder.a(requestOptions)
    }

    override fun c(): Boolean {
        return false
    }
}
