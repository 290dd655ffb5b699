/*
 * Pairs a texture with a mutable selection flag for the chooser list.
 */
package com.branerio.feature.texturechooser.item

data class TextureVm(val texture: Texture, var selected: Boolean)
