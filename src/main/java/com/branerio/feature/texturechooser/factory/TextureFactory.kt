/*
 * Supplies the texture chooser's interactor and builds a new TextureChooserInteractorImpl on every
 * create call.
 */
package com.branerio.feature.texturechooser.factory

import com.branerio.feature.texturechooser.TextureChooserInteractor
import com.branerio.feature.texturechooser.TextureChooserInteractorImpl

class TextureFactory {
    fun create(): TextureChooserInteractor = TextureChooserInteractorImpl()
}
