/*
 * Stores the current texture's bgName under one key in private "CurrentCanvasPrefs" preferences.
 * Saving null removes the key, and a blank stored string loads back as null, otherwise as a
 * Texture built from that name.
 */
package com.branerio.ui.activity

import android.content.Context
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class TexturePrefs : BasePrefs(SilkApplication.getInstance()
        .getSharedPreferences("CurrentCanvasPrefs", Context.MODE_PRIVATE)) {


    fun saveTexture(texture: Texture?) {
        if (texture == null) {
            remove("PREFS_TEXTURE")
        } else {
            putValue("PREFS_TEXTURE", texture.bgName)
        }
    }

    fun loadTexture(): Texture? = getString("PREFS_TEXTURE")
            .takeIf { it.isNotBlank() }?.let { Texture(it) }

    companion object {
    }
}
