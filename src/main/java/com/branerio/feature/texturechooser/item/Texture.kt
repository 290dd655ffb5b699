/*
 * Describes a background texture by its resource name. Each read of the title, drawable id or Uri
 * resolves it again through the app instance.
 */
package com.branerio.feature.texturechooser.item

import android.net.Uri
import com.dalbefen.SilkApplication
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils

data class Texture(val bgName: String) {
    val title: String
        get() = SilkApplication.getInstance().run { getString(Utils.getStringResId(this, bgName)) }

    val imageResId
        get() = Utils.getDrawableResId(SilkApplication.getInstance(), bgName)

    /**
     * Built from imageResId, so each access looks up the drawable name again.
     */
    val imageUri: Uri
        get() = AppUtils.getResourceUri(imageResId)

    companion object {
        val default = Texture("bg0")
    }
}
