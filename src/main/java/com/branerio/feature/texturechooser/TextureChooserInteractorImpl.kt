/*
 * Holds the textures built from the drawable background file names and works out which one is
 * selected from the name saved in TexturePreferences. Init, selectTexture and clearSelection each
 * run updateSelection. That call republishes the list and then emits on exactly one of the
 * selected or no-selection streams.
 */
package com.branerio.feature.texturechooser

import com.branerio.feature.texturechooser.item.Texture
import com.branerio.feature.texturechooser.item.TextureVm
import com.dalbefen.background.BackgroundFileNames
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TextureChooserInteractorImpl : TextureChooserInteractor {

    private val preferences = TexturePreferences()

    private val selectedTextureSubject = PublishSubject.create<Texture>()
    /**
     * BehaviorSubject replays the latest list to subscribers that arrive after init. The two
     * PublishSubjects deliver only to current subscribers.
     */
    private val texturesSubject = BehaviorSubject.create<List<TextureVm>>()
    private val noTextureSubject = PublishSubject.create<Unit>()
    private var textures: List<TextureVm> = BackgroundFileNames.getDrawableBgFileNames()
            .map { Texture(it) }
            .map { TextureVm(it, false) }

    init {
        updateSelection()
    }

    override fun getTextures(): Observable<List<TextureVm>> = texturesSubject.hide()

    private fun updateSelection() {
        // A texture is selected when its bgName equals the saved name. With textures a and b and a
        // saved, only a is selected. With nothing saved or an unmatched name, none is, and
        // noTextureSubject fires.
        textures = textures.map { TextureVm(it.texture, it.texture.bgName == preferences.getSoundEnabledChanges()) }
        texturesSubject.onNext(textures)

        val selectedTexture = textures.find { it.selected }
        if (selectedTexture == null) {
            noTextureSubject.onNext(Unit)
        } else {
            selectedTextureSubject.onNext(selectedTexture.texture)
        }
    }

    override fun selectTexture(texture: Texture) {
        preferences.saveTexture(texture)
        updateSelection()
    }

    override fun observeSelectedTexture(): Observable<Texture> = selectedTextureSubject.hide()

    override fun observeNoTextureSelected(): Observable<Unit> = noTextureSubject.hide()

    override fun clearSelection() {
        preferences.clear()
        updateSelection()
    }

}
