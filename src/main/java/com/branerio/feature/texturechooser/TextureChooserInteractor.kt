/*
 * Contract for supplying the texture list, saving or clearing a selection, and reporting either
 * the selected texture or that none is selected.
 */
package com.branerio.feature.texturechooser

import com.branerio.feature.texturechooser.item.Texture
import com.branerio.feature.texturechooser.item.TextureVm
import io.reactivex.Observable

interface TextureChooserInteractor {

    fun getTextures(): Observable<List<TextureVm>>
    fun selectTexture(texture: Texture)
    fun observeSelectedTexture(): Observable<Texture>
    fun observeNoTextureSelected(): Observable<Unit>
    fun clearSelection()

}
