package com.dalbefen.background

import android.content.Context
import com.dalbefen.misc.Utils

/**
 * The bundled background textures. Each name is a drawable (the texture) and a string (its title)
 * of the same name. bg0, the plain black one, is a texture of the chooser (the backgrounds
 * screen's Black) but is not listed on the textures screen.
 */
object BackgroundFileNames {
    private val names = (1..6).map { "bg$it" }

    @JvmStatic
    fun getNames(): List<String> = names

    @JvmStatic
    fun getDrawableBgFileNames(): List<String> = listOf("bg0") + names

    @JvmStatic
    fun getDescriptions(context: Context): Map<String, String> =
            names.associateWith { context.getString(Utils.getStringResId(context, it)) }

    @JvmStatic
    fun getPreviewResources(context: Context): Map<String, Int> =
            names.associateWith { Utils.getDrawableResId(context, it) }
}
