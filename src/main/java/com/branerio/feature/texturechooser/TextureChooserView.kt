/*
 * View contract through which the presenter hands over the current texture list.
 */
package com.branerio.feature.texturechooser

import com.arellomobile.mvp.MvpView
import com.branerio.feature.texturechooser.item.TextureVm

interface TextureChooserView : MvpView {

    fun showTextures(textures: List<TextureVm>)

}
