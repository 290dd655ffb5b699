/*
 * Saves the chosen texture's bgName under one key in a private shared-preferences file and reads
 * it back. The interactor compares this name with each texture's bgName to mark the selection.
 */
package com.branerio.feature.texturechooser

import android.content.Context
import com.branerio.feature.texturechooser.item.Texture
import com.branerio.manager.prefs.BasePrefs
import com.dalbefen.SilkApplication

class TexturePreferences : BasePrefs(SilkApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)) {

    companion object {

        private const val PREFERENCES_NAME = "TextureChooserPrefs"
        private const val PREF_TEXTURE_NAME = "PREF_TEXTURE_NAME"

    }

    fun saveTexture(texture: Texture) {
        putValue(PREF_TEXTURE_NAME, texture.bgName)
    }

    /**
     * Reads the key that saveTexture writes and may return null.
     */
    fun getSoundEnabledChanges(): String? {
        return getString(PREF_TEXTURE_NAME)
    }

}
